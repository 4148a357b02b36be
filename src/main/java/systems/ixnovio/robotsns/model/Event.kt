package systems.ixnovio.robotsns.model

/**
 * An event near the user; isFavorited is the user's favorite state from the server.
 */
class Event(
        val id: String = "",
        val title: String = "",
        val phrase: String = "",
        val date: String = "",
        val place: String = "",
        val address: String = "",
        val content: String = "",
        val fee: String = "",
        val time: String = "",
        val image: String? = null,
        val url: String? = null,
        var isFavorited: Boolean = false
)
