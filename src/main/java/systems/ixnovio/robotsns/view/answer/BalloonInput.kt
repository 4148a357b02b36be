/*
 * A text field that paints a balloon shape in balloonColor behind its text, using the drawing
 * helpers from BalloonView. The path, rectangle and paint are each built once, on first access,
 * from the width and height at that moment, and are kept after that.
 */
package systems.ixnovio.robotsns.view.answer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import systems.ixnovio.robotsns.R

class BalloonInput(context: Context) : EditText(context), BalloonView {

    override val trianglePath: Path by lazy {
        createTrianglePath(width, height)
    }
    override val rectF: RectF by lazy {
        createRectF(width, height)
    }

    override val paint: Paint by lazy {
        createPaint()
    }

    /**
     * Read on every draw, so a new value shows on the next draw.
     */
    var balloonColor = resources.getColor(R.color.ok_button)

    init {
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        inputType = InputType.TYPE_CLASS_TEXT
        setHintTextColor(Color.argb(180, 255, 255, 255))
    }

    override fun onDraw(canvas: Canvas?) {
        paint.color = balloonColor
        drawBalloon(canvas)
        // The balloon is drawn first so the text is painted over it.
        super.onDraw(canvas)
    }

}
