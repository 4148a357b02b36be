/*
 * Keeps up to ten distinct search words in Hawk, newest first.
 */
package systems.ixnovio.robotsns.model

import com.orhanobut.hawk.Hawk

/**
 * The user's web searches, newest first, kept in Hawk.
 */
class WebSearchHistory {
    val searchHistory: List<String>
        get() = Hawk.get<List<String>>(KEY, emptyList())

    fun add(word: String) {
        // A repeated word moves to the front instead of being doubled, and the oldest beyond
        // MAX_COUNT drop.
        Hawk.put(KEY, (listOf(word) + searchHistory.filter { it != word }).take(MAX_COUNT))
    }

    companion object {
        private const val KEY = "WebSearchHistory"
        private const val MAX_COUNT = 10
    }
}
