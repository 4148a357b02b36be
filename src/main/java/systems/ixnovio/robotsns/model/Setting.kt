package systems.ixnovio.robotsns.model

import systems.ixnovio.robotsns.robot.RobotCode

/**
 * The user's settings, kept with Hawk.
 */
class Setting : PreferencesModel() {
    /** The robot the home shows first. */
    var mainRobotCode: String = RobotCode.defaultMain
    /** The address registered for taking over the account. */
    var email: String = ""
    var soundEnabled: Boolean = true
    /** Whether the robot speaks its comments aloud. */
    var voiceEnabled: Boolean = true
}
