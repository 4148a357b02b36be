@file:JvmName("AssetKt")

package systems.ixnovio.robotsns.model

import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite

// All assets whose robotId matches this robot
val Robot.assets: List<Asset>
    get() = SQLite.select().from(Asset::class).where(Asset_Table.robotId.eq(id)).queryList()
