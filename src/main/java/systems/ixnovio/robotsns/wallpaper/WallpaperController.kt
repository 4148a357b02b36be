/*
 * Chooses the wallpaper for one robot by falling through sources in order: maintenance, a story
 * file, the current comment's background, the user's explicit choice, the scenario's background,
 * then an hour-of-day default from RobotConfig. Callers set `inMaintenance`, `fileForStory` and
 * `scenario`, and record what is shown in `using`. `hasChange` compares that against `current`.
 * Each read of `current` recomputes the choice and may query the database.
 */
package systems.ixnovio.robotsns.wallpaper

import android.content.Context
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.util.Calendar
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.Robot_Table
import systems.ixnovio.robotsns.model.Scenario
import systems.ixnovio.robotsns.model.TextCommand
import systems.ixnovio.robotsns.robot.RobotConfig

/**
 * 壁紙制御クラス.
 */
class WallpaperController(val context: Context, val robotCode: String) {
    var inMaintenance: Boolean = false
    var fileForStory: String? = null
    var scenario: Scenario? = null

    /**
     * Holds the wallpaper last applied; `hasChange` compares it with `current` using `!=`.
     */
    var using: Wallpaper? = null

    val current: Wallpaper
        get() {
            if (inMaintenance) {
                // メンテ中なら無条件.
                return maintenanceWallpaper
            } else {
                // The local copy lets the null check smart-cast a mutable property.
                val fileForStory = fileForStory
                if (fileForStory != null) {
                    // 物語の背景.
                    return Wallpaper(fileForStory)
                } else {
                    // 物語/シナリオのコメントが持つ背景.
                    var ret = commentWallpaper

                    if (ret == null) {
                        // ロボットユーザ設定の壁紙.
                        val robot = (SQLite.select() from Robot::class where Robot_Table.code.eq(robotCode))
                                .querySingle()
                        // The `!!` throws if no Robot row has this code.
                        val robotWallpaper = robot!!.wallpaper
                        // A key of "daytime" counts as no explicit choice, so the scenario or hour
                        // default is used instead. The adapter also treats "daytime" as the
                        // default selection.
                        if (robotWallpaper != null && robotWallpaper.key != "daytime") {
                            // ユーザが明示的に設定した壁紙.
                            ret = robotWallpaper.wallpaper()
                        } else {
                            // シナリオ指定の壁紙.
                            ret = scenarioWallpaper

                            if (ret == null) {
                                // 既定の壁紙.
                                ret = defaultWallpaper
                            }
                        }
                    }

                    return ret;
                }
            }
        }

    /** 背景を変更中か? */
    val hasChange: Boolean
        get() = using != current

    /** コメントが持つ壁紙設定. */
    private val commentWallpaper: Wallpaper?
        get() {
            val comment = scenario?.currentComment
            return when {
                // The background is taken only if it is non-blank and the comment has neither a
                // STORY nor a STORY_END command; a null background yields false.
                comment != null && comment.background?.isNotBlank() ?: false
                        && !(comment.hasCommand(TextCommand.STORY)
                        || comment.hasCommand(TextCommand.STORY_END)) ->
                    Wallpaper(comment.background!!)
                else ->
                    null
            }
        }

    /** シナリオが持つ壁紙設定. */
    private val scenarioWallpaper: Wallpaper?
        get() {
            val background: String? = scenario?.background
            val color: String? = scenario?.color

            val wallpaper = when {
                background != null -> {
                    val wallpaper = Wallpaper(background)
                    // With background "x.png", bareBg is "x". The scenario color replaces
                    // textColor only when the Wallpaper's file equals that bare name and a color
                    // is set.
                    val bareBg = background.replace(".png", "") // やや強引?.
                    // シナリオの指定色に修正.
                    if (wallpaper.file == bareBg && color != null) {
                        wallpaper.textColor = color
                    }
                    wallpaper
                }
                else -> null
            }

            return wallpaper
        }

    /** 既定の壁紙. */
    private val defaultWallpaper: Wallpaper
        get() {
            val now = Calendar.getInstance()
            // The hour runs from 0 to 23 (14 at 2 PM), and RobotConfig maps it to a file.
            val hour = now[Calendar.HOUR_OF_DAY]

            // 時間帯ごとに既定の壁紙.
            val config: RobotConfig = RobotConfig.load(robotCode)
            val ret = Wallpaper(
                    config.wallpaper.fileForHour(hour))

            return ret;
        }

    /** メンテナンス中の壁紙. */
    private val maintenanceWallpaper: Wallpaper
        get() = Wallpaper("back_maintenance")
}
