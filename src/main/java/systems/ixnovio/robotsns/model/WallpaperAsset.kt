package systems.ixnovio.robotsns.model

import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * A wallpaper served by url (table `wallpaper_assets`, WallpaperAsset_Table).
 */
class WallpaperAsset : BaseModel() {
    @JvmField var name: String = ""
    @JvmField var url: String = ""
    var textColor: String = ""
    var title: String? = null
    var desc: String? = null
    var key: String? = null
}
