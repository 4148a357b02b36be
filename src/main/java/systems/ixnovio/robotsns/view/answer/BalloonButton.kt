package systems.ixnovio.robotsns.view.answer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.Button
import systems.ixnovio.robotsns.R

/**
 * A button drawn as a speech balloon; it darkens while pressed or disabled.
 */
class BalloonButton(context: Context, attrs: AttributeSet?) : Button(context, attrs), BalloonView {
    override val paint: Paint by lazy { createPaint() }
    override val rectF: RectF by lazy { createRectF(width, height) }
    override val trianglePath: Path by lazy { createTrianglePath(width, height) }

    private var balloonColor = context.resources.getColor(R.color.ok_button)
    private var balloonHighlightedColor = context.resources.getColor(R.color.ok_button_highlighted)

    /** Look name given by the answer; it is kept for the view's owner. */
    var style: String? = null

    init {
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
        paint.color = if (isPressed || !isEnabled) balloonHighlightedColor else balloonColor
        drawBalloon(canvas)
        super.onDraw(canvas)
    }
}
