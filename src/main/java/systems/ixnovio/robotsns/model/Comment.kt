package systems.ixnovio.robotsns.model

/**
 * One line of a scenario. Commands are written in the text as %NAME% or %NAME:param%, with
 * NAME a TextCommand; the text shown is the text without them.
 */
class Comment(val text: String = "") {
    val key: String? = null
    val action: String? = null
    val background: String? = null
    val voice: String? = null
    val choices: List<Choice>? = null

    /**
     * A comment whose only choice has no text just leads on to the next comment.
     */
    val hasChoices: Boolean
        get() = choices?.any { !it.text.isNullOrEmpty() } == true

    val displayText: String
        get() = text.replace(commandPattern, "").trim()

    /**
     * The shown text without HTML tags.
     */
    val simpleText: String
        get() = displayText.replace(Regex("<.*?>"), "")

    fun hasCommand(command: TextCommand): Boolean =
            commandPattern.findAll(text).any { it.groupValues[1] == command.name }

    fun paramOf(command: TextCommand): String? =
            commandPattern.findAll(text).find { it.groupValues[1] == command.name }?.groups?.get(2)?.value
}
