/*
 * Inflates the buttons layout with itself as the view model, so layout clicks call its on…Clicked
 * methods, which forward to the listener. At most one answer sheet is shown at a time. showAnswers
 * removes any old sheet before adding a DefaultAnswerView over the whole view. Choosing an answer
 * removes the sheet, restores the talk button and passes the answer on. resetButtons and
 * resetMessage switch between the talk button and the story area.
 */
package systems.ixnovio.robotsns.view.home.dialogue

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.DialogueButtonsViewBinding
import systems.ixnovio.robotsns.model.Answer
import systems.ixnovio.robotsns.view.answer.AnswerInputView
import systems.ixnovio.robotsns.view.answer.AnswerType
import systems.ixnovio.robotsns.view.answer.AnswerViewListener
import systems.ixnovio.robotsns.view.answer.DefaultAnswerView

/**
 * The talk button, the feature button, the story buttons and the answers of one dialogue.
 */
open class DialogueButtonsView(context: Context?, attrs: AttributeSet?) : ConstraintLayout(context, attrs), AnswerViewListener {
    var listener: DialogueButtonsViewListener? = null

    /** The answer sheet shown over the buttons, if any. */
    var answerView: View? = null
        /**
         * Changed only by showAnswers and removeAnswerView.
         */
        private set

    init {
        createBinding(context)
    }

    /**
     * Runs from init, so an override runs before the subclass's own properties are initialized.
     */
    open fun createBinding(context: Context?) {
        val binding = DataBindingUtil.inflate<DialogueButtonsViewBinding>(LayoutInflater.from(context), R.layout.dialogue_buttons_view, this, true)
        binding.setViewModel(this)
    }

    open fun showAnswers(answers: List<Answer>, type: AnswerType = AnswerType.NORMAL) {
        // Drops any sheet still shown, so two never stack.
        removeAnswerView()
        answerView = DefaultAnswerView(context).also {
            it.addAnswers(answers, type)
            it.setListener(this)
            // Fills this view, covering the buttons until an answer is chosen.
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            it.show()
        }
    }

    private fun removeAnswerView() {
        answerView?.let { removeView(it) }
        answerView = null
    }

    override fun onAnswerSelected(answer: Answer, index: Int, sender: AnswerInputView) {
        removeAnswerView()
        // Brings the talk button back to full opacity whatever alpha it had.
        findViewById<View>(R.id.talkButton).alpha = 1f
        listener?.onAnswerSelected(answer, index, sender)
    }

    /** Back to the plain buttons: the story buttons go and the talk button returns. */
    fun resetButtons() {
        removeAnswerView()
        findViewById<View>(R.id.storyArea).visibility = View.GONE
        findViewById<View>(R.id.talkButton).visibility = View.VISIBLE
    }

    /** A story starts: its buttons replace the talk button. */
    fun resetMessage() {
        removeAnswerView()
        findViewById<View>(R.id.storyArea).visibility = View.VISIBLE
        // INVISIBLE rather than GONE, so the button keeps its space and the layout around it does
        // not shift.
        findViewById<View>(R.id.talkButton).visibility = View.INVISIBLE
    }

    fun onTalkButtonClicked() {
        // The talk button fires both the talk and the feature callbacks, in that order.
        listener?.onTalkButtonClicked()
        listener?.onFeatureButtonClicked()
    }

    fun onCloseButtonClicked() {
        listener?.onStoryFinished()
    }

    fun onLaterButtonClicked() {
        // The later button is wired to the story's previous step.
        listener?.onStoryPrevClicked()
    }

    fun onSkipButtonClicked() {
        // The skip button is wired to the story's next step.
        listener?.onStoryNextClicked()
    }

    fun onReplyButtonClicked() {
        // Unlike the talk button, reply fires only the talk callback.
        listener?.onTalkButtonClicked()
    }
}
