package systems.ixnovio.robotsns.network

/**
 * Evaluated on each access; this property never stores the created service.
 */
val APIRouter.contentService: ContentService
    get() = create(ContentService::class.java)

/**
 * The getter form the callers use: getContentService(APIRouter) or APIRouter.getContentService().
 */
val getContentService: APIRouter.() -> ContentService = { contentService }
