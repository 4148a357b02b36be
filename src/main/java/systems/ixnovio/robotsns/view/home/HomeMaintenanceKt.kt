/*
 * Switches the home screen into or out of maintenance mode, acting only when
 * Maintenance.isInMaintenance() differs from the flag kept on the wallpaper controller. The flag
 * is stored before updateWallpaper runs, so the wallpaper sees the new state.
 */
package systems.ixnovio.robotsns.view.home

import kotlinx.android.synthetic.main.dialogue_buttons_view.view.*
import kotlinx.android.synthetic.main.home_fragment.*
import systems.ixnovio.robotsns.model.Maintenance
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.util.TimeUtils
import systems.ixnovio.robotsns.util.ViewUtils
import systems.ixnovio.robotsns.view.home.dialogue.DialogueBalloonButtonsView
import systems.ixnovio.robotsns.view.home.dialogue.TalkButton
import systems.ixnovio.robotsns.view.home.wallpaper.updateWallpaper

internal fun HomeFragment.updateByMaintenance() {
  val inMaintenance = Maintenance.isInMaintenance()
  // Repeated calls with an unchanged state return here, so the fades and scenario reloads happen
  // once per switch.
  if (wallpaperController.inMaintenance == inMaintenance) return
  wallpaperController.inMaintenance = inMaintenance
  updateWallpaper()
  // Fade out on entering maintenance and back in on leaving, over one and a half seconds.
  val targetAlpha = if (inMaintenance) 0F else 1F
  fadeViews().forEach {
    it.animate().alpha(targetAlpha).setDuration(TimeUtils.secondsToMillis(3) / 2).start()
  }
  dialogueButtons.let {
    it.talkButton.type = if (inMaintenance) TalkButton.TalkButtonType.MAINTENANCE
    else TalkButton.TalkButtonType.DEFAULT
    // The feature button stays disabled for the whole maintenance period.
    it.featureButton.isEnabled = !inMaintenance
    if (inMaintenance) {
      // maintenance display
      val maintenance = loadModel(Maintenance::class.java)
      messageView.showMessage(maintenance.message)
      it.talkButton.isEnabled = false
      featureArea.removeAllViews()
      // balloon buttons: re-show the answer buttons and hide the talk button
      (it as? DialogueBalloonButtonsView)?.let { view ->
        view.reshowAnswerButtons()
        ViewUtils.setGone(it.talkButton, false)
      }
    } else {
      // Leaving maintenance reloads the scenario rather than restoring the earlier message.
      scenarioController.loadScenario()
    }
  }
}
