package systems.ixnovio.robotsns.view.home.animation

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * A clear layer over the robot that reports taps and swipes; with no listener, touches pass
 * through to the robot below.
 */
class ActionAreaView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var listener: ActionAreaViewListener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            listener?.onTappedAction(this@ActionAreaView)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            listener?.onSwipedAction(this@ActionAreaView)
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean = listener != null && detector.onTouchEvent(event)
}
