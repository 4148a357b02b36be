/*
 * Draws a filled rounded box over the top 85% of the view and a triangular tail in the bottom 15%.
 * The implementer supplies the paint, box and path, usually from the create helpers here.
 */
package systems.ixnovio.robotsns.view.answer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

/**
 * A speech balloon drawn behind a view's content: a rounded box with a tail at the bottom left.
 */
interface BalloonView {
    val paint: Paint
    val rectF: RectF
    val trianglePath: Path

    fun createPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    fun createRectF(width: Int, height: Int) = RectF(0f, 0f, width.toFloat(), height * (1 - TAIL))

    fun createTrianglePath(width: Int, height: Int) = Path().apply {
        // For example, at 200 by 100 px the box ends at y = 85. The tail runs from x 30 to 60
        // along that edge down to the point (24, 100).
        moveTo(width * 0.15f, height * (1 - TAIL))
        lineTo(width * 0.3f, height * (1 - TAIL))
        lineTo(width * 0.12f, height.toFloat())
        close()
    }

    fun drawBalloon(canvas: Canvas?) {
        // A radius of half the box height makes both ends fully round.
        val radius = rectF.height() / 2
        canvas?.drawRoundRect(rectF, radius, radius, paint)
        canvas?.drawPath(trianglePath, paint)
    }

    companion object {
        private const val TAIL = 0.15f
    }
}
