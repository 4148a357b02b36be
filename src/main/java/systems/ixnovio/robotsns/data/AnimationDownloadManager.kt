/*
 * Reads robots from the DBFlow database and starts one DownloadTask per robot, passing a
 * DownloadRequest with the URL to fetch.
 */
package systems.ixnovio.robotsns.data

import android.content.Context
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.existsThumb

/**
 * Download anim files and thumbs.
 */

object AnimationDownloadManager {
    /**
     * This runs for every stored robot and skips only those whose thumbnail already exists on the
     * device.
     */
    fun downloadThumbsIfNeed(context: Context) {
        val robots = SQLite.select().from(Robot::class).queryList()
        for (robot in robots) {
            if (robot.existsThumb(context)) {
                continue
            }
            DownloadTask(context).execute(DownloadRequest(robot, robot.thumbUrl))
        }
    }

    fun downloadAnimFileIfNeed(context: Context) {
        val robots = SQLite.select().from(Robot::class).queryList()
        for (robot in robots) {
            // Only robots marked as in use whose assets are missing get their zip downloaded.
            if (robot.using && !robot.existsAssets(context)) {
                DownloadTask(context).execute(DownloadRequest(robot, robot.zipUrl))
            }
        }
    }

    /**
     * This method does no existence check, so it downloads even if the assets are already present.
     */
    fun startDownloadAnim(context: Context, robot: Robot) {
        DownloadTask(context).execute(DownloadRequest(robot, robot.zipUrl))
    }
}
