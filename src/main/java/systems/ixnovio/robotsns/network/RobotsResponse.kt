package systems.ixnovio.robotsns.network

import systems.ixnovio.robotsns.model.Robot

/**
 * The robot catalogue, and the ids of the robots the user has added.
 */
class RobotsResponse(val robots: List<Robot>? = null, val using: List<Int>? = null)
