package systems.ixnovio.robotsns.model

import android.net.Uri
import com.raizlabs.android.dbflow.structure.BaseModel
import systems.ixnovio.robotsns.wallpaper.Wallpaper

/**
 * The wallpaper the user chose for a robot (table `robot_wallpapers`, RobotWallpaper_Table): key
 * is the wallpaper's name ("daytime" means no choice), uriStr the user's own picture.
 */
class RobotWallpaper : BaseModel() {
    @JvmField var robotId: String = ""
    var key: String = ""
    var uriStr: String? = null

    fun wallpaper(): Wallpaper = Wallpaper(key).also { wallpaper ->
        uriStr?.let { wallpaper.uri = Uri.parse(it) }
    }
}
