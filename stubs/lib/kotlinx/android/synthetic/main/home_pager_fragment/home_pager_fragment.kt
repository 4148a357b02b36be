// Stand-in for the Kotlin Android Extensions plugin's synthetic properties of layout home_pager_fragment (the plugin
// can't run in this build): each property finds its view by id, as the plugin does.
package kotlinx.android.synthetic.main.home_pager_fragment

import android.support.v4.app.Fragment
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.view.home.pager.HomeViewPager

val Fragment.pager: HomeViewPager
    get() = view!!.findViewById<HomeViewPager>(R.id.pager)
