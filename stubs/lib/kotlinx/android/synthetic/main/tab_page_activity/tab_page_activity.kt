// Stand-in for the Kotlin Android Extensions plugin's synthetic properties of layout tab_page_activity (the plugin
// can't run in this build): each property finds its view by id, as the plugin does.
package kotlinx.android.synthetic.main.tab_page_activity

import android.app.Activity
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import systems.ixnovio.robotsns.R

val Activity.pager: ViewPager
    get() = findViewById<ViewPager>(R.id.pager)

val Activity.tabs: TabLayout
    get() = findViewById<TabLayout>(R.id.tabs)
