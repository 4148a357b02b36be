/*
 * Opens the app or girl tutorial as a child fragment that slides up from the bottom over the
 * content area. It goes on the back stack, so Back removes it with the same slide animation.
 */
package systems.ixnovio.robotsns.view.home

import android.support.v4.app.Fragment
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.view.tutorial.TutorialFragment

internal fun HomeFragment.showGirlTutorial() {
    showTutorialFragment(TutorialFragment.createInstance(TutorialFragment.TutorialType.GIRL))
}

internal fun HomeFragment.showTutorial() {
    showTutorialFragment(TutorialFragment.createInstance(TutorialFragment.TutorialType.APP))
}

private fun <T: Fragment> HomeFragment.showTutorialFragment(fragment: T) {
    childFragmentManager.beginTransaction()
        .setCustomAnimations(
            R.anim.slide_in_bottom,
            R.anim.slide_out_bottom,
            R.anim.slide_in_bottom,
            R.anim.slide_out_bottom
        )
        .replace(
            R.id.contentFragmentArea,
            fragment
        )
        .addToBackStack(null)
        .commit()
}
