/*
 * Plays one named sound at a time through a single MediaPlayer. The sound comes either from a
 * database AudioAsset, played from its cached file or its url and not looped, or from a bundled
 * mp3 asset that loops. prepare() must run before start(), and currentFile records what is loaded
 * so that asking for the same name again does nothing. pause() lowers the volume in steps on a
 * Handler before it pauses, while start() and stop() cancel any fade still pending. After
 * release() the player cannot be used again.
 */
package systems.ixnovio.robotsns.sound

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.util.Log
import com.raizlabs.android.dbflow.sql.language.SQLite
import systems.ixnovio.robotsns.model.AudioAsset
import systems.ixnovio.robotsns.model.AudioAsset_Table
import systems.ixnovio.robotsns.util.Logger
import java.io.IOException

class VoiceController(private val context: Context) {
    val player: MediaPlayer = MediaPlayer()
    private val handler: Handler = Handler()
    private var currentFile: String = ""
    var volume: Float = 1f

    /**
     * A name equal to currentFile returns at once. Otherwise the player is stopped and reset
     * first, because setDataSource only works on a reset player.
     */
    fun prepare(name: String) {
        if (name == currentFile) {
            return
        }
        currentFile = name
        player.stop()
        player.reset()
        try {
            val audioAsset = SQLite.select().from(AudioAsset::class.java).where(AudioAsset_Table.key.`is`(name)).querySingle()
            if (audioAsset != null) {
                prepareFromAudioAsset(audioAsset)
            } else {
                prepareFromAssetFile(name)
            }
            player.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
            // Nothing is loaded, so asking for this name again tries once more.
            currentFile = ""
        }
    }

    private fun prepareFromAssetFile(name: String) {
        context.assets.openFd("sound/$name.mp3").use {
            player.setDataSource(it.fileDescriptor, it.startOffset, it.length)
        }
        player.isLooping = true
    }

    private fun prepareFromAudioAsset(audioAsset: AudioAsset) {

        if (audioAsset.hasCache(context)) {
            player.setDataSource(audioAsset.getCachePath(context))
        } else {
            player.setDataSource(audioAsset.url)
            // This time the sound plays from the url while AudioDownloadTask is started for the
            // asset, so the next prepare() of this name can take the hasCache branch.
            AudioDownloadTask(context).execute(audioAsset)
        }
        player.isLooping = false
    }

    fun start() {
        // Volume goes back to full and any pending fade step is cancelled, so a fade started by an
        // earlier pause() cannot pause the player right after it starts.
        volume = 1f
        handler.removeCallbacksAndMessages(null)
        player.setVolume(volume, volume)
        player.start()
    }

    fun pause() {
        if (player.isPlaying) {
            handler.removeCallbacksAndMessages(null)
            fadeOut()
        }
    }

    /**
     * The runnable posts itself again every 100 ms and lowers volume by 0.1f each step, so
     * starting from 1f the fade takes about a second. Once volume is no longer above 0 it pauses
     * and sets the player back to 1f, but the volume field keeps its last value until start()
     * resets it.
     */
    private fun fadeOut() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                try {
                    player.setVolume(volume, volume)
                    if (volume > 0) {
                        volume = volume - 0.1f
                        handler.postDelayed(this, 100)
                    } else {
                        player.pause()
                        player.setVolume(1f, 1f)
                    }
                } catch (e: IllegalStateException) {
                    Log.i(Logger.tag(this), "MediaPlayer already released.")
                    e.printStackTrace()
                }
            }
        }, 0)
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
        if (player.isPlaying) player.stop()
        // A stopped player must be prepared again, so the next prepare() loads even the same name.
        currentFile = ""
    }

    fun release() {
        player.stop()
        player.release()
    }
}
