package systems.ixnovio.robotsns.event

/**
 * The in-app web page closed.
 */
class WebViewFinishEvent
