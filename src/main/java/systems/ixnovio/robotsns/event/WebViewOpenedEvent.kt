package systems.ixnovio.robotsns.event

/**
 * The in-app web page opened.
 */
class WebViewOpenedEvent
