/*
 * Callback for string events raised by an LWFView.
 */
package systems.ixnovio.robotsns.view.home.animation.lwf

interface LWFViewListener {
    fun onLWFEvent(view: LWFView, event: String) {}
}
