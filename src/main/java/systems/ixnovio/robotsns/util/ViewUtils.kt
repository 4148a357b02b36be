package systems.ixnovio.robotsns.util

import android.view.View

object ViewUtils {
    /** As every caller reads it: true takes the view out of the layout (GONE), false shows it. */
    fun setVisible(view: View, hidden: Boolean) {
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}

fun View.setVisible(hidden: Boolean) = ViewUtils.setVisible(this, hidden)

fun View.isVisible() = visibility == View.VISIBLE

fun View.toggleGone(gone: Boolean) = ViewUtils.setVisible(this, gone)
