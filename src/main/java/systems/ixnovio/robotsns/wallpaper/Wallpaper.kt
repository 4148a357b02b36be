package systems.ixnovio.robotsns.wallpaper

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A background: a bundled drawable named by file (a ".png" ending is dropped), or an image url.
 * Title, description and text colour come from the catalogue (assets/wallpaper/catalogue.json)
 * entry of that name. Two wallpapers are equal when their files are.
 */
class Wallpaper(file: String) {
    enum class Source { LOCAL, REMOTE }

    var file: String = if (file.startsWith("http")) file else file.removeSuffix(".png")
    var name: String = this.file
    val source: Source = if (file.startsWith("http")) Source.REMOTE else Source.LOCAL
    var title: String? = null
    var description: String? = null
    var textColor: String? = DEFAULT_TEXT_COLOR
    /** The picture the user chose, for the wallpaper named "original". */
    var uri: Uri? = null

    init {
        catalogue[name]?.let {
            title = it.title
            description = it.desc
            textColor = it.textColor ?: DEFAULT_TEXT_COLOR
        }
    }

    override fun equals(other: Any?) = other is Wallpaper && other.file == file && other.uri == uri

    override fun hashCode() = file.hashCode()

    private class Entry(val name: String, val title: String?, val desc: String?, val textColor: String?)

    companion object {
        private const val DEFAULT_TEXT_COLOR = "#333333"
        private var catalogue = mapOf<String, Entry>()

        fun setup(context: Context) {
            val json = context.assets.open("wallpaper/catalogue.json").bufferedReader().use { it.readText() }
            val entries: List<Entry> = Gson().fromJson(json, object : TypeToken<List<Entry>>() {}.type)
            catalogue = entries.associateBy { it.name }
        }
    }
}
