/*
 * startMotion records the path, loads the motion from that file and queues it. When the motion
 * finishes, it reports to the listener, passing itself as the ActionListener so the listener can
 * chain the next motion. The view exists only after createView has run. The inner view sorts each
 * touch by where it went down and by whether it moved past the touch slop.
 */
package systems.ixnovio.robotsns.view.home.animation.live2d

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import jp.live2d.motion.Live2DMotion
import jp.live2d.motion.MotionQueueManager
import jp.live2d.utils.android.FileManager

/**
 * The Live2D model manager. The SDK stand-in renders no model, so the view draws a plain
 * placeholder shape; motions run for their length and then report back. Touches on the upper
 * part count as the head and on the rest as the body; a touch that moves is a stroke, else a tap.
 */
class Live2DManager : ActionListener {
    var modelPath: String = ""
    var listener: Live2DEventListener? = null
    /**
     * Path of the last motion started; null until the first startMotion call.
     */
    var motion: String? = null
        private set
    /**
     * Reading this before createView throws UninitializedPropertyAccessException.
     */
    lateinit var view: Live2DView
        private set

    fun createView(activity: Activity): View = Live2DView(activity).also { view = it }

    private val motions = MotionQueueManager()

    override fun startMotion(path: String) {
        motion = path
        // use closes the opened file even if loading the motion throws.
        val loaded = FileManager.open(path).use { Live2DMotion.loadMotion(it) }
        // A finished motion has no touch point, so the event carries 0, 0.
        motions.startMotion(loaded) { listener?.onMotionFinished(Live2DEvent(0f, 0f), this) }
    }

    inner class Live2DView(context: Context) : View(context) {
        /**
         * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
         */
        var touchingModel = false
            private set
        private var downX = 0f
        private var downY = 0f
        private var moved = false
        /**
         * The distance in pixels a finger may travel and still count as a tap.
         */
        private val slop = ViewConfiguration.get(context).scaledTouchSlop
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(90, 110, 160) }

        override fun onDraw(canvas: Canvas) {
            // Head oval spans 5% to 40% of the height; body rectangle spans 40% to 95%. For a 1000
            // px tall view, the head ends at 400 px.
            canvas.drawOval(width * 0.3f, height * 0.05f, width * 0.7f, height * HEAD, paint)
            canvas.drawRect(width * 0.25f, height * HEAD, width * 0.75f, height * 0.95f, paint)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchingModel = true
                    moved = false
                    downX = event.x
                    downY = event.y
                }
                MotionEvent.ACTION_MOVE ->
                    moved = moved || Math.hypot((event.x - downX).toDouble(), (event.y - downY).toDouble()) > slop
                MotionEvent.ACTION_UP -> {
                    touchingModel = false
                    val touched = Live2DEvent(downX, downY)
                    // Decided by the down position, not where the finger lifted. With height 1000,
                    // a touch going down at y 350 is the head and at y 450 is the body.
                    val head = downY < height * HEAD
                    listener?.run {
                        when {
                            // Movement is checked first, so a moving head touch is a stroke, never
                            // a tap.
                            moved && head -> onHeadStroked(touched)
                            moved -> onBodyStroked(touched)
                            head -> onHeadTapped(touched)
                            else -> onBodyTapped(touched)
                        }
                    }
                }
                // A cancelled gesture reports nothing to the listener.
                MotionEvent.ACTION_CANCEL -> touchingModel = false
            }
            // Claims every event, so the view keeps getting the gesture after ACTION_DOWN.
            return true
        }
    }

    companion object {
        /**
         * The same fraction splits head from body in both the drawing and the hit test.
         */
        private const val HEAD = 0.4f
    }
}
