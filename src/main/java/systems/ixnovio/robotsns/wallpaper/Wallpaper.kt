package systems.ixnovio.robotsns.wallpaper

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import systems.ixnovio.robotsns.model.WallpaperAsset

/**
 * A background: a bundled drawable named by file (a ".png" ending is dropped), or an image url.
 * Title, description and text colour come from the wallpaper_assets row of that name. Two
 * wallpapers are equal when their files (and chosen pictures) are.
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
            textColor = it.textColor.ifEmpty { DEFAULT_TEXT_COLOR }
        }
    }

    override fun equals(other: Any?) = other is Wallpaper && other.file == file && other.uri == uri

    override fun hashCode() = file.hashCode()

    companion object {
        private const val DEFAULT_TEXT_COLOR = "#333333"
        private const val CATALOGUE = "wallpaper/catalogue.json"
        private var catalogue = mapOf<String, WallpaperAsset>()

        /**
         * Stores the bundled wallpapers (assets/wallpaper/catalogue.json) as wallpaper_assets
         * rows, where the wallpaper setting lists them, each keyed by its name.
         */
        fun setup(context: Context) {
            val json = context.assets.open(CATALOGUE).bufferedReader().use { it.readText() }
            val assets: List<WallpaperAsset> = Gson().fromJson(json, object : TypeToken<List<WallpaperAsset>>() {}.type)
            assets.forEach {
                it.key = it.name
                it.save()
            }
            catalogue = assets.associateBy { it.name }
        }
    }
}
