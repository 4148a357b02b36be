/*
 * Drives TabPageActivity under Robolectric to its analysis tab, pager item 1. It checks the
 * status, type and future pages against one StandInServer on port 8181 that all tests of the class
 * share. Each test either signs in through TabsTestSupport, or stores data and sets a token the
 * server does not know, and then opens the activity; settle runs the main looper until the app's
 * requests have answered. pageHolding climbs from a known view up to its page under the ViewPager,
 * so texts reads that page alone.
 */
package systems.ixnovio.robotsns.view.analysis

import android.os.Looper
import android.support.v4.view.ViewPager
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.AnalysisCategory
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.view.TabsTestSupport.find
import systems.ixnovio.robotsns.view.TabsTestSupport.settle
import systems.ixnovio.robotsns.view.TabsTestSupport.signIn
import systems.ixnovio.robotsns.view.TabsTestSupport.texts
import systems.ixnovio.robotsns.view.main.TabPageActivity
import java.time.Duration

/**
 * The ANALYSIS tab (status, type and future pages) as TabPageActivity creates it, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AnalysisTabTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the whole class on a fixed port; it is not stopped between tests.
            server = StandInServer.start(8181)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()

        /**
         * The comment the status page is expected to show and to store for the status category.
         */
        const val STATUS_COMMENT = "あなたは毎日こつこつ話しかけてくれる、安定した人です。"
    }

    private fun openAnalysisTab() = Robolectric.buildActivity(TabPageActivity::class.java).setup().get().also {
        // The first settle lets the startup requests answer before the tab switch; the second lets
        // the analysis pages fetch.
        settle()
        it.findViewById<ViewPager>(R.id.pager).currentItem = 1
        settle()
    }

    /** The analysis page (a child of the analysis pager) holding the view with this id. */
    private fun pageHolding(activity: TabPageActivity, id: Int): View {
        var view = activity.findViewById<View>(id)
        // Walks up until the parent is a ViewPager. The id has to be in the layout inside one, or
        // the null view or the cast ends the test with an exception.
        while (view.parent !is ViewPager) view = view.parent as View
        return view
    }

    private fun click(page: View, text: String) {
        // Clicks the first Button whose text matches exactly; the !! fails the test if there is
        // none.
        find<Button>(page) { it.text.toString() == text }!!.performClick()
    }

    @Test
    fun statusPageShowsTheFetchedCommentAndArticlesAndOpensAnArticle() {
        signIn()
        val activity = openAnalysisTab()
        val status = pageHolding(activity, R.id.analysisArticlesView)
        assertTrue(texts(status).containsAll(listOf(STATUS_COMMENT, "よく眠るための五つの習慣")))
        assertEquals(STATUS_COMMENT, AnalysisCategory.load("status")!!.comment)

        val articles = status.findViewById<AnalysisArticlesView>(R.id.analysisArticlesView)
        // Tapping the first article opens it in a WebView, at the server's base URL plus the
        // article's page path.
        articles.performItemClick(articles.getChildAt(0), 0, 0)
        settle()
        assertEquals(server.baseUrl + "pages/articles/a4", shadowOf(find<WebView>(activity.window.decorView)!!).lastLoadedUrl)
    }

    @Test
    fun statusPageKeepsTheStoredCategoryWhenTheFetchFails() {
        AnalysisCategory().apply { name = "status"; comment = "前に届いたコメント" }.save()
        // A token the server does not know makes the status fetch fail, yet the page still shows
        // the category stored before.
        APIRouter.accessToken = "unknown"
        val activity = openAnalysisTab()
        assertTrue(texts(pageHolding(activity, R.id.analysisArticlesView)).contains("前に届いたコメント"))
    }

    @Test
    fun typeAndFuturePagesWaitForTheirSynchroRate() {
        signIn(synchroRate = 1)
        val activity = openAnalysisTab()
        val type = pageHolding(activity, R.id.remainLevel)
        // With a synchro rate of 1, the type page shows only its waiting text and 2 to go. The
        // future page shows 5 and 4 and keeps its button disabled.
        assertEquals(listOf("タイプ分析に必要なシンクロ率まで、あと", "2"), texts(type))
        val future = pageHolding(activity, R.id.nextSynchro)
        assertTrue(texts(future).containsAll(listOf("5", "4")))
        assertFalse(find<Button>(future) { it.text.toString() == "未来を予測する" }!!.isEnabled)
    }

    @Test
    fun typeAndFuturePagesShowTheirResultAfterLoading() {
        // A rate of 5 lets both pages run their analysis.
        signIn(synchroRate = 5)
        val activity = openAnalysisTab()
        // Switches to the type page with its button before analysing.
        find<Button>(activity.window.decorView) { it.text.toString() == "タイプ" }!!.performClick()
        val type = pageHolding(activity, R.id.remainLevel)
        click(type, "分析する")
        assertTrue(texts(type).contains("分析中…"))
        val future = pageHolding(activity, R.id.nextSynchro)
        click(future, "未来を予測する")
        assertEquals(listOf("予測中…"), texts(future))

        // Advances the main looper's clock by two seconds so the delayed results get posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("あなたのタイプ", "あなたは新しいことが好きな、好奇心旺盛なタイプです。", "もう一度分析する"), texts(type))
        assertEquals(listOf("あなたの未来", "これからは仕事で力を発揮できそうです。", "もう一度予測する"), texts(future))

        // The results are kept for this level: the tab opened again shows them at once.
        val again = openAnalysisTab()
        assertTrue(texts(pageHolding(again, R.id.remainLevel)).contains("あなたは新しいことが好きな、好奇心旺盛なタイプです。"))
    }
}
