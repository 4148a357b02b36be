package systems.ixnovio.robotsns.util

import systems.ixnovio.robotsns.view.home.dialogue.BalloonTalkButton

/** A disabled balloon button draws in its highlighted colour. */
fun BalloonTalkButton.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
    invalidate()
}
