package systems.ixnovio.robotsns.view.main

/**
 * The four main tabs. TabPageActivity.pages gives their order in the tab bar and the pager.
 */
enum class TabPage {
    HOME,
    ANALYSIS,
    LIFE_LOG,
    MENU
}
