/*
 * A dialogue button bar that switches between a talk button and a row of selectable answers.
 * createBinding inflates the layout, binds this view as its view model, sets the answer row and
 * the loading indicator gone, and registers this view as the answer row's listener. showAnswers
 * hides the talk button, shows the answer row and clears inputText. Selecting an answer reverses
 * that swap before the base class handles the selection.
 */
package systems.ixnovio.robotsns.view.home.dialogue

import android.content.Context
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.dialogue_balloon_buttons_view.view.*

import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.DialogueBalloonButtonsViewBinding
import systems.ixnovio.robotsns.model.Answer
import systems.ixnovio.robotsns.model.RobotFeature
import systems.ixnovio.robotsns.model.WebSearchHistory
import systems.ixnovio.robotsns.util.ViewUtils
import systems.ixnovio.robotsns.view.answer.AnswerInputView
import systems.ixnovio.robotsns.view.answer.AnswerType

class DialogueBalloonButtonsView(context: Context?, attrs: AttributeSet?) : DialogueButtonsView(context, attrs) {
    /**
     * Latest typed answer text; it stays null while the input is blank and is reset each time a
     * new set of answers is shown.
     */
    var inputText: String? = null

    override fun createBinding(context: Context?) {
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<DialogueBalloonButtonsViewBinding>(inflater, R.layout.dialogue_balloon_buttons_view, this, true)
        binding.viewModel = this
        ViewUtils.setGone(answersLineView, true)
        answersLineView.listener = this
        ViewUtils.setGone(binding.loading, true)
        // The animated loading resource is loaded even though the indicator starts gone, so it is
        // ready whenever the view is shown.
        Glide.with(context).load(R.raw.loading).into(binding.loading)
    }

    override fun showAnswers(answers: List<Answer>, type: AnswerType) {
        // The search-history placeholder is replaced by an answer built from the stored searches
        val answersWithSearchHistory = answers.map {
            if (it.text == RobotFeature.SEARCH_HISTORY.rawValue) searchHistoryAnswer() else it
        }
        ViewUtils.setGone(talkButton, true)
        ViewUtils.setGone(answersLineView, false)
        answersLineView.addAnswers(answersWithSearchHistory, type)
        inputText = null
    }

    private fun searchHistoryAnswer(): Answer {
        val webSearchHistory = WebSearchHistory()
        // Uses only the first stored search: a history whose first entry is "cats" gives the
        // system answer "%Web検索:cats%", and an empty history falls back to the plain search
        // feature answer.
        return webSearchHistory.searchHistory.firstOrNull()?.let {
            Answer("%Web検索:$it%", isSystem = true)
        } ?: Answer(RobotFeature.SEARCH.rawValue)
    }

    override fun onAnswerSelected(answer: Answer, index: Int, sender: AnswerInputView) {
        ViewUtils.setGone(answersLineView, true)
        ViewUtils.setGone(talkButton, false)
        // The talk button comes back disabled, and the base-class handling runs only after the
        // answer row is hidden.
        talkButton.isEnabled = false
        super.onAnswerSelected(answer, index, sender)
    }

    override fun onAnswerInputChanged(sender: AnswerInputView, text: String) {
        // Whitespace-only input such as "  " is stored as null.
        inputText = if (text.isBlank()) null else text
    }

    fun reshowAnswerButtons() {
        ViewUtils.setGone(answersLineView, true)
    }

    fun hideAnswers() {
        ViewUtils.setGone(answersLineView, false)
        ViewUtils.setGone(talkButton, true)
    }
}
