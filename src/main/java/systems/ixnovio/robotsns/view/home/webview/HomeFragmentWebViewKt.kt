/*
 * Opens a HomeWebView for a URL over the fragment's feature area and hides the talk button while
 * it is shown. When the web view's finish button is pressed, the listener shows the talk button
 * again and removes the web view. If a choice index was given, that choice is then selected in the
 * scenario controller. The slide-in starts only after the view has been added.
 */
package systems.ixnovio.robotsns.view.home.webview

import android.view.View
import android.widget.FrameLayout
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.scenario.selectChoice
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.view.home.HomeFragment
import systems.ixnovio.robotsns.view.home.dialogue.DialogueButtonsView
import systems.ixnovio.robotsns.view.home.dialogue.TalkButton

fun HomeFragment.showWebView(url: String, choiceIndex: Int? = null ) {
    val webView = HomeWebView(context, null)
    webView.loadUrl(url)
    webView.listener = object : HomeWebViewListener {
        override fun onFinishWebViewClicked() {
            requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
                .findViewById<TalkButton>(R.id.talkButton).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.featureArea).removeView(webView)

            // With no choice index, closing only restores the screen and selects nothing in the
            // scenario.
            if (choiceIndex != null) {
                scenarioController.selectChoice(choiceIndex)
            }
        }
    }
    requireView().findViewById<FrameLayout>(R.id.featureArea).addView(webView)
    requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
        .findViewById<TalkButton>(R.id.talkButton).visibility = View.INVISIBLE
    // Called after addView, so the panel's height is known at the layout that triggers the slide.
    webView.playSlideInAnimation()

}
