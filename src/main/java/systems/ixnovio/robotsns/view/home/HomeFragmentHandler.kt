package systems.ixnovio.robotsns.view.home

/**
 * The two debug buttons of the home layouts; the intelligence layout names them primary and
 * secondary.
 */
interface HomeFragmentHandler {
    fun onFirstButtonClicked()
    fun onSecondButtonClicked()
    fun onPrimaryButtonClick() = onFirstButtonClicked()
    fun onSecondaryButtonClick() = onSecondButtonClicked()
}
