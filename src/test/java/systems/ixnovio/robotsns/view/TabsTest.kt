package systems.ixnovio.robotsns.view

import android.support.v4.view.ViewPager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.getAccountService
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.view.TabsTestSupport.settle
import systems.ixnovio.robotsns.view.TabsTestSupport.signIn
import systems.ixnovio.robotsns.view.TabsTestSupport.texts
import systems.ixnovio.robotsns.view.main.TabPageActivity

/**
 * The ANALYSIS and LIFE_LOG tabs of the main screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class TabsTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(8181)
    }

    @After
    fun stopServer() = server.stop()

    private fun openTab(index: Int) = Robolectric.buildActivity(TabPageActivity::class.java).setup().get().also {
        settle()
        it.findViewById<ViewPager>(R.id.pager).currentItem = index
        settle()
    }

    private fun screenTexts(activity: TabPageActivity) = texts(activity.window.decorView)

    @Test
    fun analysisTabShowsTheCategoryComment() {
        signIn()
        val activity = openTab(1)
        assertTrue(screenTexts(activity).contains("あなたは毎日こつこつ話しかけてくれる、安定した人です。"))
    }

    @Test
    fun lifeLogTabShowsTheDaysRows() {
        signIn()
        APIRouter.getAccountService().postProfiles(hashMapOf("name" to "たろう")).execute()
        val activity = openTab(2)
        assertTrue(screenTexts(activity).containsAll(listOf("プロフィール", "nameを更新した")))
    }
}
