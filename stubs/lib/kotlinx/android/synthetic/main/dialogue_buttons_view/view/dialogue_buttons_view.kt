// Stand-in for the Kotlin Android Extensions plugin's synthetic properties of layout dialogue_buttons_view (the plugin
// can't run in this build): each property finds its view by id, as the plugin does.
package kotlinx.android.synthetic.main.dialogue_buttons_view.view

import android.view.View
import android.widget.ImageButton
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.view.home.dialogue.TalkButton

val View.talkButton: TalkButton
    get() = findViewById<TalkButton>(R.id.talkButton)

val View.featureButton: ImageButton
    get() = findViewById<ImageButton>(R.id.featureButton)
