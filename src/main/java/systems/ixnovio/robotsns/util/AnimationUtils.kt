package systems.ixnovio.robotsns.util

import android.animation.ObjectAnimator
import android.view.View

/**
 * Tap feedback: the view fades to half opacity and back within the duration.
 */
object AnimationUtils {
    fun animateClick(view: View, duration: Long) {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.5f, 1f).setDuration(duration).start()
    }
}
