package systems.ixnovio.robotsns.model

import systems.ixnovio.robotsns.view.answer.AnswerItemType

/**
 * An answer button. A text that is a feature's raw value, or %raw% / %raw:param%, runs that
 * feature; the button shows the param, or else the text. A system answer is one the app offers
 * from its own history, which the user may remove.
 */
class Answer(val text: String, val isSystem: Boolean = false) {
    enum class Style {
        NORMAL, SYSTEM
    }

    var type = AnswerItemType.BUTTON
    var width: Float? = null
    var backgroundColor: Long? = null
    var imageResource: Int? = null

    val style: Style
        get() = if (isSystem) Style.SYSTEM else Style.NORMAL
    val removable: Boolean
        get() = isSystem
    val showHistoryLabel: Boolean
        get() = isSystem

    private val command: MatchResult?
        get() = commandPattern.matchEntire(text)

    val feature: RobotFeature?
        get() {
            val name = command?.groupValues?.get(1) ?: text
            return RobotFeature.values().find { it.rawValue == name }
        }

    val displayText: String
        get() = command?.run { groups[2]?.value ?: groupValues[1] } ?: text

    fun paramOf(feature: RobotFeature): String? =
            command?.takeIf { it.groupValues[1] == feature.rawValue }?.groups?.get(2)?.value
}
