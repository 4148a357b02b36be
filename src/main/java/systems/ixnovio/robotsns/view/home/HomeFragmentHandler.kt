package systems.ixnovio.robotsns.view.home

/**
 * The two debug buttons of the home layouts.
 */
interface HomeFragmentHandler {
    fun onFirstButtonClicked()
    fun onSecondButtonClicked()
}
