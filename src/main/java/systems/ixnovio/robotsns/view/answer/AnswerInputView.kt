package systems.ixnovio.robotsns.view.answer

import systems.ixnovio.robotsns.model.Answer

/**
 * A view that offers answers and may take typed input.
 */
interface AnswerInputView {
    val inputText: String
    var answers: List<Answer>
    fun addAnswers(answers: List<Answer>, type: AnswerType)
}
