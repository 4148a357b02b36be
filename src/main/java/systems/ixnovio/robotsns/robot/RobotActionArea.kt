package systems.ixnovio.robotsns.robot

/**
 * The part of the robot touched; rawValue is what the server receives as "area".
 */
enum class RobotActionArea(val rawValue: String) {
    HEAD("head"),
    BODY("body")
}
