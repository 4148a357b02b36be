package systems.ixnovio.robotsns.view.debug

/**
 * One row of the profile list: the item's title and its current value (null when not set).
 */
class ProfileListItem(val title: String, val value: String?)
