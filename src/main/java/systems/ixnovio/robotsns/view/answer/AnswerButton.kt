package systems.ixnovio.robotsns.view.answer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Button

/**
 * A choice in a select sheet: on, off, or the sheet's OK button, each in its own colour.
 */
class AnswerButton(context: Context, attrs: AttributeSet?) : Button(context, attrs) {

    enum class AnswerType(val color: Int) {
        ON(Color.rgb(255, 140, 0)),
        OFF(Color.rgb(120, 120, 120)),
        OK(Color.rgb(46, 139, 87))
    }

    var type: AnswerType = AnswerType.OFF
        set(value) {
            field = value
            setBackgroundColor(value.color)
        }

    init {
        setTextColor(Color.WHITE)
        setBackgroundColor(type.color)
    }

    fun toggle() {
        type = if (type == AnswerType.ON) AnswerType.OFF else AnswerType.ON
    }
}
