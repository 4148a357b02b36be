/*
 * Kinds of answer set that addAnswers stores and passes on to each answer page.
 */
package systems.ixnovio.robotsns.view.answer

enum class AnswerType {
    NORMAL,
    INPUT,
    FEATURE
}
