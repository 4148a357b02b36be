package systems.ixnovio.robotsns.model

/**
 * A dialogue script as the scenario endpoints return it: its comments, the key of the current one,
 * and the background, weathers and schedules that come with it. A choice's `next` names the
 * following comment; a key that names no comment ends the script.
 */
class Scenario() {
    var commentKey: String? = null
    private var comments: List<Comment>? = null

    var token: String? = null
        private set
    var situationType: String? = null
        private set
    var background: String? = null
        private set
    var color: String? = null
        private set
    var weathers: List<Weather>? = null
        private set
    var schedules: List<Schedule>? = null
        private set
    var maintenance: Maintenance? = null
        private set

    /**
     * True for a one-comment script built in the app rather than received.
     */
    var isLocalScenario = false
        private set

    constructor(comment: Comment) : this() {
        comments = listOf(comment)
        commentKey = comment.key
        isLocalScenario = true
    }

    val currentComment: Comment?
        get() = comments?.find { it.key == commentKey }

    /**
     * A script without its own background keeps the one of the script it follows.
     */
    fun mergeBackground(scenario: Scenario?) {
        if (background == null && scenario != null) {
            background = scenario.background
            color = scenario.color
        }
    }
}
