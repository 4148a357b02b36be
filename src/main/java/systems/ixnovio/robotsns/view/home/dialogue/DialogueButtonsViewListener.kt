package systems.ixnovio.robotsns.view.home.dialogue

import systems.ixnovio.robotsns.model.Answer
import systems.ixnovio.robotsns.view.answer.AnswerView

interface DialogueButtonsViewListener {
    fun onTalkButtonClicked()
    fun onAnswerSelected(answer: Answer, index: Int, sender: AnswerView)
    /**
     * Story and feature callbacks default to no-ops; implementers override only those they need.
     */
    fun onStoryPrevClicked() {}
    fun onStoryNextClicked() {}
    fun onStoryFinished() {}
    fun onFeatureButtonClicked() {}
}
