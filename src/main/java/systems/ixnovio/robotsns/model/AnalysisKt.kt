@file:JvmName("AnalysisKt")

package systems.ixnovio.robotsns.model

import com.raizlabs.android.dbflow.kotlinextensions.eq
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite

import systems.ixnovio.robotsns.robot.RobotCode

fun getRobotCodeForQuestioning(): String {
    // querySingle yields null when no row has the intelligence code, which selects the first
    // robot.
    val robot = (SQLite.select()
            from Robot::class
            where (Robot_Table.code eq RobotCode.INTELLIGENCE))
            .querySingle()
    // Fall back to the first robot unless the intelligence robot is in use and visible
    return if (robot != null && robot.using && !robot.hidden) RobotCode.INTELLIGENCE else RobotCode.FIRST
}
