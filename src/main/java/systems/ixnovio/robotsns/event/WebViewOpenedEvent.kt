package systems.ixnovio.robotsns.event

/**
 * The in-app web page opened. The home pager receives it as NewsOpenedEvent.
 */
class WebViewOpenedEvent

typealias NewsOpenedEvent = WebViewOpenedEvent
