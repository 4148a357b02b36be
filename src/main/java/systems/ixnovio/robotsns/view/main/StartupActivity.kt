package systems.ixnovio.robotsns.view.main

import android.content.Intent
import android.os.Bundle
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.data.RobotManager
import systems.ixnovio.robotsns.model.Account
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.accountService
import systems.ixnovio.robotsns.status.PrologueStatus
import systems.ixnovio.robotsns.view.dialog.createNetworkErrorDialog
import systems.ixnovio.robotsns.view.prologue.PrologueFragment

/**
 * The launcher. It starts the account (a new one from the server on the first run, the saved one
 * later), then hosts the prologue while it is still to be done, or opens the main tabs.
 */
class StartupActivity : BaseActivity() {

    private val networkErrorDialog by lazy { createNetworkErrorDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_root_activity)
        // A restored activity already holds its prologue.
        if (savedInstanceState == null) {
            startAccount()
        }
    }

    private fun startAccount() {
        val account = loadModel(Account::class.java)
        account.token?.let {
            APIRouter.accessToken = it
            openFirstView()
            return
        }
        APIRouter.accountService.userId().enqueue(object : Callback<Account> {
            override fun onResponse(call: Call<Account>?, response: Response<Account>?) {
                val started = response?.body() ?: return showNetworkError()
                started.save()
                APIRouter.accessToken = started.token
                openFirstView()
            }

            override fun onFailure(call: Call<Account>?, t: Throwable?) = showNetworkError()
        })
    }

    /**
     * Closing the error tries again.
     */
    private fun showNetworkError() {
        networkErrorDialog.setOnDismissListener { startAccount() }
        networkErrorDialog.show()
    }

    private fun openFirstView() {
        if (PrologueStatus.isRunning) {
            // The prologue ends on the HOME tab's page of its robot, made from the saved robots.
            RobotManager.updateRobots(applicationContext)
            supportFragmentManager.beginTransaction().replace(R.id.fragmentRoot, PrologueFragment()).commit()
        } else {
            startActivity(Intent(this, TabPageActivity::class.java))
            finish()
        }
    }
}
