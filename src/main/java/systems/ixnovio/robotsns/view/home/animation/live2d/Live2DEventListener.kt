/*
 * Callbacks from the Live2D view: a finished motion, with the listener that can start the next
 * one, and taps or strokes on the head or body.
 */
package systems.ixnovio.robotsns.view.home.animation.live2d

interface Live2DEventListener {
    fun onMotionFinished(event: Live2DEvent, actionListener: ActionListener)
    fun onHeadStroked(event: Live2DEvent)
    fun onBodyStroked(event: Live2DEvent)
    fun onHeadTapped(event: Live2DEvent)
    fun onBodyTapped(event: Live2DEvent)
}
