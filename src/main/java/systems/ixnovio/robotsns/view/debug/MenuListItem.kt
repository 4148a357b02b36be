/*
 * Holds a menu entry's title and the drawable resource id of its thumbnail, decoding a bitmap only
 * when asked.
 */
package systems.ixnovio.robotsns.view.debug

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

class MenuListItem(val menuTitle: String, private val menuThumbnail: Int) {
    fun getBitmap(resources: Resources): Bitmap? {
        return BitmapFactory.decodeResource(resources, menuThumbnail)
    }
}
