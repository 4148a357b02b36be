package systems.ixnovio.robotsns.data

import systems.ixnovio.robotsns.model.Robot

/**
 * A file to fetch for a robot: its thumbnail or its animation zip.
 */
class DownloadRequest(val robot: Robot, val url: String)
