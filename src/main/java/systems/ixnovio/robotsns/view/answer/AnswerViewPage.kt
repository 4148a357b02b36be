/*
 * Shows a list of answers as buttons inside a layout chosen by the caller, plus an optional text
 * field, all inflated through data binding. setAnswers empties the bottom area, shows the text
 * field only for INPUT, inflates the layout, hides every button slot, then fills one slot per
 * answer. An answer with an image gets a new image button in place of its slot. Answer clicks,
 * arrow taps and text edits all go to answerView through null-safe calls, so nothing is reported
 * until it is set.
 */
package systems.ixnovio.robotsns.view.answer

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.AnswerViewBinding
import systems.ixnovio.robotsns.model.Answer

class AnswerViewPage(context: Context): ConstraintLayout(context) {

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this page.
     */
    val binding: AnswerViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.answer_view, this, true)

    init {
        binding.presenter = this
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Sends the whole current text after each edit, read from the field rather than from
            // the editable argument.
            answerView?.setInputText(binding.editText.text.toString())
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    fun setAnswers(answers: List<Answer>, offset: Int, layout: Int, type: AnswerType) {
        binding.bottomLayout.removeAllViews()
        binding.editText.visibility = if (AnswerType.INPUT == type) View.VISIBLE else View.GONE
        binding.editText.addTextChangedListener(textWatcher)
        // With a non-null root, inflate attaches the layout and returns the root itself,
        // bottomLayout; since that was just emptied, child 0 below is the new layout's top view.
        val answerLayout = View.inflate(context, layout, binding.bottomLayout) as ConstraintLayout
        val container = answerLayout.getChildAt(0) as ConstraintLayout
        // INVISIBLE rather than GONE, so unused slots keep their place in the constraints.
        for (n in 0 until container.childCount) {
            container.getChildAt(n).visibility = View.INVISIBLE
        }
        // Answer i fills slot i, so the layout needs at least as many slots as there are answers.
        answers.forEachIndexed { i, answer ->
            val b: Button = makeButton(container, i, answer)
            b.text = Html.fromHtml(answer.displayText)
            b.visibility = View.VISIBLE
            b.setBackgroundResource(resourceForButton(i, offset, type, answers))
            b.setOnClickListener {
                // Reports the index across pages: offset 12 and i 2 give 14.
                answerView?.onAnswerSelected(answer, offset + i)
            }
        }
    }
    /**
     * Returns slot i, or for an image answer a new button that copies that slot's layout params,
     * shows the image above its text and hides the slot. addView appends, so the indices of later
     * slots do not change.
     */
    private fun makeButton(container: ConstraintLayout, i: Int, answer: Answer): Button {
        var b = container.getChildAt(i) as Button
        val img = answer.imageResource
        if (null != img) {
            b = LayoutInflater.from(context).inflate(R.layout.image_answer_button, null) as Button
            b.layoutParams = container.getChildAt(i).layoutParams
            b.setCompoundDrawablesWithIntrinsicBounds(
                null,
                b.resources.getDrawable(img),
                null,
                null
            )
            container.addView(b)
            container.getChildAt(i).visibility = View.INVISIBLE
        }
        return b
    }
    /**
     * Only the second of exactly two answers on the first page gets the ng background (offset 0, i
     * 1). For FEATURE, every button gets ng when offset is 0, 12, 24 and so on. All other cases
     * get ok.
     */
    private fun resourceForButton(i: Int, offset: Int, type: AnswerType, answers: List<Answer>): Int {
        return if (offset == 0 && i == 1 && answers.size == 2) {
            R.drawable.ng_answer_button_back
        } else if (type == AnswerType.FEATURE && offset % 12 == 0) {
            R.drawable.ng_answer_button_back
        } else {
            R.drawable.ok_answer_button_back
        }
    }

    fun onLeftArrowClick() {
        answerView?.onLeftArrowClick()
    }
    fun onRightArrowClick() {
        answerView?.onRightArrowClick()
    }

    var answerView: DefaultAnswerView? = null
}
