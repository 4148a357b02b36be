package systems.ixnovio.robotsns.network

/**
 * Each read creates the service from the current API client.
 */
val APIRouter.dataService: DataService
    get() = APIRouter.create(DataService::class.java)

/**
 * The getter form the callers use: APIRouter.getDataService().
 */
val getDataService: APIRouter.() -> DataService = { dataService }
