package systems.ixnovio.robotsns.event

/**
 * The greenrobot bus under this package's name, so both imports reach the one default bus.
 */
typealias EventBus = org.greenrobot.eventbus.EventBus
