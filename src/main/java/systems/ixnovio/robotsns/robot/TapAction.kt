package systems.ixnovio.robotsns.robot

import systems.ixnovio.robotsns.model.Comment

/**
 * One reaction from robot_tap.json: [action, text], the robot's motion and what it says.
 */
class TapAction(val action: String, val text: String) {
    val comment: Comment
        get() = Comment(text).also { it.action = action }
}
