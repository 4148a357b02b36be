/*
 * Draws a button as a speech balloon: each onDraw paints the BalloonView shape in a plain or
 * highlight color, then lets TalkButton draw its text on top.
 */
package systems.ixnovio.robotsns.view.home.dialogue

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.view.answer.BalloonView

class BalloonTalkButton(context: Context, attrs: AttributeSet)
    : TalkButton(context, attrs), BalloonView {

    override val paint: Paint by lazy { createPaint() }

    /**
     * These shapes are lazy, so they take width and height from the first draw and keep them if
     * the view is later resized.
     */
    override val rectF: RectF by lazy { createRectF(width, height) }

    override val trianglePath: Path by lazy { createTrianglePath(width, height) }

    var balloonColor = context.resources.getColor(R.color.ok_button)
    var balloonHighlightedColor = context.resources.getColor(R.color.ok_button_highlighted)

    init {
        isAllCaps = false
        typeface = Typeface.DEFAULT_BOLD
        alpha = 0.95f
    }

    override fun onDraw(canvas: Canvas?) {
        // Pressed and disabled states share the highlighted color.
        val color = if (isPressed || !isEnabled) balloonHighlightedColor else balloonColor
        paint.color = color
        drawBalloon(canvas)
        super.onDraw(canvas)
    }

    override fun setBackgroundResource(resid: Int) {
        // do nothing
    }
}
