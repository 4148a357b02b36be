/*
 * Wraps a response's audio assets; null when the body lacks them.
 */
package systems.ixnovio.robotsns.network

import systems.ixnovio.robotsns.model.AudioAsset

class AudioAssetsResponse(val audios: List<AudioAsset>? = null)
