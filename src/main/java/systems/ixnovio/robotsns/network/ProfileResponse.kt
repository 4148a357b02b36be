/*
 * Wraps the user's profile; null when the body lacks it.
 */
package systems.ixnovio.robotsns.network

import systems.ixnovio.robotsns.model.Profile

class ProfileResponse(val profile: Profile? = null)
