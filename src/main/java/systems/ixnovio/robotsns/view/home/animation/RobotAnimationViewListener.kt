/*
 * Callbacks from a RobotAnimationView for finished animations, taps and strokes; each defaults to
 * a no-op, and the action may be null.
 */
package systems.ixnovio.robotsns.view.home.animation

import systems.ixnovio.robotsns.robot.StrokeAction
import systems.ixnovio.robotsns.robot.TapAction

interface RobotAnimationViewListener {
    fun onAnimationFinished(view: RobotAnimationView) { }
    fun onRobotTapped(view: RobotAnimationView, action: TapAction?) { }
    fun onRobotStroked(view: RobotAnimationView, action: StrokeAction?) { }
}
