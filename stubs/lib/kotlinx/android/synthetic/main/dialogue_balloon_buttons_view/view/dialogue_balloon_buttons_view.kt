// Stand-in for the Kotlin Android Extensions plugin's synthetic properties of layout dialogue_balloon_buttons_view (the plugin
// can't run in this build): each property finds its view by id, as the plugin does.
package kotlinx.android.synthetic.main.dialogue_balloon_buttons_view.view

import android.view.View
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.view.answer.AnswersLineView
import systems.ixnovio.robotsns.view.home.dialogue.BalloonTalkButton

val View.answersLineView: AnswersLineView
    get() = findViewById<AnswersLineView>(R.id.answersLineView)

val View.talkButton: BalloonTalkButton
    get() = findViewById<BalloonTalkButton>(R.id.talkButton)
