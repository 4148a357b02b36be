package systems.ixnovio.robotsns.robot

import com.google.gson.Gson
import com.google.gson.JsonObject
import systems.ixnovio.robotsns.model.Comment

/**
 * One reaction from robot_tap.json or one step of robot_stroke.json: [action, text], the robot's motion and what it
 * says.
 */
class TapAction(val action: String, val text: String) {
    /** The comment the robot shows, carrying the motion as the server's comments do. */
    val comment: Comment
        get() = Gson().fromJson(JsonObject().apply {
            addProperty("text", text)
            addProperty("action", action)
        }, Comment::class.java)
}
