/*
 * Event payload holding a Robot and a Scenario as read-only properties.
 */
package systems.ixnovio.robotsns.event

import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.Scenario

class RobotAddedEvent(val robot: Robot, val scenario: Scenario)
