package systems.ixnovio.robotsns.model

import com.google.gson.JsonObject

/**
 * A downloaded robot_stroke master, kept with Hawk; RobotStroke merges it into the bundled one.
 */
class RobotStrokeMaster : PreferencesModel() {
    var body: JsonObject? = null
}
