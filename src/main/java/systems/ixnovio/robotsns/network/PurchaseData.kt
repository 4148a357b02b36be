/*
 * A store product id and its expiry, which defaults to the epoch.
 */
package systems.ixnovio.robotsns.network

import java.util.Date

class PurchaseData(val productId: String = "", val expiresAt: Date = Date(0))
