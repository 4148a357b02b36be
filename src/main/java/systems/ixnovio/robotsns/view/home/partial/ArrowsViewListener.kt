/*
 * Callbacks for taps on the left and right arrows of an ArrowsView.
 */
package systems.ixnovio.robotsns.view.home.partial

interface ArrowsViewListener {
    fun onLeftArrowClick(view: ArrowsView)
    fun onRightArrowClick(view: ArrowsView)
}
