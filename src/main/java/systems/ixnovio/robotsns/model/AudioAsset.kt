package systems.ixnovio.robotsns.model

import android.content.Context
import com.raizlabs.android.dbflow.structure.BaseModel
import java.io.File

/**
 * A voice or sound served by url (table `audio_assets`, AudioAsset_Table); once downloaded it is
 * played from the cache file named after its key.
 */
class AudioAsset : BaseModel() {
    @JvmField var key: String = ""
    @JvmField var url: String = ""
    var repeat: Boolean = false

    fun getCachePath(context: Context): String = File(File(context.cacheDir, "audio"), key).absolutePath

    fun hasCache(context: Context): Boolean = File(getCachePath(context)).isFile
}
