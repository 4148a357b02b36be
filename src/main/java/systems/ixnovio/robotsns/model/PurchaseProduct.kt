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
    /** The billing period, e.g. "1month" or "1year". */
    var span: String = ""
    var price: String? = null

    val robot: Robot?
        get() = robotId?.let { (SQLite.select() from Robot::class where (Robot_Table.id eq it)).querySingle() }

    /** The period in words: "月額" for "1month", "3ヶ月" for "3month", "年額" for "1year". */
    val spanString: String
        get() {
            val (count, unit) = Regex("(\\d+)(month|year)").matchEntire(span)?.destructured ?: return span
            return when {
                count == "1" -> if (unit == "month") "月額" else "年額"
                unit == "month" -> "${count}ヶ月"
                else -> "${count}年"
            }
        }

    val priceString: String
        get() = "$spanString${price ?: ""}"
}
