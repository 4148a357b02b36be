package systems.ixnovio.robotsns.model

import com.raizlabs.android.dbflow.kotlinextensions.eq
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * A store subscription of a robot (table `purchase_products`, PurchaseProduct_Table). The
 * identifier is the store's product id; price is the store's price text.
 */
class PurchaseProduct : BaseModel() {
    @JvmField var identifier: String = ""
    var robotId: String? = null
    /** "month" or "year". */
    var span: String = ""
    var price: String? = null

    val robot: Robot?
        get() = robotId?.let { (SQLite.select() from Robot::class where (Robot_Table.id eq it)).querySingle() }

    val spanString: String
        get() = when (span) {
            "month" -> "月額"
            "year" -> "年額"
            else -> span
        }

    val priceString: String
        get() = "$spanString${price ?: ""}"
}
