/*
 * Holds a synchronization-rate analysis read through Gson's serialized names. For each category it
 * derives whether the current rate unlocks it, how many levels remain and the target level.
 * validLog loads the stored AnalysisLogs and returns that category's log only when the log was
 * recorded for the same target level, so a log for an earlier threshold is ignored.
 */
package systems.ixnovio.robotsns.model

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import kotlin.math.max

class Analysis: PreferencesModel() {
    enum class Category {
        STATUS, TYPE, FUTURE
    }

    @SerializedName("synchronization_rate")
    private val synchroLevel: Int = -1
    @SerializedName("required_synchronization_rate")
    private var nextRequireLevel: Int = 0
    // - status理解適性
    private var stateComment: String? = null
    private val squidDay: String = ""
    // - type素質
    @SerializedName("feature_comment")
    var typeComment: String? = null
        private set
    @SerializedName("next_feature_synchronization_rate")
    private var nextTypeLevel: Int = 0
    var personality: Personality? = null
        private set
    // - future適性
    var futureComment: String? = null
        private set
    @SerializedName("next_future_synchronization_rate")
    private var nextFutureLevel: Int = 0

    companion object {
        val dateFormatter = SimpleDateFormat("MM月dd日")
    }

    fun isValid() = synchroLevel >= 0

    fun hasEnoughLevel(category: Category): Boolean {
        return when (category) {
            // STATUS is unlocked by the presence of its comment, not by comparing levels.
            Category.STATUS -> stateComment != null
            Category.TYPE -> nextTypeLevel <= synchroLevel
            Category.FUTURE -> nextFutureLevel <= synchroLevel
        }
    }

    /**
     * For STATUS, nextRequireLevel is already the remaining amount. For TYPE and FUTURE it is the
     * threshold minus the rate, clamped at zero: threshold 50 and rate 30 give 20, and rate 60
     * gives 0.
     */
    fun remainLevel(category: Category): Int {
        val levelDiff = when (category) {
            Category.STATUS -> nextRequireLevel
            Category.TYPE -> nextTypeLevel - synchroLevel
            Category.FUTURE -> nextFutureLevel - synchroLevel
        }
        return max(0, levelDiff)
    }

    fun nextLevel(category: Category): Int {
        return when (category) {
            // The STATUS target is rebuilt as rate plus remaining levels, for example 30 + 20 =
            // 50.
            Category.STATUS -> synchroLevel + remainLevel(category)
            Category.TYPE -> nextTypeLevel
            Category.FUTURE -> nextFutureLevel
        }
    }

    fun validLog(category: Category): AnalysisLog? {
        val logs = loadModel(AnalysisLogs::class.java)
        return when (category) {
            Category.STATUS -> logs.status
            Category.TYPE -> logs.type
            Category.FUTURE -> logs.future
        }?.takeIf {
            it.nextLevel == nextLevel(category)
        }
    }
}
