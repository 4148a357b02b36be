/*
 * Gives HomeFragment its robot-gesture handling. The listener turns a tap or stroke into a new
 * scenario built from the action's comment. It also drops the last history entry from the view and
 * reports the gesture to the server with the robot code, type, timing count and area. Both
 * handlers act only when isActionEnabled holds, and that check reads prologue, loading and
 * scenario state shared with the fragment.
 */
package systems.ixnovio.robotsns.view.home.animation

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Scenario
import systems.ixnovio.robotsns.model.TextCommand
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.scenarioService
import systems.ixnovio.robotsns.robot.RobotActionArea
import systems.ixnovio.robotsns.robot.StrokeAction
import systems.ixnovio.robotsns.robot.TapAction
import systems.ixnovio.robotsns.status.PrologueStatus
import systems.ixnovio.robotsns.view.home.HomeFragment

/**
 * The reply and any failure are both ignored, so the report is fire-and-forget.
 */
private val emptyCallback = object : Callback<Scenario> {
    override fun onResponse(call: Call<Scenario>, response: Response<Scenario>) { }
    override fun onFailure(call: Call<Scenario>, t: Throwable) { }
}

/**
 * A new listener object is built on each read of this property.
 */
val HomeFragment.animationViewListener: RobotAnimationViewListener
    get() = object : RobotAnimationViewListener {

        override fun onRobotTapped(view: RobotAnimationView, action: TapAction?) {
            if (this@animationViewListener.isActionEnabled && action != null) {
                this@animationViewListener.scenarioController.scenario = Scenario(action.comment)
                view.history.removeLast()

                // An untracked area falls back to BODY, and three recorded timings send a count of
                // 3.
                val area = view.tap.lastArea ?: RobotActionArea.BODY
                hashMapOf(
                    "code" to this@animationViewListener.robotCode,
                    "type" to "tap",
                    "count" to view.tap.timings.size,
                    "area" to area.rawValue
                ).let {
                    APIRouter.scenarioService.robotAction(it).enqueue(emptyCallback)
                }
            }
        }

        override fun onRobotStroked(view: RobotAnimationView, action: StrokeAction?) {
            if (this@animationViewListener.isActionEnabled && action != null) {
                this@animationViewListener.scenarioController.scenario = Scenario(action.comment)
                view.history.removeLast()

                // Strokes fall back to HEAD instead.
                val area = view.stroke.lastArea ?: RobotActionArea.HEAD
                hashMapOf(
                    "code" to this@animationViewListener.robotCode,
                    "type" to "stroke",
                    "count" to view.stroke.timings.size,
                    "area" to area.rawValue
                ).let {
                    APIRouter.scenarioService.robotAction(it).enqueue(emptyCallback)
                }
            }
        }
    }

/**
 * Only LIVE2D can report a touch, and every other type gives false. The fragment's view must exist
 * because of the !! dereference.
 */
fun HomeFragment.isTouchingRobot(): Boolean =
        when (this.robotConfig.animation.type) {
            AnimationType.LIVE2D -> {
                view!!.findViewById<RobotAnimationView>(R.id.robotAnimationView).live2DMgr.view.touchingModel
            }
            else -> false
        }

/**
 * A missing scenario or comment does not block actions; only an explicit TAP_DISABLED command
 * does.
 */
private val HomeFragment.isActionEnabled: Boolean
    get() = !PrologueStatus.isRunning &&
            !this.scenarioController.isLoading &&
            !this.isLoading &&
            this.scenarioController.scenario?.currentComment?.hasCommand(TextCommand.TAP_DISABLED) != true
