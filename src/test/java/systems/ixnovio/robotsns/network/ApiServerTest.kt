/*
 * Runs the app's Retrofit services through APIRouter against a StandInServer that each test starts
 * and stops, and checks the server's rules through response codes and bodies. setUp has to run its
 * steps in order: first the sandbox environment property and Hawk, then the server's base URL
 * saved in DebugMemory, and only then APIRouter.setup, so the clients aim at that URL.
 * startAccount is the shared first step: the token of the account it gets becomes the token every
 * later request carries. Clearing that token signs the client out again.
 */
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
        // Saved before APIRouter.setup runs, because setup is what points the clients at this URL
        // under the sandbox environment.
        DebugMemory().apply { apiBaseUrl = server.baseUrl }.save()
        APIRouter.setup(RuntimeEnvironment.getApplication())
        // APIRouter keeps its token from one test to the next, so each test starts with none.
        APIRouter.accessToken = null
    }

    @After
    fun tearDown() {
        server.stop()
        // Cleared so that later test classes do not run in the sandbox environment.
        System.clearProperty("robotsns.environment")
    }

    private fun startAccount(): Account {
        // With a token set, userId answers with the same account; with none, the server creates a
        // new one, as the first test checks. The !! fails the test if the body is missing.
        val account = APIRouter.accountService.userId().execute().body()!!
        APIRouter.accessToken = account.token
        return account
    }

    @Test
    fun startupGivesATokenThatStartsTheSameAccountAgain() {
        // Before any token exists, a protected call answers 401.
        assertEquals(401, APIRouter.contentService.favoritedEvents().execute().code())
        val account = startAccount()
        assertNotNull(account.token)
        assertEquals(account.userId, APIRouter.accountService.userId().execute().body()!!.userId)
        // Dropping the token and asking again gives a different userId, so this is a new account.
        APIRouter.accessToken = null
        assertNotEquals(account.userId, APIRouter.accountService.userId().execute().body()!!.userId)
    }

    @Test
    fun profilePatchesMergeOneFieldAtATime() {
        startAccount()
        // Each patch carries one field. The second answer must still hold the first patch's
        // holidays, so the server merges the fields. The wakeup key comes back as wakeupTime.
        APIRouter.accountService.postProfiles(hashMapOf("holidays" to listOf(5, 6))).execute()
        val profile = APIRouter.accountService.postProfiles(hashMapOf("wakeup" to "07:00")).execute().body()!!.profile!!
        assertEquals(listOf(5, 6), profile.holidays)
        assertEquals("07:00", profile.wakeupTime)
    }

    @Test
    fun aTakenEmailIsRefusedAndTakeoverFindsItsAccount() {
        val first = startAccount()
        val credentials = hashMapOf("email" to "user@example.com", "password" to "secret")
        assertEquals("user@example.com", APIRouter.accountService.registerAccount(credentials).execute().body()!!.email)

        // A second account now tries the same email and gets 409.
        APIRouter.accessToken = null
        startAccount()
        assertEquals(409, APIRouter.accountService.registerAccount(credentials).execute().code())

        // Takeover with the right credentials gives back the first account's token; a wrong
        // password gives no body.
        assertEquals(first.token, APIRouter.accountService.takeover(credentials).execute().body()!!.token)
        credentials["password"] = "wrong"
        assertNull(APIRouter.accountService.takeover(credentials).execute().body())
    }

    @Test
    fun receiptVerificationAlwaysRefuses() {
        startAccount()
        val response = getPurchaseService(APIRouter)
                .purchase(hashMapOf("package_name" to "systems.ixnovio.robotsns", "receipt" to "{}", "signature" to "x"))
                .execute()
        // An invalid receipt and signature must give neither 201 nor any purchase data.
        assertNotEquals(201, response.code())
        assertNull(response.body()?.purchaseData)
    }

    @Test
    fun answersRaiseTheSynchroRateAndChooseTheNextScript() {
        startAccount()
        val scenario = APIRouter.scenarioService.scenarios("first").execute().body()!!
        // Setting commentKey to like picks which comment is current; the test needs one that has
        // choices.
        scenario.commentKey = "like"
        assertTrue(scenario.currentComment!!.hasChoices)
        val choice = scenario.currentComment!!.choices!![0]
        // The answer names the scenario by its token, plus the chosen situation and choice ids.
        // After this single answer the server reports a synchro rate of 5.
        val answers = hashMapOf<String, Any>("scenario_token" to scenario.token!!,
                "answers" to listOf(mapOf("situation_id" to choice.situationId, "choice_id" to choice.choiceId)))
        assertEquals(5, APIRouter.scenarioService.postAnswers(answers).execute().body()!!.synchroRate)

        // Fetching the same scenario again gives the next script, whose current comment carries
        // STORY.
        val next = APIRouter.scenarioService.scenarios("first").execute().body()!!
        assertTrue(next.currentComment!!.hasCommand(TextCommand.STORY))
    }

    @Test
    fun favoritesAreKeptPerType() {
        startAccount()
        val event = APIRouter.contentService.events("関東").execute().body()!!.first()
        // Stored with type_code event. The event list then shows it marked as favorited, and the
        // restaurant list stays empty.
        APIRouter.contentService.postFavorite(hashMapOf("identifier" to event.id, "type_code" to "event")).execute()

        val favorites = APIRouter.contentService.favoritedEvents().execute().body()!!
        assertEquals(listOf(event.id), favorites.map { it.id })
        assertTrue(favorites[0].isFavorited)
        assertTrue(APIRouter.contentService.favoritedRestaurants().execute().body()!!.isEmpty())

        // Deleting with the same identifier and type empties the event list again.
        APIRouter.contentService.deleteFavorite(hashMapOf("identifier" to event.id, "type_code" to "event")).execute()
        assertTrue(APIRouter.contentService.favoritedEvents().execute().body()!!.isEmpty())
    }
}
