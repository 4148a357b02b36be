/*
 * Event payload holding a Robot and a hidden Boolean, both read-only.
 */
package systems.ixnovio.robotsns.event

import systems.ixnovio.robotsns.model.Robot

class RobotHiddenChangedEvent(val robot: Robot, val hidden: Boolean)
