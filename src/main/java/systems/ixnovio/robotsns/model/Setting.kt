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
    /** Background music on or off. */
    var soundEnabled: Boolean = true
    /** The robot's voice on or off. */
    var voiceEnabled: Boolean = true
    /** The morning push notification on or off. */
    var morningPushEnabled: Boolean = true
}
