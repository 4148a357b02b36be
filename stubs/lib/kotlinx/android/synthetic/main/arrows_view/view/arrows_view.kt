// Stand-in for the Kotlin Android Extensions plugin's synthetic properties of layout arrows_view (the plugin
// can't run in this build): each property finds its view by id, as the plugin does.
package kotlinx.android.synthetic.main.arrows_view.view

import android.view.View
import android.widget.ImageButton
import systems.ixnovio.robotsns.R

val View.leftArrowButton: ImageButton
    get() = findViewById<ImageButton>(R.id.leftArrowButton)
