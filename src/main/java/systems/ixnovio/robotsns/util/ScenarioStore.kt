package systems.ixnovio.robotsns.util

import systems.ixnovio.robotsns.model.Scenario

/**
 * Scenarios handed from one screen to the robot page that shows them next, keyed by robot code.
 * The code stored last is the robot page to select.
 */
object ScenarioStore {
    val scenarios: MutableMap<String, Scenario> = LinkedHashMap()

    fun selectedRobotCode(): String? = scenarios.keys.lastOrNull()
}
