package systems.ixnovio.robotsns.network

/**
 * The client configuration; the app reads none of it.
 */
class Configs
