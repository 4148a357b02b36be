/*
 * Shows one question and answer pair, each with a title that stays hidden until its text is set.
 * reset hides both titles and blanks both texts, and the two setters show the matching title
 * again. animateColors fades all four text views from their current colors to one target color.
 * While the fade runs, the two title views also get a pill-shaped outline in the same color.
 */
package systems.ixnovio.robotsns.view.home.partial

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.HistoryViewBinding

class HistoryView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding = DataBindingUtil.inflate<HistoryViewBinding>(LayoutInflater.from(context), R.layout.history_view, this, true)

    /**
     * INVISIBLE rather than GONE, so the hidden titles keep their space and the layout does not
     * jump when text arrives.
     */
    fun reset() {
        findViewById<TextView>(R.id.questionTitleView).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.questionTextView).text = ""
        findViewById<TextView>(R.id.answerTitleView).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.answerTextView).text = ""
    }

    var questionText: String
        get() = findViewById<TextView>(R.id.questionTextView).text.toString()
        set(value) {
            findViewById<TextView>(R.id.questionTitleView).visibility = View.VISIBLE
            // A line break tag becomes a space here, so "a<br>b" shows as "a b".
            findViewById<TextView>(R.id.questionTextView).text = value.replace("<br>", " ")
        }

    var answerText: String
        get() = findViewById<TextView>(R.id.answerTextView).text.toString()
        set(value) {
            findViewById<TextView>(R.id.answerTitleView).visibility = View.VISIBLE
            // Unlike the question, the tag is removed with no space, so "a<br>b" shows as "ab".
            findViewById<TextView>(R.id.answerTextView).text = value.replace("<br>", "")
        }

    fun animateColors(color: Int, duration: Long) {
        arrayOf<TextView>(
                findViewById(R.id.questionTitleView),
                findViewById(R.id.questionTextView),
                findViewById(R.id.answerTitleView),
                findViewById(R.id.answerTextView)
        ).apply {
            // Each animator starts from the view's current text color, so a second call during a
            // fade carries on from the shade already shown.
            this.forEach { createAnimator(it, color, duration).start() }
        }
    }

    // Fades the text color; the title views also get a rounded outline in the same color
    private fun createAnimator(textView: TextView, endColor: Int, duration: Long) = GradientDrawable().let { gradient ->
        val strokeWidth = resources.getDimensionPixelSize(R.dimen.history_title_stroke_width)
        // One GradientDrawable is created per animator and updated on every frame rather than
        // rebuilt.
        ValueAnimator().apply {
            setIntValues(textView.currentTextColor, endColor)
            setEvaluator(ArgbEvaluator())
            addUpdateListener { animator ->
                val color = animator.animatedValue as Int
                textView.setTextColor(color)
                // Only the two title views get the outline; the text views change color only.
                if (textView in arrayOf(findViewById<TextView>(R.id.questionTitleView), findViewById<TextView>(R.id.answerTitleView))) {
                    // Half the view height gives fully rounded ends, and it is read on each frame
                    // so it follows the current size.
                    gradient.setCornerRadius(textView.height / 2f)
                    gradient.setStroke(strokeWidth, color)
                    textView.setBackgroundDrawable(gradient)
                }
            }
            this.duration = duration
        }
    }

}
