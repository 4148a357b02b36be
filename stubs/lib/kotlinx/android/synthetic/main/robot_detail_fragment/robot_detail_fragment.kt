// Stand-in for the Kotlin Android Extensions plugin's synthetic properties of layout robot_detail_fragment (the plugin
// can't run in this build): each property finds its view by id, as the plugin does.
package kotlinx.android.synthetic.main.robot_detail_fragment

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import systems.ixnovio.robotsns.R

val Fragment.progressArea: RelativeLayout
    get() = view!!.findViewById<RelativeLayout>(R.id.progressArea)

val Fragment.progressBar: ProgressBar
    get() = view!!.findViewById<ProgressBar>(R.id.progressBar)

val Fragment.button: Button
    get() = view!!.findViewById<Button>(R.id.button)
