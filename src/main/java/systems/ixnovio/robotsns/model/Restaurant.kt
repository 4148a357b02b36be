package systems.ixnovio.robotsns.model

/**
 * A restaurant found for a location and keyword; rating is out of 10.
 */
class Restaurant(
        val id: String = "",
        val title: String = "",
        val star: String = "",
        val rating: Double? = null,
        val image: String? = null,
        val address: String = "",
        val phoneNumber: String? = null,
        val website: String? = null,
        val openHours: List<String> = emptyList(),
        val reviews: List<Review> = emptyList(),
        var isFavorited: Boolean = false
) {
    class Review(val authorName: String = "", val text: String = "")
}
