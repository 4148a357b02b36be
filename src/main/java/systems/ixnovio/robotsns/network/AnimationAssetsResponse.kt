/*
 * Wraps a response's animation assets; null when the body lacks them.
 */
package systems.ixnovio.robotsns.network

import systems.ixnovio.robotsns.model.AnimationAsset

class AnimationAssetsResponse(val animations: List<AnimationAsset>? = null)
