package systems.ixnovio.robotsns.event

/**
 * End of a robot asset download; error is null on success.
 */
class AssetDownloadCompletedEvent(val robotId: String, val zipUrl: String, val error: Throwable?)
