/*
 * Callback for a SelectView's OK press, with one flag per answer.
 */
package systems.ixnovio.robotsns.view.answer

interface SelectViewListener {
    fun onSelectFinished(view: SelectView, selected: List<Boolean>)
}
