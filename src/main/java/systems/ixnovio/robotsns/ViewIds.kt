package systems.ixnovio.robotsns

/**
 * View ids looked up by the list rows and pages, under the names their code uses.
 */
object ViewIds {
    val calendarLinearLayout = R.id.calendarLinearLayout
    val dialogueButtons = R.id.dialogueButtons
    val editText = R.id.editText
    val eventDate = R.id.eventDate
    val eventImage = R.id.eventImage
    val eventName = R.id.eventName
    val eventPlace = R.id.eventPlace
    val eventSource = R.id.eventSource
    val favicon = R.id.favicon
    val featureArea = R.id.featureArea
    val logText = R.id.logText
    val menuThumbnail = R.id.menuThumbnail
    val menuTitle = R.id.menuTitle
    val pager = R.id.pager
    val prevButton = R.id.prevButton
    val profileKey = R.id.profileKey
    val profileText = R.id.profileText
    val progressBar = R.id.progressBar
    val selectText = R.id.selectText
    val talkButton = R.id.talkButton
    val typeText = R.id.typeText
    val wallpaperDetail = R.id.wallpaperDetail
    val wallpaperImage = R.id.wallpaperImage
    val wallpaperTitle = R.id.wallpaperTitle
    val webViewArea = R.id.webViewArea
    val yearText = R.id.yearText
}
