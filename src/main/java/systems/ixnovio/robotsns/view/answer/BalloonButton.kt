/*
 * Draws a BalloonView shape behind the button's normal text, picking the fill colour on every
 * draw. The balloon and highlighted colours start from resources and can be replaced at runtime.
 * Changing either colour or the style redraws the button.
 */
package systems.ixnovio.robotsns.view.answer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.Button
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Answer

/**
 * A button drawn as a speech balloon; it darkens while pressed or disabled.
 */
class BalloonButton(context: Context, attrs: AttributeSet?) : Button(context, attrs), BalloonView {
    /**
     * Lazy, so the box and tail are measured from width and height at first use. After that they
     * keep those sizes even if the button is later resized.
     */
    override val paint: Paint by lazy { createPaint() }
    override val rectF: RectF by lazy { createRectF(width, height) }
    override val trianglePath: Path by lazy { createTrianglePath(width, height) }

    private var balloonColor = context.resources.getColor(R.color.ok_button)
    private var balloonHighlightedColor = context.resources.getColor(R.color.ok_button_highlighted)

    /** A system answer (from the user's history) is drawn in the highlighted colour. */
    var style: Answer.Style = Answer.Style.NORMAL
        set(value) {
            field = value
            invalidate()
        }

    init {
        // A transparent background leaves only the balloon shape visible behind the text.
        setBackgroundColor(0)
    }

    fun setBalloonColor(color: Int) {
        balloonColor = color
        invalidate()
    }

    fun setBalloonHighlightedColor(color: Int) {
        balloonHighlightedColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        // Pressed, disabled and SYSTEM-style buttons all share the highlighted colour. Any other
        // state uses the balloon colour.
        paint.color = if (isPressed || !isEnabled || style == Answer.Style.SYSTEM) balloonHighlightedColor else balloonColor
        drawBalloon(canvas)
        // The balloon is painted before super.onDraw, so the text lands on top of it.
        super.onDraw(canvas)
    }
}
