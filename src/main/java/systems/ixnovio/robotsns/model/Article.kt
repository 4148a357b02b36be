package systems.ixnovio.robotsns.model

import java.util.Date

/**
 * A news or analysis article; its thumbnail comes from its category (ArticleKt.kt).
 */
class Article(
        val title: String = "",
        val category: String = "",
        val text: String = "",
        val siteName: String = "",
        val date: Date = Date(),
        val imageUrl: String? = null,
        val url: String? = null
)
