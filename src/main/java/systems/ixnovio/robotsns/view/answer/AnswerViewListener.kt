/*
 * Callbacks an AnswerInputView raises; only onAnswerSelected must be implemented, the other three
 * default to empty bodies.
 */
package systems.ixnovio.robotsns.view.answer

import systems.ixnovio.robotsns.model.Answer

interface AnswerViewListener {
    fun onAnswerSelected(answer: Answer, index: Int, sender: AnswerInputView)
    fun onDeleteSelected(index: Int, sender: AnswerInputView) {}
    fun onAnswerInputChanged(sender: AnswerInputView, text: String) {}
    fun onAnswerInputCompleted(sender: AnswerInputView, text: String) {}
}
