/*
 * Every callback has an empty default body, so an implementer that leaves one out simply ignores
 * that report, and the rest still compile and run.
 */
package systems.ixnovio.robotsns.scenario

import systems.ixnovio.robotsns.model.Comment
import systems.ixnovio.robotsns.model.Scenario
import systems.ixnovio.robotsns.model.Schedule
import systems.ixnovio.robotsns.model.Weather

/**
 * What a ScenarioController reports. An implementer overrides the calls it uses.
 */
interface ScenarioControllerListener {
    fun showLoading(type: ScenarioController.LoadType) {}

    fun showScenario(scenario: Scenario) {}

    fun showWeathers(weathers: List<Weather>) {}

    fun showSchedules(schedules: List<Schedule>) {}

    /**
     * No-comment is its own report rather than a null passed to showComment, which only takes a
     * non-null Comment.
     */
    fun showNoComment() {}

    fun showComment(comment: Comment) {}

    fun showSynchroRate(rate: Int) {}

    fun showAnswerError() {}
}
