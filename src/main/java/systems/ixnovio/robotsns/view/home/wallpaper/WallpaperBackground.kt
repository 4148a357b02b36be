/*
 * Applies the current scenario's wallpaper to the home screen. When the wallpaper controller
 * reports a change, Glide cross-fades the background image to the new wallpaper. At the same time,
 * the message and history views animate their text colours to the wallpaper's text colour. The
 * image source depends on the wallpaper: a local "original" loads from its uri, any other local
 * one from a drawable resource named by its file, and a remote one from its file string.
 */
package systems.ixnovio.robotsns.view.home.wallpaper

import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.DrawableTypeRequest
import com.bumptech.glide.Glide
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.view.home.HomeFragment
import systems.ixnovio.robotsns.view.home.dialogue.MessageView
import systems.ixnovio.robotsns.view.home.partial.HistoryView
import systems.ixnovio.robotsns.wallpaper.Wallpaper

/**
 * Used in milliseconds for the cross-fade and passed to both colour animations, so all three run
 * together.
 */
private val duration = 1500L

internal fun HomeFragment.updateWallpaper() {
    wallpaperController.scenario = scenarioController.scenario
    if (!wallpaperController.hasChange) {
        return
    }
    val wallpaper = wallpaperController.current
    // This returns before `using` is set, so the background and text colours are left as they are.
    if (wallpaper.name == "transparent") {
        return
    }

    // Recorded as the wallpaper in use before the background and colours are changed.
    wallpaperController.using = wallpaper
    changeBackground(this, wallpaper)
    changeTextColors(this, wallpaper)
}

private fun changeBackground(fragment: HomeFragment, wallpaper: Wallpaper) {
    val imageRequest = createImageRequest(fragment, wallpaper).centerCrop()
    // The drawable on screen serves as the placeholder, so the fade starts from the old wallpaper
    // instead of a blank view. A failed load shows back_a_default.
    val shownDrawable = fragment.requireView().findViewById<ImageView>(R.id.background).drawable
    imageRequest.placeholder(shownDrawable).crossFade(duration.toInt()).error(R.drawable.back_a_default)
        .into(fragment.requireView().findViewById<ImageView>(R.id.background))
}

private fun createImageRequest(fragment: HomeFragment, wallpaper: Wallpaper): DrawableTypeRequest<out Any> {
    return if (wallpaper.source == Wallpaper.Source.LOCAL) {
            if (wallpaper.name == "original") {
                Glide.with(fragment).load(wallpaper.uri)
            } else {
                // getIdentifier returns 0 when no drawable has that name.
                val identifier = fragment.requireContext().let {
                    it.resources.getIdentifier(wallpaper.file, "drawable", it.packageName)
                }
                Glide.with(fragment).load(identifier)
            }
        } else {
            Glide.with(fragment).load(wallpaper.file)
        }
}

private fun changeTextColors(fragment: HomeFragment, wallpaper: Wallpaper) {
    // parseColor throws IllegalArgumentException for a string it cannot parse, such as an empty
    // one.
    val textColor = Color.parseColor(wallpaper.textColor)
    fragment.requireView().findViewById<MessageView>(R.id.messageView).run {
        this.animateTextColor(textColor, animationDuration = duration)
    }
    fragment.requireView().findViewById<HistoryView>(R.id.history).run {
        this.animateColors(textColor, duration)
    }
}
