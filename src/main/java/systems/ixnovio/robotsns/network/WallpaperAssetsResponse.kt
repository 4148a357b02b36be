/*
 * Wraps a response's wallpaper assets; null when the body lacks them.
 */
package systems.ixnovio.robotsns.network

import systems.ixnovio.robotsns.model.WallpaperAsset

class WallpaperAssetsResponse(val wallpapers: List<WallpaperAsset>? = null)
