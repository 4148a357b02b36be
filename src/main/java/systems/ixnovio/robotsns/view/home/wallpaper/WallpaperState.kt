package systems.ixnovio.robotsns.view.home.wallpaper

import systems.ixnovio.robotsns.model.Scenario
import systems.ixnovio.robotsns.scenario.ScenarioController
import systems.ixnovio.robotsns.wallpaper.Wallpaper
import systems.ixnovio.robotsns.wallpaper.WallpaperController

// The wallpaper controller under the names the home background uses.

/** The scenario whose comment and background pick the wallpaper. */
fun ScenarioController.selectedWallpaper() = scenario

fun WallpaperController.select(scenario: Scenario?) {
    this.scenario = scenario
}

fun WallpaperController.isChanged() = hasChange

fun WallpaperController.current(): Wallpaper = current

fun WallpaperController.markApplied(wallpaper: Wallpaper) {
    using = wallpaper
}
