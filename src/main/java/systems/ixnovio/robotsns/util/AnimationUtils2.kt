package systems.ixnovio.robotsns.util

import android.view.View

/**
 * Tap feedback: the view fades to half opacity and back within the duration. The callers use
 * several names for it.
 */
object AnimationUtils2 {
    fun animateClick(view: View, duration: Long) {
        view.animate().cancel()
        view.animate().alpha(0.5f).setDuration(duration / 2).withEndAction {
            view.animate().alpha(1f).setDuration(duration / 2).start()
        }.start()
    }

    fun animate(view: View, duration: Long) = animateClick(view, duration)
    fun flash(view: View, duration: Long) = animateClick(view, duration)
    fun bounce(view: View, duration: Long) = animateClick(view, duration)
    fun playClickAnimation(view: View, duration: Long) = animateClick(view, duration)
    fun shrinkAlpha(view: View, duration: Long) = animateClick(view, duration)
    fun animateAlpha(view: View, duration: Long) = animateClick(view, duration)
}
