/*
 * Tests the features that HomeFragment opens from its talk scenario under Robolectric. Each test
 * saves a Robot, hosts a new HomeFragment in a plain AppCompatActivity via start, and walks the
 * dialogue with answer and tap. It then checks the feature area, the message view, the intents
 * that were started, and the favourites stored on the server. One StandInServer serves the whole
 * class. setUp gives every test a new account and finishes the prologue. Replies arrive
 * asynchronously, so each wait goes through until, which advances the main looper in steps and
 * fails with the screen's texts. CalendarProvider and GeocoderShadow supply the calendar and
 * geocoding.
 */
package systems.ixnovio.robotsns.view.home

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.provider.Settings
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.SFApplication
import systems.ixnovio.robotsns.event.WebViewFinishEvent
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.contentService
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.status.PrologueStatus
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.view.TabsTestSupport.settle
import systems.ixnovio.robotsns.view.TabsTestSupport.startAccount
import systems.ixnovio.robotsns.view.TabsTestSupport.find
import systems.ixnovio.robotsns.view.TabsTestSupport.texts
import systems.ixnovio.robotsns.view.TabsTestSupport.views
import systems.ixnovio.robotsns.view.home.content.article.ArticlesView
import systems.ixnovio.robotsns.view.home.content.event.EventDetailView
import systems.ixnovio.robotsns.view.home.content.event.EventsView
import systems.ixnovio.robotsns.view.home.content.restaurant.RestaurantDetailView
import systems.ixnovio.robotsns.view.home.content.restaurant.RestaurantListView
import systems.ixnovio.robotsns.view.home.dialogue.MessageView
import systems.ixnovio.robotsns.view.home.schedule.ScheduleListView
import systems.ixnovio.robotsns.view.home.webview.HomeWebView
import systems.ixnovio.robotsns.view.home.weather.WeatherView
import java.time.Duration
import java.util.Locale

/**
 * The contents a robot's home page opens from its dialogue: weather, calendar, news, events,
 * restaurants and web pages, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SFApplication::class, shadows = [HomeContentTest.GeocoderShadow::class])
class HomeContentTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(8181)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun setUp() {
        // Runs before each test, so every call to start works on a newly created account.
        startAccount()
        PrologueStatus.finish()
    }

    /**
     * Set by start and read by until, the permission calls and nextStarted's callers, so start
     * must run before them.
     */
    private lateinit var activity: AppCompatActivity

    private fun start(code: String): HomeFragment {
        // The robot row is saved before the fragment is created, so the fragment can find the
        // robot by this code.
        Robot().apply { id = "1"; this.code = code; using = true }.save()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HomeFragment.newInstance(code)
        // commitNow attaches the fragment synchronously, so its view exists when start returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun until(condition: () -> Boolean) {
        // Each round runs the looper tasks due within 50 ms of simulated time, then sleeps 10 ms
        // of real time so background network threads can post their replies. After 400 rounds,
        // that is 20 s of simulated time, the test fails.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met; the screen shows " + texts(activity.window.decorView))
    }

    /**
     * The !! makes a layout without the view fail the test at once.
     */
    private fun HomeFragment.message() = requireView().findViewById<MessageView>(R.id.messageView)!!.text.toString()

    private fun HomeFragment.featureArea() = requireView().findViewById<FrameLayout>(R.id.featureArea)!!

    private fun HomeFragment.next() {
        val talkButton = requireView().findViewById<Button>(R.id.talkButton)!!
        // Waits until the talk button is enabled and only then clicks it, so the click lands on a
        // button that accepts it.
        until { talkButton.isEnabled }
        talkButton.performClick()
    }

    /**
     * Button extends TextView, so labelled matches buttons as well as plain text. It returns the
     * first shown view with exactly this text, or null if there is none.
     */
    private fun labelled(root: View, label: String) = find<TextView>(root) { it.isShown && it.text.toString() == label }

    private fun HomeFragment.answer(label: String) {
        // Advances the dialogue one step, then waits for the choice to appear before clicking it.
        // The view is looked up again for the click rather than reused from the wait.
        next()
        until { labelled(requireView(), label) != null }
        labelled(requireView(), label)!!.performClick()
    }

    /** Taps a row of the list that the feature area shows. */
    private fun HomeFragment.openRow(position: Int) {
        val list = find<ListView>(featureArea())!!
        // The row's view comes from the adapter's getView, so the item click listener gets a real
        // row view. The wait ends when a view with id webFragmentArea appears.
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
        until { find<View>(requireView()) { it.id == R.id.webFragmentArea } != null }
    }

    private fun assertShows(view: View, vararg shown: String) =
            assertTrue("${shown.toList()} not among ${texts(view)}", texts(view).containsAll(shown.toList()))

    private fun HomeFragment.tap(label: String) = labelled(requireView(), label)!!.performClick()

    /**
     * Each call takes the next recorded started intent off Robolectric's queue, so repeated calls
     * return successive intents and null once none are left.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Compares by the resource id the drawable was created from: R.drawable.save while the item is
     * not a favourite, R.drawable.remove once it is.
     */
    private fun favoriteIcon(detail: View) = shadowOf(detail.findViewById<ImageView>(R.id.favicon).drawable).createdFromResId

    @Test
    fun weatherShowsTheFiveDaysAndADayPage() {
        val home = start("first")
        home.answer("天気を教えて")
        until { home.message() == "これから五日間の天気だよ。今日の東京は晴れ、最高24度。" }

        val weather = find<WeatherView>(home.featureArea())!!
        // One rainfall cell per forecast day, in display order; five days give five cells.
        val cells = views(weather).filter { it.id == R.id.rainfallProbability }.map { it as TextView }.toList()
        assertEquals(listOf("0%", "20%", "80%", "10%", "60%"), cells.map { it.text.toString() })
        (cells[2].parent.parent as View).performClick()
        until { texts(weather).containsAll(listOf("雨", "80%", "90%", "18℃", "南の風")) }
    }

    /** The device calendar, which Robolectric lacks: inserted events come back as instances. */
    internal class CalendarProvider : ContentProvider() {
        /**
         * Holds every inserted row in insertion order; nothing is ever removed.
         */
        private val events = mutableListOf<ContentValues>()
        /**
         * Maps the instance columns a reader asks for to the event columns that were inserted. A
         * projection of TITLE and BEGIN gives the stored TITLE and DTSTART values; any other name
         * is looked up as it stands.
         */
        private val columns = mapOf(CalendarContract.Instances.BEGIN to CalendarContract.Events.DTSTART,
                CalendarContract.Instances.END to CalendarContract.Events.DTEND)

        override fun onCreate() = true
        /**
         * Keeps the values and returns the URI it was given, not a row URI.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = uri.also { events.add(values!!) }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
                MatrixCursor(projection).apply { events.forEach { event -> addRow(projection!!.map { event.get(columns[it] ?: it) }) } }
        /**
         * Updates and deletes touch nothing and report zero rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    /** The calendar chosen in the talk scenario, without the permission: the robot explains it. */
    private fun askForTheCalendar(): HomeFragment {
        // Uses the okama robot, whose scenario reaches the calendar through the other-things
        // branch.
        val home = start("okama")
        until { home.message() == "ほかにもいろいろできるよ。" }
        // One next() moves past the greeting before the choices are answered.
        home.next()
        home.answer("ほかのこと")
        home.answer("予定を確認")
        // Waits for both the explanation and the Connect button, because the message can show
        // before the button does.
        until { home.message() == "カレンダーと連携すると、あなたの予定をお知らせできます。" && labelled(home.requireView(), "Connect") != null }
        return home
    }

    @Test
    fun calendarAsksForThePermissionThenShowsTheDaysSchedule() {
        // Registered before any data is inserted, so the insert below and the fragment's later
        // query both reach this provider.
        ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, CalendarProvider())
        // Starts one hour ahead (60 × 60 × 1000 ms) and lasts 30 minutes, so the event falls
        // within the coming day the schedule covers.
        val start = System.currentTimeMillis() + 60 * 60 * 1000
        RuntimeEnvironment.getApplication().contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Events.TITLE, "歯医者")
            put(CalendarContract.Events.DTSTART, start)
            put(CalendarContract.Events.DTEND, start + 30 * 60 * 1000)
            put(CalendarContract.Events.ALL_DAY, 0)
        })
        val home = askForTheCalendar()
        // Not asked yet: the system asks.
        home.tap("Connect")
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CALENDAR), request.requestedPermissions.toList())
        // Robolectric shows no system permission dialog, so the grant is recorded first and the
        // result is then handed to the activity as the system would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        until { home.message() == "これから一日の予定は1件だよ。最初は「歯医者」だよ。" }
        until { find<ScheduleListView>(home.featureArea()).let { it != null && "歯医者" in texts(it) } }
    }

    @Test
    fun calendarOnceRefusedSendsTheUserToTheAppSettings() {
        val home = askForTheCalendar()
        // With a rationale to show, tapping Connect sends the user to the app's settings page
        // instead of asking for the permission again.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR, true)

        home.tap("Connect")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted()!!.action)
    }

    @Test
    fun newsListOpensTheArticlePagerItsSourceAndShare() {
        val home = start("first")
        home.answer("ニュースを見たい")
        until { find<ArticlesView>(home.featureArea()) != null && home.message() == "今日のニュースだよ。" }
        assertShows(home.featureArea(), "新しい駅ビルが開業", "まちニュース", "2024/05/01")

        // Opens the second article, a2, whose source label and body are checked next.
        home.openRow(1)
        until { labelled(home.requireView(), "天気ニュース") != null }
        assertShows(home.requireView(), "週末は晴れの予報", "週末は広い範囲で晴れるでしょう。")

        home.tap("Share")
        // Share starts an intent carrying the article's page URL on the server.
        assertEquals(server.baseUrl + "pages/articles/a2", nextStarted()!!.dataString)
        // Tapping the source label opens the same page in a WebView inside the home view.
        home.tap("天気ニュース")
        until { find<WebView>(home.requireView()) != null }
        assertEquals(server.baseUrl + "pages/articles/a2", shadowOf(find<WebView>(home.requireView())!!).lastLoadedUrl)
    }

    /** Geocoding, which Robolectric can't do: every address is found at one point. */
    @Implements(Geocoder::class)
    class GeocoderShadow {
        @Implementation
        fun getFromLocationName(name: String, max: Int) = listOf(Address(Locale.JAPAN).apply { latitude = 35.68; longitude = 139.76 })
    }

    @Test
    fun eventsOpenTheDetailWithFavoriteMapAndShare() {
        val home = start("first")
        home.answer("おでかけ先を探して")
        home.answer("イベント")
        until { find<EventsView>(home.featureArea()) != null }
        assertShows(home.featureArea(), "春のバラ祭り", "中央公園", "5月1日～5月31日", "Walkerplus")

        home.openRow(0)
        val detail = find<EventDetailView>(home.requireView()) { it.event.id == "e1" }!!
        assertShows(detail, "春のバラ祭り", "千株のバラが見ごろ\n5月1日～5月31日", "東京都千代田区1-1", "無料", "9:00～17:00")

        // Asks the server afresh on each call, so it returns the favourite event ids stored at
        // that moment.
        val favorites = { APIRouter.contentService.favoritedEvents().execute().body()!!.map { it.id } }
        detail.findViewById<View>(R.id.favicon).performClick()
        until { favoriteIcon(detail) == R.drawable.remove }
        assertEquals(listOf("e1"), favorites())
        // Favouriting the event leaves the restaurant favourites empty.
        assertTrue(APIRouter.contentService.favoritedRestaurants().execute().body()!!.isEmpty())
        detail.findViewById<View>(R.id.favicon).performClick()
        until { favoriteIcon(detail) == R.drawable.save }
        assertEquals(emptyList<String>(), favorites())

        home.tap("Share")
        assertEquals(server.baseUrl + "pages/events/e1", nextStarted()!!.dataString)
        detail.findViewById<View>(R.id.mapLinkIcon).performClick()
        // The map link puts the geocoded coordinates into the q parameter with zoom 16.
        assertEquals("geo:0,0?q=35.68,139.76&z=16", nextStarted()!!.dataString)

        // With 花火大会 and a restaurant saved, each favourites choice shows its own list alone.
        for ((choice, shown, other) in listOf(Triple("お気に入りのイベント", "花火大会", "らーめん一番"), Triple("お気に入りのお店", "らーめん一番", "花火大会"))) {
            startAccount()
            listOf("event" to "e2", "restaurant" to "r1").forEach {
                APIRouter.contentService.postFavorite(hashMapOf("type_code" to it.first, "identifier" to it.second)).execute()
            }
            // start saves the Robot again and replaces the activity field with a new host.
            val again = start("first")
            again.answer("おでかけ先を探して")
            again.answer("お気に入り")
            again.answer(choice)
            until { texts(again.featureArea()).contains(shown) }
            // settle lets any late reply land, so an item from the other list that arrives late
            // would still be caught by the next assertion.
            settle()
            assertFalse(texts(again.featureArea()).contains(other))
        }
    }

    @Test
    fun restaurantsOpenTheDetailWithFavoritePhoneAndWebsite() {
        val home = start("first")
        home.answer("おでかけ先を探して")
        home.answer("ラーメン屋さん")
        until { find<RestaurantListView>(home.featureArea()) != null }
        assertShows(home.featureArea(), "らーめん一番")

        home.openRow(0)
        val detail = find<RestaurantDetailView>(home.requireView())!!
        assertShows(detail, "らーめん一番", "★★★★ 3.8", "月～金 11:00～23:00\n土日 11:00～21:00")

        // A favourite the server refuses (an unknown token) keeps the icon and shows the alert.
        val token = APIRouter.accessToken
        // An access token the server does not know makes the favourite request fail. The real
        // token is put back before the next click.
        APIRouter.accessToken = "unknown"
        detail.findViewById<View>(R.id.favicon).performClick()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The icon stays on save after the refused request.
        assertEquals(R.drawable.save, favoriteIcon(detail))
        APIRouter.accessToken = token
        detail.findViewById<View>(R.id.favicon).performClick()
        until { favoriteIcon(detail) == R.drawable.remove }
        assertEquals(listOf("r1"), APIRouter.contentService.favoritedRestaurants().execute().body()!!.map { it.id })
        detail.findViewById<View>(R.id.favicon).performClick()
        until { favoriteIcon(detail) == R.drawable.save }

        detail.findViewById<View>(R.id.phoneText).performClick()
        // The phone text starts a dial intent, not a call, with the number as a tel: URI.
        nextStarted()!!.let { assertEquals(Intent.ACTION_DIAL to "tel:03-0000-0001", it.action to it.dataString) }
        detail.findViewById<View>(R.id.linkText).performClick()
        until { find<WebView>(home.requireView()) != null }
        assertEquals(server.baseUrl + "pages/restaurants/r1", shadowOf(find<WebView>(home.requireView())!!).lastLoadedUrl)
        detail.findViewById<View>(R.id.mapLinkIcon).performClick()
        assertEquals("geo:0,0?q=35.68,139.76&z=16", nextStarted()!!.dataString)
    }

    @Test
    fun aListThatArrivesAfterItsHomeWasRemovedIsDropped() {
        // Repeats the same check for a restaurant search and an event search, each on a new
        // account.
        for (choice in listOf("ラーメン屋さん", "イベント")) {
            startAccount()
            val home = start("first")
            home.answer("おでかけ先を探して")
            home.answer(choice)
            // Still loading when the fragment is removed, so the list reply arrives only after the
            // fragment is gone.
            assertTrue(home.isLoading)
            activity.supportFragmentManager.beginTransaction().remove(home).commitNow()
            // The late reply is handled during settle, so an exception while handling it fails the
            // test here.
            settle()
            assertEquals(null, home.view)
        }
    }

    /**
     * Collects WebViewFinishEvent posts while this test object is registered with EventBus.
     */
    private val finished = mutableListOf<WebViewFinishEvent>()

    @Subscribe
    fun onWebViewFinish(event: WebViewFinishEvent) {
        finished.add(event)
    }

    @Test
    fun webPageChoiceOpensTheOverlayAndClosingItGoesOn() {
        val home = start("first")
        home.answer("おでかけ先を探して")
        home.answer("おすすめのページ")
        until { find<HomeWebView>(home.featureArea()) != null }
        val overlay = find<HomeWebView>(home.featureArea())!!
        val web = shadowOf(find<WebView>(overlay)!!)
        assertEquals(server.baseUrl + "pages/articles/a2", web.lastLoadedUrl)
        // The talk button is hidden while the web overlay is open.
        assertEquals(View.INVISIBLE, home.requireView().findViewById<View>(R.id.talkButton).visibility)

        labelled(overlay, "Reload")!!.performClick()
        assertEquals(1, web.reloadInvocations)
        // The shadow WebView reports no history by default; setting it lets Back call goBack.
        web.setCanGoBack(true)
        labelled(overlay, "Back")!!.performClick()
        assertEquals(1, web.goBackInvocations)

        // Registered only around Close, so exactly the event posted by closing is counted.
        EventBus.getDefault().register(this)
        labelled(overlay, "Close")!!.performClick()
        EventBus.getDefault().unregister(this)
        assertEquals(1, finished.size)
        assertEquals(null, find<HomeWebView>(home.featureArea()))
        // After the overlay closes, the dialogue continues with the robot's follow-up line.
        until { home.message() == "また見たくなったら言ってね。" }
    }
}
