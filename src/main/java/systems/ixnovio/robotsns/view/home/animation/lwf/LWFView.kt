package systems.ixnovio.robotsns.view.home.animation.lwf

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import lwf.LWFPlayerView

/**
 * Hosts the LWF player: a movie file is loaded, then its animations are played by name.
 */
class LWFView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var listener: LWFViewListener? = null
    private val player = LWFPlayerView(context)
    private var url: String? = null

    init {
        addView(player, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun load(url: String) {
        this.url = url
        player.load(url)
    }

    /** Plays the named animation of the loaded movie, or of the movie of that name; its end is an "end_point" event. */
    fun play(name: String) {
        if (url == null) player.load(name)
        player.play(name) { listener?.onLWFEvent(this, "end_point") }
    }
}
