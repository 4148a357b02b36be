// Stand-in for the Kotlin Android Extensions plugin's synthetic properties of layout lifelog_pager_fragment (the plugin
// can't run in this build): each property finds its view by id, as the plugin does.
package kotlinx.android.synthetic.main.lifelog_pager_fragment

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import systems.ixnovio.robotsns.R

val Fragment.pager: ViewPager
    get() = view!!.findViewById<ViewPager>(R.id.pager)

val Fragment.calendarPager: ViewPager
    get() = view!!.findViewById<ViewPager>(R.id.calendarPager)
