package systems.ixnovio.robotsns.event

/**
 * Progress of a robot asset download, from 0 to 1.
 */
class AssetDownloadProgressChangedEvent(val robotId: String, val zipUrl: String, val progress: Float)
