/*
 * Builds the listener through which each HomeFragment asks the pager whether it is the shown page,
 * moves to a neighbouring page, finds its position in robotCodes, and reports comment changes,
 * which go to the background music update.
 */
package systems.ixnovio.robotsns.view.home.pager

import android.support.v4.app.Fragment
import kotlinx.android.synthetic.main.home_pager_fragment.*
import systems.ixnovio.robotsns.model.Comment
import systems.ixnovio.robotsns.view.home.HomeFragment
import systems.ixnovio.robotsns.view.home.HomeFragmentListener

fun HomePagerFragment.createHomeFragmentListener(): HomeFragmentListener {
    return object : HomeFragmentListener {
        override fun isCurrentView(fragment: HomeFragment): Boolean {
            return adapter.currentFragment == fragment
        }

        /**
         * Next lowers the item index, clamped at 0; e.g. from item 2 it goes to 1, and from 0 it
         * stays at 0.
         */
        override fun toNextPage(fragment: Fragment) {
            pager.setCurrentItem(
                Math.max(pager.currentItem - 1, 0),
                true
            )
        }

        /**
         * Prev raises the item index, capped at robotCodes.size rather than at the last index.
         */
        override fun toPrevPage(fragment: Fragment) {
            pager.setCurrentItem(
                Math.min(pager.currentItem + 1, robotCodes.size),
                true
            )
        }

        /**
         * Gives -1 when the fragment's robot code is not in robotCodes.
         */
        override fun indexOfView(fragment: HomeFragment): Int {
            return robotCodes.indexOf(fragment.robotCode)
        }

        override fun onCommentUpdated(comment: Comment) {
            updateBGM(comment)
        }
    }
}
