/*
 * Keeps the pager's background music in step with the latest comment when sound is enabled: a
 * NO_BGM comment stops it, otherwise the current robot's track plays.
 */
package systems.ixnovio.robotsns.view.home.pager

import systems.ixnovio.robotsns.model.Comment
import systems.ixnovio.robotsns.model.Setting
import systems.ixnovio.robotsns.model.TextCommand
import systems.ixnovio.robotsns.model.loadModel

fun HomePagerFragment.updateBGM(comment: Comment?) {
    if (loadModel(Setting::class.java).soundEnabled) {
        if (comment != null && comment.hasCommand(TextCommand.NO_BGM)) {
            bgm.stop()
        } else {
            // With no current robot code, nothing is played or stopped.
            currentRobotCode?.let {
                bgm.play(it)
                if (!bgm.player.isPlaying || bgm.isNeedReload) {
                    bgm.stop(); bgm.restart()
                }
            }
        }
    }
}
