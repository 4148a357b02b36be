// Stand-in for the Kotlin Android Extensions plugin's synthetic properties of layout menu_fragment (the plugin
// can't run in this build): each property finds its view by id, as the plugin does.
package kotlinx.android.synthetic.main.menu_fragment

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.ListView
import systems.ixnovio.robotsns.R

val Fragment.factoryButton: Button
    get() = view!!.findViewById<Button>(R.id.factoryButton)

val Fragment.menuListView: ListView
    get() = view!!.findViewById<ListView>(R.id.menuListView)
