package systems.ixnovio.robotsns.view.home

import android.os.Handler
import android.view.View
import com.google.android.gms.ads.AdRequest
import kotlinx.android.synthetic.main.dialogue_buttons_view.view.*
import kotlinx.android.synthetic.main.home_fragment.*
import systems.ixnovio.robotsns.util.TimeUtils
import systems.ixnovio.robotsns.view.home.dialogue.TalkButton
import systems.ixnovio.robotsns.view.home.dialogue.tryEnableTalkButton

fun HomeFragment.updateBanner() {
  if (!needBanner) {
    banner.visibility = View.GONE
  } else {
    banner.visibility = View.VISIBLE
    banner.loadAd(AdRequest.Builder().build())
  }
}

// A banner is shown only to non-premium robots that have a banner ad item
private val HomeFragment.needBanner: Boolean
  get() {
    // A null robot fails the second check, so it never gets a banner.
    return robot?.isPremium != true &&
        robot?.adItemBanner?.isNotEmpty() == true
  }

/** Goes on with the dialogue once the advert shown on the talk button is done. */
fun HomeFragment.advanceDialogue() {
  if (dialogueState.isReady) {
    _showAd()
  } else {
    // When not ready, reset first and wait a second before showing.
    dialogueState.reset()
    val delay = TimeUtils.secondsToMillis(1)
    Handler().postDelayed({
      _showAd()
    }, delay)
  }
}

private fun HomeFragment._showAd() {
  // Only a ready state is cleared; a reset state is left as is.
  if (dialogueState.isReady) {
    dialogueState.reset()
  }
  val delay = TimeUtils.secondsToMillis(1)
  // Runs a second later, so the non-ready path waits two seconds in all.
  Handler().postDelayed({
    val hasChoices = scenarioController.scenario?.currentComment?.hasChoices == true
    dialogueButtons.let {
      // Pending choices keep DEFAULT; otherwise NEXT advances the dialogue.
      it.talkButton.type = if (hasChoices)
        TalkButton.TalkButtonType.DEFAULT else TalkButton.TalkButtonType.NEXT
    }
    tryEnableTalkButton()
  }, delay)
}
