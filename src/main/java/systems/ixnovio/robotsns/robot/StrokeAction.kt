package systems.ixnovio.robotsns.robot

/**
 * One step of a stroke sequence from robot_stroke.json: [action, text], the same shape as a tap reaction.
 */
typealias StrokeAction = TapAction
