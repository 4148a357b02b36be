package systems.ixnovio.robotsns.sound

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import systems.ixnovio.robotsns.util.Logger

/**
 * Loops one background track from assets/sound/<name>.mp3.
 */
class BGMController(private val context: Context) {
    val player: MediaPlayer = MediaPlayer()
    private var currentName: String? = null
    private var prepared = false

    /** A new track was chosen by play(name) and is not loaded yet. */
    var isNeedReload = false
        private set

    fun prepareFromAssetFile(name: String) {
        currentName = name
        isNeedReload = false
        prepared = false
        player.reset()
        try {
            context.assets.openFd("sound/$name.mp3").use {
                player.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
            player.isLooping = true
            player.prepare()
            prepared = true
        } catch (e: Exception) {
            Log.w(Logger.tag(this), "BGM $name could not be loaded", e)
        }
    }

    /** Plays the loaded track from where it stopped. */
    fun play() {
        if (prepared && !player.isPlaying) player.start()
    }

    /** Chooses the track; a different one is loaded by restart(). */
    fun play(name: String) {
        if (name != currentName) {
            currentName = name
            isNeedReload = true
        } else {
            play()
        }
    }

    fun pause() {
        if (prepared && player.isPlaying) player.pause()
    }

    fun stop() {
        if (prepared) player.stop()
        prepared = false
    }

    /** Loads the chosen track again and plays it from the start. */
    fun restart() {
        currentName?.let { prepareFromAssetFile(it) }
        play()
    }

    fun release() {
        prepared = false
        player.release()
    }
}
