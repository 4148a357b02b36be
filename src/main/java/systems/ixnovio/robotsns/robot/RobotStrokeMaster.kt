package systems.ixnovio.robotsns.robot

import com.google.gson.JsonObject
import systems.ixnovio.robotsns.model.PreferencesModel

/**
 * A downloaded robot_stroke master, kept with Hawk; RobotStroke merges it into the bundled one.
 */
class RobotStrokeMaster : PreferencesModel() {
    var body: JsonObject? = null
}
