package systems.ixnovio.robotsns.util

import android.view.View

object ViewUtils {
    /** true shows the view; false removes it from the layout (GONE). */
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View.isVisible() = visibility == View.VISIBLE

fun View.toggleGone(gone: Boolean) = ViewUtils.setVisible(this, !gone)
