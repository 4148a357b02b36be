/*
 * Holds fixed button label strings, each read through its own getter; close, previous, next and
 * share labels are wrapped in percent signs, search and sites are not.
 */
package systems.ixnovio.robotsns.view.home.labels

object ButtonLabels {
    private var SEARCH_TEXT = "\u691c\u7d22\u3059\u308b"
    private var CLOSE_TEXT = "%\u00d7%"
    private var PREV_TEXT = "%<%"
    private var NEXT_TEXT = "%>%"
    private var SHARE_TEXT = "%\u5171\u6709%"

    private var SITES_TEXT = "\u4e3b\u8981\u30b5\u30a4\u30c8"

    fun getCloseText() = CLOSE_TEXT
    fun getPrevText() = PREV_TEXT
    fun getNextText() = NEXT_TEXT
    fun getShareText() = SHARE_TEXT
    fun getSearchText() = SEARCH_TEXT

    fun getSitesText() = SITES_TEXT
}
