/*
 * Extension helpers pick a robot's thumbnail, LWF and JSON model entries out of its asset list by
 * matching URLs and extensions, then report whether they exist through Asset.exists.
 */
package systems.ixnovio.robotsns.model

import android.content.Context

val Robot.thumbAsset: Asset?
    get() = assets.find { it.zipUrl == thumbUrl }

fun Robot.existsThumb(context: Context): Boolean {
    // A robot with no asset matching thumbUrl counts as having no thumbnail.
    return thumbAsset?.exists(context) ?: false
}

val Robot.lwfAssets: List<Asset>
    get() = assets.filter { it.zipUrl == zipUrl && it.ext == "lwf" }

fun Robot.existsLwfs(context: Context): Boolean {
    // One existing LWF asset is enough; an empty list gives false.
    return lwfAssets.any { it.exists(context) }
}

val Robot.modelAsset: Asset?
    get() = assets.find { it.zipUrl == zipUrl && it.ext == "json" }

fun Robot.existsModel(context: Context): Boolean {
    return modelAsset?.exists(context) ?: false
}
