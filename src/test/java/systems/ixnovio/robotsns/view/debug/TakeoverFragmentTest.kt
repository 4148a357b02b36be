package systems.ixnovio.robotsns.view.debug

import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.SFApplication
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.getAccountService
import systems.ixnovio.robotsns.server.StandInServer

/**
 * The takeover registration screen of the menu against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SFApplication::class)
class TakeoverFragmentTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(8181)
    }

    @After
    fun stopServer() = server.stop()

    /** A new account on the stand-in server, as the app's own. */
    private fun signIn() {
        APIRouter.accessToken = null
        APIRouter.accessToken = APIRouter.getAccountService().userId().execute().body()!!.token
    }

    private fun settle() {
        repeat(100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun anAddressTakenByAnotherAccountIsReported() {
        signIn()
        APIRouter.getAccountService().registerAccount(hashMapOf("email" to "taken@example.com", "password" to "pass1234")).execute()
        signIn()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, TakeoverFragment().apply { barTitle = "引き継ぎ設定" }).commitNow()

        activity.findViewById<EditText>(R.id.email)!!.setText("taken@example.com")
        activity.findViewById<EditText>(R.id.password)!!.setText("pass5678")
        activity.findViewById<EditText>(R.id.confirmPassword)!!.setText("pass5678")
        activity.findViewById<android.view.View>(R.id.registerButton)!!.performClick()
        settle()
        assertEquals("このメールアドレスは既に登録されています", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }
}
