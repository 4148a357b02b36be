package systems.ixnovio.robotsns.model

/**
 * A choice of a comment: `next` is the key of the comment it leads to. A choice with a choiceId
 * is posted as an answer; `extra` may hold a page to open instead.
 */
class Choice(
        val text: String? = null,
        val next: String? = null,
        val choiceId: Int? = null,
        val situationId: Int? = null,
        val imenuId: Int? = null,
        val extra: String? = null
)
