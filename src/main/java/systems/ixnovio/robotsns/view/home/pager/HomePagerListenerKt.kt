package systems.ixnovio.robotsns.view.home.pager

import android.support.v4.app.Fragment
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Comment
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.view.home.HomeFragment
import systems.ixnovio.robotsns.view.home.HomeFragmentListener

fun HomePagerFragment.createHomeFragmentListener(): HomeFragmentListener {
    return object : HomeFragmentListener {
        override fun isCurrentView(fragment: HomeFragment): Boolean {
            return adapter.currentFragment == fragment
        }

        /**
         * "Next" moves to the lower pager index, never below 0.
         */
        override fun toNextPage(fragment: Fragment) {
            requireView().findViewById<HomeViewPager>(R.id.pager).setCurrentItem(
                Math.max(requireView().findViewById<HomeViewPager>(R.id.pager).currentItem - 1, 0),
                true
            )
        }

        override fun toPrevPage(fragment: Fragment) {
            requireView().findViewById<HomeViewPager>(R.id.pager).setCurrentItem(
                Math.min(requireView().findViewById<HomeViewPager>(R.id.pager).currentItem + 1, robotCodes.size),
                true
            )
        }

        override fun indexOfView(fragment: HomeFragment): Int {
            // Returns -1 when the fragment's robot code is not in robotCodes.
            return robotCodes.indexOf(fragment.robotCode)
        }

        override fun onCommentUpdated(comment: Comment) {
            updateBGM(comment)
        }
    }
}
