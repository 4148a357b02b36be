package systems.ixnovio.robotsns.data

import android.content.Context
import android.os.AsyncTask
import org.greenrobot.eventbus.EventBus
import systems.ixnovio.robotsns.event.AssetDownloadCompletedEvent
import systems.ixnovio.robotsns.event.AssetDownloadProgressChangedEvent
import systems.ixnovio.robotsns.model.Asset
import systems.ixnovio.robotsns.model.assets
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * Downloads a robot's file into files/robots/<robot id>/<file name without extension>/. A zip is
 * unpacked there. Every file becomes an Asset row (path relative to the files dir, key = name
 * without extension, ext, robotId, zipUrl = the url), replacing the rows of an earlier download
 * of the same url. Progress and the end are posted on the main thread.
 */
class DownloadTask(context: Context) : AsyncTask<DownloadRequest, Float, Throwable?>() {
    private val context = context.applicationContext
    private lateinit var request: DownloadRequest

    override fun doInBackground(vararg requests: DownloadRequest): Throwable? {
        request = requests[0]
        return try {
            download()
            null
        } catch (e: Exception) {
            e
        }
    }

    override fun onProgressUpdate(vararg values: Float?) {
        EventBus.getDefault().post(AssetDownloadProgressChangedEvent(request.robot.id, request.url, values[0] ?: 0f))
    }

    override fun onPostExecute(result: Throwable?) {
        EventBus.getDefault().post(AssetDownloadCompletedEvent(request.robot.id, request.url, result))
    }

    private fun download() {
        val robot = request.robot
        val name = request.url.substringAfterLast('/').substringBefore('?')
        val relativeDir = "robots/${robot.id}/${name.substringBeforeLast('.')}"
        val dir = File(context.filesDir, relativeDir)
        val file = File(context.cacheDir, "download-${robot.id}-$name")
        fetch(file)

        dir.deleteRecursively()
        dir.mkdirs()
        robot.assets.filter { it.zipUrl == request.url }.forEach { it.delete() }
        val paths = if (isZip(file)) unzip(file, dir) else listOf(name).also { file.copyTo(File(dir, name)) }
        file.delete()
        paths.forEach { path ->
            Asset().apply {
                this.path = "$relativeDir/$path"
                key = path.substringAfterLast('/').substringBeforeLast('.')
                ext = path.substringAfterLast('.', "")
                robotId = robot.id
                zipUrl = request.url
            }.save()
        }
    }

    private fun fetch(file: File) {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode >= 400) {
                throw IOException("HTTP ${connection.responseCode} for ${request.url}")
            }
            val length = connection.contentLength
            var read = 0L
            var percent = -1
            val buffer = ByteArray(8192)
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    while (true) {
                        val count = input.read(buffer)
                        if (count < 0) break
                        output.write(buffer, 0, count)
                        read += count
                        // One event per whole percent; an unknown length reports none.
                        if (length > 0 && (read * 100 / length).toInt() != percent) {
                            percent = (read * 100 / length).toInt()
                            publishProgress(read.toFloat() / length)
                        }
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }

    private fun isZip(file: File) = file.inputStream().use { it.read() == 'P'.code && it.read() == 'K'.code }

    /** Unpacks every file entry; returns their paths inside dir. */
    private fun unzip(file: File, dir: File): List<String> {
        val paths = mutableListOf<String>()
        ZipInputStream(file.inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                if (entry.isDirectory) continue
                val target = File(dir, entry.name)
                target.parentFile?.mkdirs()
                target.outputStream().use { zip.copyTo(it) }
                paths.add(entry.name)
            }
        }
        return paths
    }
}
