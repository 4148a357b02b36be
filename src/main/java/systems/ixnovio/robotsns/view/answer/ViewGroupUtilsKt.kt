/*
 * Dismisses the first DefaultAnswerView or SelectView child found. The first kind is removed and
 * the second slides out. Returns true if one was dismissed, or false if none was found or the
 * activity is showing HOME.
 */
package systems.ixnovio.robotsns.view.answer

import android.view.ViewGroup
import systems.ixnovio.robotsns.view.main.TabPage
import systems.ixnovio.robotsns.view.main.TabPageActivity

fun ViewGroup.removeAddedView(): Boolean {
    (0 until childCount)
        .forEach {
            if (getChildAt(it) is DefaultAnswerView) {
                removeView(getChildAt(it))
                // forEach is inline, so this returns from the whole function.
                return true
            }
            if (getChildAt(it) is SelectView) {
                val mainActivity = context as? TabPageActivity
                if (mainActivity!= null && mainActivity.isShowing(TabPage.HOME)) return false
                (getChildAt(it) as SelectView).slideOut()
                return true
            }
        }
    return false
}
