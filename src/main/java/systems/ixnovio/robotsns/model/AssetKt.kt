@file:JvmName("AssetKt")

package systems.ixnovio.robotsns.model

import com.raizlabs.android.dbflow.d.a
import com.raizlabs.android.dbflow.f.a.q

// All assets whose robotId matches this robot
val Robot.assets: List<Asset>
    get() = q.a().a(Asset::class).a(Asset_Table.robotId.a(id)).c()
