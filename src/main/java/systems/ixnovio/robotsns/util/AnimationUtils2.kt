package systems.ixnovio.robotsns.util

import android.animation.ObjectAnimator
import android.view.View

/**
 * Tap feedback: the view fades to half opacity and back within the duration. The callers use
 * several names for it.
 */
object AnimationUtils2 {
    fun animateClick(view: View, duration: Long) {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.5f, 1f).setDuration(duration).start()
    }

    fun animate(view: View, duration: Long) = animateClick(view, duration)
    fun flash(view: View, duration: Long) = animateClick(view, duration)
    fun bounce(view: View, duration: Long) = animateClick(view, duration)
    fun playClickAnimation(view: View, duration: Long) = animateClick(view, duration)
    fun shrinkAlpha(view: View, duration: Long) = animateClick(view, duration)
    fun animateAlpha(view: View, duration: Long) = animateClick(view, duration)
}
