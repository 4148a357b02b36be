package systems.ixnovio.robotsns.network

/**
 * The latest data revision; the app reads none of it.
 */
class DataRevisionsResponse
