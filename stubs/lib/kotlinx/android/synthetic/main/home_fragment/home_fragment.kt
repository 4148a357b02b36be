// Stand-in for the Kotlin Android Extensions plugin's synthetic properties of layout home_fragment (the plugin can't
// run in this build): each property finds its view by id, as the plugin does. intelligence_home_fragment has the
// same ids.
package kotlinx.android.synthetic.main.home_fragment

import android.support.v4.app.Fragment
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.view.home.dialogue.DialogueButtonsView
import systems.ixnovio.robotsns.view.home.dialogue.MessageView
import systems.ixnovio.robotsns.view.home.partial.ArrowsView

val Fragment.dialogueButtons: DialogueButtonsView
    get() = view!!.findViewById<DialogueButtonsView>(R.id.dialogueButtons)

val Fragment.messageView: MessageView
    get() = view!!.findViewById<MessageView>(R.id.messageView)

val Fragment.featureArea: FrameLayout
    get() = view!!.findViewById<FrameLayout>(R.id.featureArea)

val Fragment.arrowsView: ArrowsView
    get() = view!!.findViewById<ArrowsView>(R.id.arrowsView)

val Fragment.banner: AdView
    get() = view!!.findViewById<AdView>(R.id.banner)
