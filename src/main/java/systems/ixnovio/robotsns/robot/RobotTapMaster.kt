package systems.ixnovio.robotsns.robot

import com.google.gson.JsonObject
import systems.ixnovio.robotsns.model.PreferencesModel

/**
 * A downloaded robot_tap master, kept with Hawk; RobotTap merges it into the bundled one.
 */
class RobotTapMaster : PreferencesModel() {
    var body: JsonObject? = null
}
