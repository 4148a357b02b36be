/*
 * Fetches scenarios through asynchronous Retrofit calls, holds the current one and steps through
 * its comments as the user picks choices, reporting each change to listener. Every load goes
 * through enqueue and the shared callback, whose assignment to scenario runs the setter that
 * clears history and shows the current comment. A choice with a choiceId is first posted as an
 * answer and only then advances the comment key. A choice without one advances directly. A key
 * with no comment triggers a new loadScenario. history stacks earlier comment keys so goBack can
 * rewind within the current scenario.
 */
package systems.ixnovio.robotsns.scenario

import android.content.Context
import java.util.ArrayDeque
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import systems.ixnovio.robotsns.status.PrologueStatus
import systems.ixnovio.robotsns.calendar.CalendarPermission
import systems.ixnovio.robotsns.model.Choice
import systems.ixnovio.robotsns.model.Scenario
import systems.ixnovio.robotsns.model.Schedule
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.AnswersResponse
import systems.ixnovio.robotsns.network.scenarioService
import systems.ixnovio.robotsns.util.TimeUtils

class ScenarioController(val context: Context, val robotCode: String) {

    enum class LoadType {
        DEFAULT,
        QUESTIONING,
        WEATHER,
        SCHEDULE
    }

    var listener: ScenarioControllerListener? = null

    /**
     * The scenario replaced by the most recent assignment to scenario, possibly null.
     */
    var prevScenario: Scenario? = null
    var scenario: Scenario? = null
        set(value) {
            prevScenario = field
            field = value

            value?.run {
                // Only local scenarios call mergeBackground, passing the scenario just replaced.
                if(this.isLocalScenario){
                    mergeBackground(prevScenario)
                }
            }
            history.clear()

            callbackToListener()
        }

    /**
     * When true, loads and answers use the first-scenario endpoints, which take no robotCode.
     */
    var useFirstScenario = false

    /**
     * Counts requests in flight: each enqueue adds one and each response or failure removes one,
     * so two started loads with one finished leave 1 and isLoading stays true.
     */
    private var loadingCount = 0
    val isLoading: Boolean
        get() = loadingCount > 0

    private var reloadBorder = TimeUtils.minutesToMillis(15)

    /**
     * Refreshed on every enqueue and every choice, so it marks the last interaction.
     */
    private var lastTalkDate = Date()

    val history: ArrayDeque<String> = ArrayDeque()

    private var schedules: List<Schedule> = emptyList()

    /**
     * True only outside the prologue and after more than 15 minutes of silence, e.g. 16 idle
     * minutes gives true.
     */
    fun isNeedReload(): Boolean {
        return (!PrologueStatus.isRunning) && TimeUtils.elapsedSince(lastTalkDate) > reloadBorder
    }

    fun loadScenario() {
        val call = if (useFirstScenario)
            APIRouter.scenarioService.firstScenarios()
        else
            APIRouter.scenarioService.scenarios(robotCode)

        enqueue(call, LoadType.DEFAULT)
    }

    fun loadQuestioningScenario(questioningType: String) {
        val call = APIRouter.scenarioService.questioningScenarios(robotCode, questioningType)
        enqueue(call, LoadType.QUESTIONING)
    }

    fun loadWeatherScenario() {
        val params = HashMap<String, Any>().apply { put("code", robotCode) }
        val call = APIRouter.scenarioService.weatherScenarios(params)
        enqueue(call, LoadType.WEATHER)
    }

    fun loadScheduleScenario() {
        // Kept in a field because the callback later passes this full list, not the filtered one,
        // to showSchedules.
        schedules = CalendarPermission.getSchedules(context)
        val filtered = schedules.filter(Schedule.predicateInADay(Date()))
        val params = HashMap<String, Any>()
                .apply {
                    put("code", robotCode)
                    put("schedules", filtered)
                }
        val call = APIRouter.scenarioService.scheduleScenarios(params)
        enqueue(call, LoadType.SCHEDULE)
    }

    private fun enqueue(call: Call<Scenario>, type: LoadType) {
        // Incremented before the call is queued so isLoading is already true when the listener
        // shows loading.
        loadingCount++
        call.enqueue(callback)
        listener?.showLoading(type)
        lastTalkDate = Date()
    }

    /**
     * Shared by all four load types, so responses are handled alike whatever LoadType started
     * them.
     */
    private val callback = object : Callback<Scenario> {
        override fun onResponse(call: Call<Scenario>?, response: Response<Scenario>?) {
            loadingCount--
            scenario = response?.body()
            scenario?.let {
                listener?.showScenario(it)
            }
            scenario?.weathers?.let {
                listener?.showWeathers(it)
            }

            scenario?.schedules?.let {
                listener?.showSchedules(schedules)
            }
        }

        // On failure scenario is left unchanged and only the listener is told there is no comment.
        override fun onFailure(call: Call<Scenario>?, t: Throwable?) {
            loadingCount--
            listener?.showNoComment()
        }
    }

    fun choice(index: Int, params: HashMap<String, Any>? = null) {
        // The return inside apply exits the whole function, so loadScenario runs only for an
        // out-of-range index or a missing comment or scenario.
        scenario?.currentComment?.choices?.getOrNull(index)?.apply {
            choice(this, params)
            return
        }

        loadScenario()
    }

    fun choice(choice: Choice, params: HashMap<String, Any>? = null) {
        if (choice.choiceId != null) {
            // post answer before
            postAnswer(choice, params)
        } else {
            // goto next comment
            gotoNextComment(choice)
        }

        // update last talk date
        lastTalkDate = Date()
    }

    /**
     * The current key is pushed before being replaced by choice.next. If no comment exists for the
     * new key, including a null next, a new scenario is loaded.
     */
    private fun gotoNextComment(choice: Choice) {
        scenario?.commentKey?.run {
            history.push(this)
        }

        scenario?.commentKey = choice.next

        scenario?.currentComment?.apply {
            listener?.showComment(this)
        } ?: run {
            // get next scenario
            loadScenario()
        }
    }

    fun goBack() {
        // An empty history makes goBack do nothing.
        if (!history.isEmpty()) {
            scenario?.commentKey = history.pop()
            scenario?.currentComment?.run {
                listener?.showComment(this)
            }
        }
    }

    private fun postAnswer(choice: Choice, params: HashMap<String, Any>?) {

        val p = createAnswerParams(choice, params)

        val call =
                if (useFirstScenario)
                    APIRouter.scenarioService.postFirstAnswers(p)
                else
                    APIRouter.scenarioService.postAnswers(p)

        // The comment advances only after a response arrives, even one with no body. On failure
        // the user stays on the same comment.
        loadingCount++
        call.enqueue(object : Callback<AnswersResponse> {
            override fun onResponse(call: Call<AnswersResponse>?, response: Response<AnswersResponse>?) {
                loadingCount--
                response?.body()?.apply {
                    listener?.showSynchroRate(synchroRate)
                }

                gotoNextComment(choice)
            }

            override fun onFailure(call: Call<AnswersResponse>?, t: Throwable?) {
                loadingCount--
                listener?.showAnswerError()
            }
        })
    }

    /**
     * Only non-null choice fields enter the answer. Caller params are copied into a new map, so
     * the caller's map is left unmodified.
     */
    private fun createAnswerParams(choice: Choice, params: HashMap<String, Any>?): HashMap<String, Any> {

        val answer = HashMap<String, Any>()
        choice.situationId?.apply {
            answer["situation_id"] = this
        }

        choice.choiceId?.apply {
            answer["choice_id"] = this
        }
        choice.next?.apply {
            answer["comment_id"] = this
        }

        choice.imenuId?.let {
            answer["imenu_id"] = it
        }

        val p = params?.run { HashMap<String, Any>(this) } ?: HashMap<String, Any>()

        scenario?.token?.let {
            p["scenario_token"] = it
        }

        scenario?.situationType?.let {
            p["situation_type"] = it
        }

        // Always a one-element list, e.g. choiceId 3 and next "c2" give answers = [{choice_id=3,
        // comment_id=c2}].
        p["answers"] = listOf(answer)
        return p
    }

    private fun callbackToListener() {

        scenario?.currentComment?.apply {
            listener?.showComment(this)
        } ?: run {
            listener?.showNoComment()
        }
    }

    /**
     * Overwrites the counter directly, bypassing the increment and decrement pairing above.
     */
    fun setLoadingCount(count: Int) {
        loadingCount = count
    }
}

/**
 * choice(index, params) under the name the screens call. Parameters with a null value are left
 * out of the answer.
 */
fun ScenarioController.selectChoice(index: Int, params: HashMap<String, Any?>? = null) {
    // Null values are dropped, e.g. {"a"=1, "b"=null} becomes {"a"=1}, while null params stay
    // null.
    val answerParams = params?.let { HashMap<String, Any>().apply { it.forEach { (key, value) -> if (value != null) put(key, value) } } }
    choice(index, answerParams)
}
