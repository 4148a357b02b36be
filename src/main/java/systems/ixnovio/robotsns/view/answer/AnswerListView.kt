package systems.ixnovio.robotsns.view.answer

/** Presenter of the answer pager layout; its button closes the answers. */
interface AnswerListView {
    fun onButtonClick()
}
