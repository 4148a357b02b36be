/*
 * Shows up to eight answer buttons in four rows of two, with the last visible one serving as OK,
 * so the user can pick one answer or, with allowMulti, several. setAnswers runs the setup in
 * order: it chooses the visible buttons, binds texts and clicks, configures OK, then sizes them.
 * OK reports the selection to the listener, and slideIn and slideOut move the view on and off
 * screen along one axis.
 */
package systems.ixnovio.robotsns.view.answer

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.select_view.view.*
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.SelectViewBinding
import systems.ixnovio.robotsns.model.Answer
import systems.ixnovio.robotsns.util.AnimationUtils
import systems.ixnovio.robotsns.util.TimeUtils
import systems.ixnovio.robotsns.view.answer.AnswerButton.AnswerType

class SelectView constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {

    /**
     * Set by slideIn so that slideOut leaves in the same direction.
     */
    var lateralSlide = false

    var allowMulti = false

    var listener: SelectViewListener? = null

    private var answers: List<Answer> = emptyList()
    private var buttons: List<AnswerButton> = emptyList()
    // All buttons except the trailing OK button
    private val answerButtons: List<AnswerButton>
        get() = buttons.subList(0, buttons.lastIndex)

    /**
     * Text of the first answer button that is ON, or an empty string when none is; setting it is
     * ignored in multi-select mode.
     */
    var value: String
        get() = answerButtons.find { it.type == AnswerType.ON }?.text?.toString() ?: ""
        set(value) {
            if (allowMulti) return
            answerButtons.forEach {
                it.type = if (it.text == value) AnswerType.ON else AnswerType.OFF
            }
        }

    /**
     * Texts of all ON answer buttons in display order; setting is ignored unless allowMulti is
     * true, and buttons whose text is not listed turn OFF.
     */
    var values: List<String>
        get() = answerButtons.filter { it.type == AnswerType.ON }.map{ it.text.toString() }
        set(values) {
            if (!allowMulti) return
            answerButtons.forEach {
                it.type = if (values.contains(it.text)) AnswerType.ON else AnswerType.OFF
            }
        }

    private val binding: SelectViewBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.select_view, this, true)
    }

    /**
     * Moves the view one full screen width or height away, then animates it back by the same
     * amount; context must be an Activity for the cast.
     */
    fun slideIn(lateral: Boolean = false) {
        lateralSlide = lateral
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
        if (lateral) {
            val offset = dm.widthPixels.toFloat()
            x += offset
            animate().xBy(-offset).start()
        }
        else {
            val offset = dm.heightPixels.toFloat()
            y += offset
            animate().yBy(-offset).start()
        }
    }

    fun slideOut() {
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
        // Removes the view from its parent once the exit animation ends.
        val animator = animate().setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                (parent as? ViewGroup)?.removeView(this@SelectView)
            }
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {}
        })
        if (lateralSlide) {
            animator.xBy(dm.widthPixels.toFloat()).start()
        }
        else {
            animator.yBy(dm.heightPixels.toFloat()).start()
        }
    }

    /**
     * Order matters: binding and OK setup need the collected buttons, and sizing reads the row4
     * visibility that collectVisibleButtons sets.
     */
    fun setAnswers(answers: List<Answer>) {
        this.answers = answers
        buttons = collectVisibleButtons(answers)
        bindAnswers(answers)
        setupOkButton()
        updateButtonSizes(answers)
    }

    private fun collectVisibleButtons(answers: List<Answer>): List<AnswerButton> {
        // One extra slot for OK, capped at eight; e.g. 3 answers give 4 buttons filling rows 1–2,
        // while 2 answers give 3, so row2 shows only button0.
        val buttonCount = minOf(answers.size + 1, 8)
        val list = mutableListOf<AnswerButton>()
        listOf(row1, row2, row3, row4).forEachIndexed { i, view ->
            view.visibility = if (i * 2 < buttonCount) VISIBLE else GONE
            val b1 = view.findViewById<View>(R.id.button1)
            b1.visibility = if (i * 2 + 1 < buttonCount) VISIBLE else GONE
            if (view.visibility == VISIBLE) {
                list += view.findViewById<AnswerButton>(R.id.button0)
            }
            if (view.findViewById<View>(R.id.button1).visibility == VISIBLE) {
                list += view.findViewById<AnswerButton>(R.id.button1)
            }
        }
        return list.toList()
    }

    private fun bindAnswers(answers: List<Answer>) {
        // zip stops at the shorter list, so answers beyond seven stay unbound and the OK button
        // gets no answer.
        answers.zip(buttons).forEach { it.second.apply {
            text = it.first.displayText
            type = AnswerType.OFF
            setOnClickListener {
                if (allowMulti) {
                    toggle()
                    return@setOnClickListener
                }

                // Single-select: the clicked button turns ON and every other answer button turns
                // OFF, skipping OK.
                buttons.forEach {
                    if (it.type == AnswerType.OK) return@forEach
                    it.type = if (it == this) AnswerType.ON else AnswerType.OFF
                }
            }
        } }
    }

    private fun setupOkButton() {
        val b = buttons.last()
        b.text = "OK"
        b.type = AnswerType.OK
        b.setOnClickListener {
            AnimationUtils.animateClick(b, TimeUtils.secondsToMillis(5) / 10)
            // One Boolean per answer button, in display order, true where it is ON.
            listener?.onSelectFinished(this, answerButtons.map { it.type == AnswerType.ON })
        }
    }

    private fun updateButtonSizes(answers: List<Answer>) {
        val buttonTextLengths = answers.map { it.displayText.length }
        // Elvis binds tighter than <, so the longest length (10 with no answers) is compared: "No"
        // (2) gives 30f, "Yes" (3) gives 20f.
        val textSize = if (buttonTextLengths.max() ?: 10 < 3 ) 30.0f else 20.0f
        val btnSize = getButtonSize()
        buttons.forEach { it.apply {
            layoutParams.width = btnSize
            layoutParams.height = btnSize
            this.textSize = textSize
        } }
    }

    /**
     * row4 is visible only with seven or eight buttons, i.e. six or more answers, which selects
     * the smaller size.
     */
    private fun getButtonSize() = (findViewById<View>(R.id.row4).visibility == VISIBLE).let {
        if (it) R.dimen.small_answer_button_size else R.dimen.answer_button_size
    }.let {
        context.resources.getDimensionPixelSize(it)
    }
}
