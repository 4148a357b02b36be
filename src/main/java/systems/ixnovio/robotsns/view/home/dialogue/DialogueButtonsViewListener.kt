/*
 * Callbacks a dialogue button view sends to its owner; only talk clicks and answer selection must
 * be implemented, while the story and feature callbacks default to doing nothing.
 */
package systems.ixnovio.robotsns.view.home.dialogue

import systems.ixnovio.robotsns.model.Answer
import systems.ixnovio.robotsns.view.answer.AnswerInputView

interface DialogueButtonsViewListener {
    fun onTalkButtonClicked()
    fun onAnswerSelected(answer: Answer, index: Int, sender: AnswerInputView)
    fun onStoryPrevClicked() {}
    fun onStoryNextClicked() {}
    fun onStoryFinished() {}
    fun onFeatureButtonClicked() {}
}
