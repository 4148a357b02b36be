/*
 * Shows a row of answer choices and reports the user's actions to a listener. Each addAnswers call
 * drops GOOGLE_CALENDAR answers, clears the row, and builds a text input for each INPUT answer and
 * an inflated balloon button for each other answer. It then sizes the views, starts each one's
 * entry animation with a growing delay and scrolls back to the start. Clicks, deletions, edits and
 * search actions go to the listener, passing this view as the sender.
 */
package systems.ixnovio.robotsns.view.answer

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.max
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.AnswersLineViewBinding
import systems.ixnovio.robotsns.model.Answer
import systems.ixnovio.robotsns.model.RobotFeature
import systems.ixnovio.robotsns.util.TimeUtils
import systems.ixnovio.robotsns.util.toPixel
import systems.ixnovio.robotsns.util.setGone

class AnswersLineView : ConstraintLayout, AnswerInputView {
    val binding : AnswersLineViewBinding
    var listener : AnswerViewListener? = null

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this view;
     * there is only this constructor, the one that takes attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.answers_line_view,
                this,
                true)
    }

    override var inputText = ""
    override var answers : List<Answer> = emptyList()

    override fun addAnswers(answers: List<Answer>, type: AnswerType) {
        // The filtered list is what gets stored, so every index given to the listener counts
        // positions in it, not in the argument.
        this.answers = answers.filter { it.feature != RobotFeature.GOOGLE_CALENDAR }
        // Clearing first keeps views from an earlier call from piling up.
        binding.buttonsArea.removeAllViews()
        // One params object is computed from the filtered list and shared by every view that has
        // no width of its own.
        val params = defaultLayoutParams(this.answers)

        this.answers.forEachIndexed { index, answer ->
            val view = if (answer.type == AnswerItemType.INPUT) {
                createInput(answer)
            } else {
                createButton(answer, index)
            }

            // A copy is made before its width is set, so the shared params used by other views
            // stay unchanged.
            if (answer.width != null) {
                view.layoutParams = LayoutParams(params)
                view.layoutParams.width = answer.width!!.toPixel(context)
            } else {
                view.layoutParams = params
            }

            // The delay grows with the index; if secondsToMillis(3) returns 3000, the fourth view
            // waits 300.
            val delay = TimeUtils.secondsToMillis(index) / 10

            animate(view, delay)
            binding.buttonsArea.addView(view)
        }
        binding.scrollView.scrollTo(0, 0)
    }

    private fun defaultLayoutParams(answers: List<Answer>) =
            if (answers.size <= 3 && answers.none { it.width != null }) {
                LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            } else {
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            }

    private fun createInput(answer: Answer) = BalloonInput(context).apply {
        hint = answer.text
        // Only IME_ACTION_SEARCH reports completion; returning false leaves the action unconsumed,
        // so the editor's default handling still runs.
        setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                listener?.onAnswerInputCompleted(this@AnswersLineView, v.text.toString())
            }
            false
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This fires on every edit and passes the full current text, not just the change.
                listener?.onAnswerInputChanged(this@AnswersLineView, s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun createButton(answer: Answer, index: Int) =
            LayoutInflater.from(context).inflate(R.layout.answers_line_item, null).apply {

                findViewById<BalloonButton>(R.id.balloonButton).also {
                    it.text = Html.fromHtml(answer.displayText)
                    it.textSize = 18f
                    answer.backgroundColor?.let { color ->
                        val balloon = color.toInt()
                        // For example 0xFF886644 gives a highlight of 0xFF553311, and a channel of
                        // 0x20 drops to 0; alpha is kept.
                        it.setBalloonColor(balloon)
                        // Highlight is a darker shade: each channel 0x33 lower, never below 0
                        it.setBalloonHighlightedColor(Color.argb(Color.alpha(balloon), max(Color.red(balloon) - 0x33, 0),
                                max(Color.green(balloon) - 0x33, 0), max(Color.blue(balloon) - 0x33, 0)))
                    }
                    it.style = answer.style
                    it.setOnClickListener {
                        // The index is captured when the button is built.
                        listener?.onAnswerSelected(answer, index, this@AnswersLineView)
                    }
                }

                findViewById<ImageButton>(R.id.deleteButton).setOnClickListener {
                    (it.parent.parent as ViewGroup).removeView(it.parent as View)
                    listener?.onDeleteSelected(index, this@AnswersLineView)
                }

                findViewById<ImageButton>(R.id.deleteButton).setGone(!answer.removable)

                findViewById<TextView>(R.id.historyLabel).setGone(!answer.showHistoryLabel)
            }

    private fun animate(view: View, delay: Long) {
        // A new animation is loaded for each view because each one gets its own startOffset.
        val anim = AnimationUtils.loadAnimation(context, R.anim.answers_line_start)
        anim.startOffset = delay
        view.startAnimation(anim)
    }
}
