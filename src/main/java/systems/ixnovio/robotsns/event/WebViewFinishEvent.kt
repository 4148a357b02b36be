package systems.ixnovio.robotsns.event

/**
 * The in-app web page closed. The home pager receives it as NewsClosedEvent.
 */
class WebViewFinishEvent

typealias NewsClosedEvent = WebViewFinishEvent
