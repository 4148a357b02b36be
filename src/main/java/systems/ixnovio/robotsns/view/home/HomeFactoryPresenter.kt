/*
 * The single action that the factory page's layout calls when its button is tapped.
 */
package systems.ixnovio.robotsns.view.home

interface HomeFactoryPresenter {
    fun onActionButtonClicked()
}
