package systems.ixnovio.robotsns.robot

import systems.ixnovio.robotsns.model.Comment

/**
 * One step of a stroke sequence from robot_stroke.json: [action, text], the robot's motion and
 * what it says.
 */
class StrokeAction(val action: String, val text: String) {
    val comment: Comment
        get() = Comment(text).also { it.action = action }
}
