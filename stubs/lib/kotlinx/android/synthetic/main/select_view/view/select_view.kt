// Stand-in for the Kotlin Android Extensions plugin's synthetic properties of layout select_view (the plugin
// can't run in this build): each property finds its view by id, as the plugin does.
package kotlinx.android.synthetic.main.select_view.view

import android.view.View
import systems.ixnovio.robotsns.R

val View.row1: View
    get() = findViewById<View>(R.id.row1)

val View.row2: View
    get() = findViewById<View>(R.id.row2)

val View.row3: View
    get() = findViewById<View>(R.id.row3)

val View.row4: View
    get() = findViewById<View>(R.id.row4)
