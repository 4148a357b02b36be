/*
 * Receives swipe and tap events from an ActionAreaView; both default to no-ops.
 */
package systems.ixnovio.robotsns.view.home.animation

interface ActionAreaViewListener {
    fun onSwipedAction(view: ActionAreaView) {}
    fun onTappedAction(view: ActionAreaView) {}
}
