package systems.ixnovio.robotsns.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.kotlinextensions.eq
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

/** The app version that the API calls send as app_version. */
internal const val APP_VERSION = 16

/**
 * A robot of the catalogue (table `robots`, Robot_Table), parsed from GET /api/v1/robots. What the
 * user did with it, hidden and premium, is kept in its RobotData row.
 */
class Robot : BaseModel() {
    enum class Status {
        USING, AVAILABLE, UNAVAILABLE, DISPLAY, DEVELOPING
    }

    @JvmField var id: String = ""
    @JvmField var code: String = ""
    @JvmField var name: String = ""
    /** "display" (coming soon) or "developing"; any other state is released. */
    @JvmField var state: String = ""
    @JvmField var zipUrl: String = ""
    @JvmField var thumbUrl: String = ""
    var adItemFull: String? = null
    var adItemBanner: String? = null
    /** The user's synchro level from which the robot can be added. */
    var synchroRate: Int = 0
    @JvmField var caption: String = ""
    @JvmField var description: String = ""
    @JvmField var detailCaption: String = ""
    @JvmField var detailDescription: String = ""
    @JvmField var typeDescription: String = ""
    @JvmField var etcDescription: String = ""
    @JvmField var purchaseDescription: String = ""
    var priority: Int = 0
    var minVersion: Int = 0
    var minAvailableVersion: Int = 0
    var using: Boolean = false

    /** The products that come with the robot in the catalogue JSON, before they are stored. */
    @SerializedName("purchase_products")
    private var temporaryPurchaseProducts: List<PurchaseProduct>? = null

    /** The stored products of the robot; Robot_Table saves them with it. */
    @Transient
    var purchaseProducts: List<PurchaseProduct>? = null
        get() {
            if (field == null) {
                field = (SQLite.select() from PurchaseProduct::class where (PurchaseProduct_Table.robotId eq id)).queryList()
            }
            return field
        }
        private set

    @Transient
    private var robotData: RobotData? = null

    /** The robot's RobotData row, or a new one that the next save stores. */
    val data: RobotData
        get() = robotData ?: ((SQLite.select() from RobotData::class where (RobotData_Table.robotId eq id)).querySingle()
                ?: RobotData().apply { robotId = id }).also { robotData = it }

    var hidden: Boolean
        get() = data.hidden
        set(value) {
            data.hidden = value
        }

    val status: Status
        get() = when {
            using -> Status.USING
            state == "display" -> Status.DISPLAY
            state == "developing" -> Status.DEVELOPING
            loadModel(Account::class.java).synchroRate >= synchroRate -> Status.AVAILABLE
            else -> Status.UNAVAILABLE
        }

    /** A subscription whose expiry has not passed. */
    val hasPremium: Boolean
        get() = data.premiumExpiresAt?.after(Date()) ?: false

    val isPremium: Boolean
        get() = hasPremium

    /** A subscription that has expired: the store may have renewed it. */
    val needUpdatePurchase: Boolean
        get() = data.premiumExpiresAt != null && !hasPremium

    val needUpdateForUse: Boolean
        get() = minAvailableVersion > APP_VERSION

    /** The product of the running subscription. */
    val purchasingProduct: PurchaseProduct?
        get() = if (hasPremium) purchaseProducts?.find { it.identifier == data.lastPurchasedProductIdentifier } else null

    val wallpaper: RobotWallpaper?
        get() = (SQLite.select() from RobotWallpaper::class where (RobotWallpaper_Table.robotId eq id)).querySingle()

    fun existsAssets(context: Context): Boolean = existsLwfs(context) || existsModel(context)

    /** Takes the products of the catalogue JSON as the robot's products, so save stores them. */
    fun saveTemporaryPurchaseProducts() {
        temporaryPurchaseProducts?.let { products ->
            products.forEach { it.robotId = id }
            purchaseProducts = products
        }
    }

    /** Saves the RobotData row too, once it has been read or changed. */
    override fun save(): Boolean {
        robotData?.save()
        return super.save()
    }
}
