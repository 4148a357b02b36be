package systems.ixnovio.robotsns.model

import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

/**
 * What the user did with a robot (table `robot_data`, RobotData_Table): hidden, and the premium
 * subscription that BillingController records.
 */
class RobotData : BaseModel() {
    @JvmField var robotId: String = ""
    var premiumExpiresAt: Date? = null
    var hidden: Boolean = false
    var lastPurchasedProductIdentifier: String? = null
}
