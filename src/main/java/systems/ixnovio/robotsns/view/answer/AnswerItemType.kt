package systems.ixnovio.robotsns.view.answer

/** How one answer is offered: a button, or a text field. */
enum class AnswerItemType {
    BUTTON,
    INPUT
}
