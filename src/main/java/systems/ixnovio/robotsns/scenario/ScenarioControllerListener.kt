package systems.ixnovio.robotsns.scenario

import systems.ixnovio.robotsns.model.Comment
import systems.ixnovio.robotsns.model.Scenario
import systems.ixnovio.robotsns.model.Schedule
import systems.ixnovio.robotsns.model.Weather

/**
 * What a ScenarioController reports. The controller calls the show* methods; the home screen
 * answers under the on* names and the prologue under the names of its own, so each show* method
 * passes on to the home name, and the home name to the prologue's. An implementer overrides the
 * set it uses.
 */
interface ScenarioControllerListener {
    fun showLoading(type: ScenarioController.LoadType) = onLoadStart(type)

    fun showScenario(scenario: Scenario) = onScenarioLoaded(scenario)

    fun showWeathers(weathers: List<Weather>) = onWeatherLoaded(weathers)

    fun showSchedules(schedules: List<Schedule>) = onScheduleLoaded(schedules)

    fun showNoComment() = onLoadError()

    fun showComment(comment: Comment) = onCommentReceived(comment)

    fun showSynchroRate(rate: Int) = onSynchroRated(rate)

    fun showAnswerError() = failedPostAnswers()

    fun onReset() {}

    fun onLoadStart(type: ScenarioController.LoadType) = loadStarted(type)

    fun onScenarioLoaded(scenario: Scenario) = succeededScenarioUpdate(scenario)

    fun onLoadError() = failedScenarioUpdate()

    fun onCommentReceived(comment: Comment) = loadedNextComment(comment)

    fun onSynchroRated(rate: Int) {}

    fun onWeatherLoaded(weathers: List<Weather>) {}

    fun onScheduleLoaded(schedules: List<Schedule>) {}

    fun loadStarted(type: ScenarioController.LoadType) {}

    fun succeededScenarioUpdate(scenario: Scenario) {}

    fun loadedNextComment(comment: Comment) {}

    fun failedScenarioUpdate() {}

    fun failedPostAnswers() {}
}
