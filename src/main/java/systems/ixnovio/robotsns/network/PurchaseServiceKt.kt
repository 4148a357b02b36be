package systems.ixnovio.robotsns.network

/**
 * No backing field, so every access calls create for PurchaseService again.
 */
val APIRouter.purchaseService: PurchaseService
    get() = APIRouter.create(PurchaseService::class.java)

/**
 * The getter form the callers use: getPurchaseService(APIRouter) or APIRouter.getPurchaseService().
 */
val getPurchaseService: APIRouter.() -> PurchaseService = { purchaseService }
