package systems.ixnovio.robotsns.util

import android.view.View

object ViewUtils {
    /** True takes the view out of the layout (GONE), false shows it. */
    fun setGone(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }
}

fun View.setGone(gone: Boolean) = ViewUtils.setGone(this, gone)

fun View.isVisible() = visibility == View.VISIBLE
