package systems.ixnovio.robotsns.network

import android.app.Application
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import systems.ixnovio.robotsns.model.Account
import systems.ixnovio.robotsns.model.DebugMemory
import systems.ixnovio.robotsns.model.TextCommand
import systems.ixnovio.robotsns.server.StandInServer

/**
 * The app's own Retrofit clients (APIRouter, pointed at the stand-in server through the sandbox
 * host setting) against the server's state rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiServerTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        System.setProperty("robotsns.environment", "SANDBOX")
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        DebugMemory().apply { apiBaseUrl = server.baseUrl }.save()
        APIRouter.setup(RuntimeEnvironment.getApplication())
        APIRouter.accessToken = null
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("robotsns.environment")
    }

    private fun startAccount(): Account {
        val account = getAccountService(APIRouter).userId().execute().body()!!
        APIRouter.accessToken = account.token
        return account
    }

    @Test
    fun startupGivesATokenThatStartsTheSameAccountAgain() {
        assertEquals(401, getContentService(APIRouter).favoritedEvents().execute().code())
        val account = startAccount()
        assertNotNull(account.token)
        assertEquals(account.userId, getAccountService(APIRouter).userId().execute().body()!!.userId)
        APIRouter.accessToken = null
        assertNotEquals(account.userId, getAccountService(APIRouter).userId().execute().body()!!.userId)
    }

    @Test
    fun profilePatchesMergeOneFieldAtATime() {
        startAccount()
        getAccountService(APIRouter).postProfiles(hashMapOf("holidays" to listOf(5, 6))).execute()
        val profile = getAccountService(APIRouter).postProfiles(hashMapOf("wakeup" to "07:00")).execute().body()!!.profile!!
        assertEquals(listOf(5, 6), profile.holidays)
        assertEquals("07:00", profile.wakeupTime)
    }

    @Test
    fun aTakenEmailIsRefusedAndTakeoverFindsItsAccount() {
        val first = startAccount()
        val credentials = hashMapOf("email" to "user@example.com", "password" to "secret")
        assertEquals("user@example.com", getAccountService(APIRouter).registerAccount(credentials).execute().body()!!.email)

        APIRouter.accessToken = null
        startAccount()
        assertEquals(409, getAccountService(APIRouter).registerAccount(credentials).execute().code())

        assertEquals(first.token, getAccountService(APIRouter).takeover(credentials).execute().body()!!.token)
        credentials["password"] = "wrong"
        assertNull(getAccountService(APIRouter).takeover(credentials).execute().body())
    }

    @Test
    fun receiptVerificationAlwaysRefuses() {
        startAccount()
        val response = getPurchaseService(APIRouter)
                .purchase(hashMapOf("package_name" to "systems.ixnovio.robotsns", "receipt" to "{}", "signature" to "x"))
                .execute()
        assertNotEquals(201, response.code())
        assertNull(response.body()?.purchaseData)
    }

    @Test
    fun answersRaiseTheSynchroRateAndChooseTheNextScript() {
        startAccount()
        val scenario = getScenarioService(APIRouter).scenarios("first").execute().body()!!
        scenario.commentKey = "like"
        assertTrue(scenario.currentComment!!.hasChoices)
        val choice = scenario.currentComment!!.choices!![0]
        val answers = hashMapOf<String, Any>("scenario_token" to scenario.token!!,
                "answers" to listOf(mapOf("situation_id" to choice.situationId, "choice_id" to choice.choiceId)))
        assertEquals(5, getScenarioService(APIRouter).postAnswers(answers).execute().body()!!.synchroRate)

        val next = getScenarioService(APIRouter).scenarios("first").execute().body()!!
        assertTrue(next.currentComment!!.hasCommand(TextCommand.STORY))
    }

    @Test
    fun favoritesAreKeptPerType() {
        startAccount()
        val event = getContentService(APIRouter).events("関東").execute().body()!!.first()
        getContentService(APIRouter).postFavorite(hashMapOf("identifier" to event.id, "type_code" to "event")).execute()

        val favorites = getContentService(APIRouter).favoritedEvents().execute().body()!!
        assertEquals(listOf(event.id), favorites.map { it.id })
        assertTrue(favorites[0].isFavorited)
        assertTrue(getContentService(APIRouter).favoritedRestaurants().execute().body()!!.isEmpty())

        getContentService(APIRouter).deleteFavorite(hashMapOf("identifier" to event.id, "type_code" to "event")).execute()
        assertTrue(getContentService(APIRouter).favoritedEvents().execute().body()!!.isEmpty())
    }
}
