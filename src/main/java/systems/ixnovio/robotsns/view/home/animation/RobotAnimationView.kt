/*
 * Shows the robot in an inflated layout. setup, called once after robotCode is set, either
 * prepares Live2D with the activity or adds the lazily built LWF view to lwfArea. playAnimation
 * records the action, sets the talking flag and sends the action to whichever engine the config
 * names. play resends the last recorded action, and stopAnimation clears the record. The engine is
 * chosen from the config on every call, so robotCode must not change after setup.
 */
package systems.ixnovio.robotsns.view.home.animation

import android.app.Activity
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.RobotAnimationViewBinding
import systems.ixnovio.robotsns.robot.RobotCode
import systems.ixnovio.robotsns.robot.RobotConfig
import systems.ixnovio.robotsns.robot.RobotStroke
import systems.ixnovio.robotsns.robot.RobotTap
import systems.ixnovio.robotsns.view.home.animation.live2d.Live2DManager
import systems.ixnovio.robotsns.view.home.animation.lwf.LWFView

/**
 * The robot: a Live2D model or an LWF movie, as the robot's config says. Actions played are kept
 * in history, the latest last.
 */
class RobotAnimationView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding: RobotAnimationViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.robot_animation_view, this, true)

    /**
     * Used until the owning fragment assigns the page's code.
     */
    var robotCode: String = RobotCode.FIRST
    /**
     * Loaded on every read, not cached.
     */
    val robotConfig: RobotConfig get() = RobotConfig.load(robotCode)

    var listener: RobotAnimationViewListener? = null

    val live2DMgr = Live2DManager()
    /**
     * Lazy, so it is only built for LWF robots, on setup or on the first play.
     */
    private val lwfView by lazy { LWFView(context, null) }

    /**
     * Grows by one on each playAnimation and is emptied only by stopAnimation.
     */
    val history = mutableListOf<String>()
    val tap by lazy { RobotTap(context) }
    val stroke by lazy { RobotStroke(context) }

    /**
     * Read by playAnimation: with lipsync off, playing an action leaves isTalking false.
     */
    var isLipsyncEnabled = true
    var isTalking = false
        private set

    private val isLive2D get() = robotConfig.animation.type == AnimationType.LIVE2D

    fun setup(activity: Activity) {
        if (isLive2D) {
            prepareLive2D(activity)
        } else {
            binding.lwfArea.addView(lwfView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun playAnimation(action: String) {
        history.add(action)
        // For example, with isLipsyncEnabled true, every action played sets isTalking until
        // stopTalking or stopAnimation clears it.
        isTalking = isLipsyncEnabled
        if (isLive2D) startLive2DMotion(action) else lwfView.play(action)
    }

    /**
     * Only clears the recorded actions and the talking flag; no engine is called here.
     */
    fun stopAnimation() {
        history.clear()
        isTalking = false
    }

    /** Plays the latest action again. */
    fun play() {
        // Does nothing when the history is empty.
        history.lastOrNull()?.let { if (isLive2D) startLive2DMotion(it) else lwfView.play(it) }
    }

    fun stopTalking() {
        isTalking = false
    }
}
