package systems.ixnovio.robotsns.view.home.animation.lwf

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Stand-in for the LWF player: it keeps the movie file and the animation asked for, and renders
 * nothing.
 */
class LWFView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var listener: LWFViewListener? = null
    var url: String? = null
        private set
    var animation: String? = null
        private set

    fun load(url: String) {
        this.url = url
    }

    fun loadImage(url: String) = load(url)

    fun play(name: String) {
        animation = name
    }
}
