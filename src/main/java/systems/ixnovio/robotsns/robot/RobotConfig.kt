package systems.ixnovio.robotsns.robot

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import systems.ixnovio.robotsns.model.Comment
import systems.ixnovio.robotsns.util.FileUtil
import systems.ixnovio.robotsns.util.merge
import systems.ixnovio.robotsns.view.home.animation.AnimationType

/**
 * Per-robot settings from assets/robot/config.json: the "default" entry, overlaid by the entry
 * under the robot's code.
 */
class RobotConfig(
        val animation: Animation = Animation(),
        val calendar: Calendar = Calendar(),
        val voice: Voice = Voice(),
        val wallpaper: Wallpaper = Wallpaper()) {

    class Animation(
            val type: AnimationType = AnimationType.LIVE2D,
            /** Action code used before any action has played. */
            val prefix: String = "",
            val live2d: Live2D = Live2D())

    class Live2D(
            /** Model file name (without .json) under live2d/<robot code>/. */
            val model: String = "",
            /** Suffix by the last character of the latest action, else actionCodeSuffix. */
            val actionCodeSuffixes: Map<String, String> = mapOf(),
            val actionCodeSuffix: String = "")

    /** What the robot says when asking for, getting or being refused the calendar. */
    class Calendar(
            val desc: Message = Message(),
            val connected: Message = Message(),
            val cancel: Message = Message())

    class Message(val text: String = "") {
        val comment: Comment
            get() = Comment(text)
    }

    class Voice(
            /** Voices play from this hour up to, not including, the hour `to`. */
            val from: Int = 0,
            val to: Int = 24,
            /** Voice played for a comment that has none; null plays nothing. */
            val file: String? = null) {
        fun enableForHour(hour: Int) = hour in from until to
    }

    class Wallpaper(
            /** Start hour (as text) to drawable name; each applies until the next start hour. */
            val hours: Map<String, String> = mapOf()) {
        fun fileForHour(hour: Int): String {
            val starts = hours.keys.map { it.toInt() }.sorted()
            // Before the first start hour, the last period (from the evening before) still applies.
            val start = starts.lastOrNull { it <= hour } ?: starts.last()
            return hours.getValue(start.toString())
        }
    }

    companion object {
        private const val PATH = "robot/config.json"
        private var configs = JsonObject()

        fun setup(context: Context) {
            configs = FileUtil.loadJson(context, PATH) ?: JsonObject()
        }

        fun load(robotCode: String): RobotConfig {
            val json = configs.getAsJsonObject("default")?.deepCopy() ?: JsonObject()
            json.merge(configs.getAsJsonObject(robotCode))
            return Gson().fromJson(json, RobotConfig::class.java)
        }
    }
}
