package systems.ixnovio.robotsns.model

import com.orhanobut.hawk.Hawk

/**
 * One analysis category from the analysis API (its comment and articles), kept with Hawk under a
 * key of its own per category.
 */
class AnalysisCategory : PreferencesModel() {
    /** The category's name, as the API echoes it. */
    var name: String = ""
    var comment: String? = null
    var articles: List<Article> = emptyList()

    override val filename: String
        get() = keyOf(name)

    companion object {
        private fun keyOf(categoryName: String) = "AnalysisCategory.$categoryName"

        /** The stored category, or null when none is stored. */
        fun load(categoryName: String): AnalysisCategory? = Hawk.get<AnalysisCategory>(keyOf(categoryName))
    }
}
