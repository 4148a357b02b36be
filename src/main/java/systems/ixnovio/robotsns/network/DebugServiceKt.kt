package systems.ixnovio.robotsns.network

/**
 * Each access runs create anew; nothing here caches the DebugService.
 */
val APIRouter.debugService: DebugService
    get() = APIRouter.create(DebugService::class.java)

/**
 * The getter form the callers use: getDebugService(APIRouter) or APIRouter.getDebugService().
 */
val getDebugService: APIRouter.() -> DebugService = { debugService }
