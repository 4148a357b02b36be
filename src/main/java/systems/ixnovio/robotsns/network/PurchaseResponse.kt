package systems.ixnovio.robotsns.network

/**
 * The verified purchase; absent when the receipt was refused.
 */
class PurchaseResponse(val purchaseData: PurchaseData? = null)
