// Stand-in for the Kotlin Android Extensions plugin's synthetic properties of layout robot_factory_fragment (the plugin
// can't run in this build): each property finds its view by id, as the plugin does.
package kotlinx.android.synthetic.main.robot_factory_fragment

import android.support.v4.app.Fragment
import android.widget.ListView
import systems.ixnovio.robotsns.R

val Fragment.robotList: ListView
    get() = view!!.findViewById<ListView>(R.id.robotList)
