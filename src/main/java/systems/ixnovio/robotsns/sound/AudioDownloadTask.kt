package systems.ixnovio.robotsns.sound

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import systems.ixnovio.robotsns.model.AudioAsset
import systems.ixnovio.robotsns.util.Logger
import java.io.File
import java.net.URL

/**
 * Saves each audio asset's url to its cache path, so later plays read the local file.
 */
class AudioDownloadTask(context: Context) : AsyncTask<AudioAsset, Void, Unit>() {
    private val context = context.applicationContext

    override fun doInBackground(vararg assets: AudioAsset) {
        assets.forEach { asset ->
            try {
                val target = File(asset.getCachePath(context))
                target.parentFile?.mkdirs()
                // Written aside and renamed, so a broken download never looks like a cache.
                val part = File(target.path + ".part")
                URL(asset.url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                part.renameTo(target)
            } catch (e: Exception) {
                Log.w(Logger.tag(this), "Audio ${asset.key} could not be downloaded", e)
            }
        }
    }
}
