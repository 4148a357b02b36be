/*
 * Builds a DebugService via APIRouter.create on each read, caching nothing.
 */
package systems.ixnovio.robotsns.network

val APIRouter.debugService: DebugService
    get() = APIRouter.create(DebugService::class.java)
