package systems.ixnovio.robotsns.model

import com.google.gson.JsonObject

/**
 * A downloaded robot_tap master, kept with Hawk; RobotTap merges it into the bundled one.
 */
class RobotTapMaster : PreferencesModel() {
    var body: JsonObject? = null
}
