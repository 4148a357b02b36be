/*
 * Reads the address and password from the fragment's arguments, shows them, and on the first
 * button sends them to the takeover endpoint of accountService. When the reply has a body, it
 * saves the account, sets the API token, ends the prologue and opens TabPageActivity with an empty
 * stack. Without a body it shows a toast, and on failure it shows a network error dialog. The
 * second button pops back to the input form.
 */
package systems.ixnovio.robotsns.view.takeover

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.TakeOverConfirmFragmentBinding
import systems.ixnovio.robotsns.model.Account
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.accountService
import systems.ixnovio.robotsns.status.PrologueStatus
import systems.ixnovio.robotsns.util.startActivityWithEmptyStack
import systems.ixnovio.robotsns.view.dialog.createNetworkErrorDialog
import systems.ixnovio.robotsns.view.main.TabPageActivity

/**
 * The confirm step of a takeover: shows the address and password entered, and on the first
 * button signs in with them. The app then goes on to the main tabs as the account taken over.
 */
class TakeOverConfirmHandler : Fragment() {

    private lateinit var binding: TakeOverConfirmFragmentBinding

    /**
     * Read from arguments on each access; this throws if the fragment has no arguments.
     */
    private val email: String
        get() = arguments!!.getString("email")

    private val password: String
        get() = arguments!!.getString("password")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.take_over_confirm_fragment, container, false)
        binding.setConfirmHandler(this)
        binding.email.text = email
        binding.password.text = password
        return binding.root
    }

    fun onFirstButtonClick() {
        // Disabled while the request runs so that a second tap cannot send another one; both
        // callbacks turn the button back on.
        binding.firstButton.isEnabled = false
        APIRouter.accountService.takeover(hashMapOf("email" to email, "password" to password))
            .enqueue(object : Callback<Account> {
                override fun onFailure(call: Call<Account>?, t: Throwable?) {
                    binding.firstButton.isEnabled = true
                    createNetworkErrorDialog(requireContext()).show()
                }

                override fun onResponse(call: Call<Account>?, response: Response<Account>?) {
                    binding.firstButton.isEnabled = true
                    // A null body covers any reply without an account, and that case shows the
                    // failure toast.
                    val account = response?.body()
                    if (account == null) {
                        Toast.makeText(context, "引き継ぎに失敗しました", Toast.LENGTH_LONG).show()
                        return
                    }
                    // The account is saved and its token set before the tabs open, so the tab
                    // activity starts with this account and token.
                    account.save()
                    APIRouter.accessToken = account.token
                    // The account taken over has been through its prologue on the other device.
                    PrologueStatus.finish()
                    requireActivity().startActivityWithEmptyStack(Intent(requireContext(), TabPageActivity::class.java))
                }
            })
    }

    /**
     * Back to the input form.
     */
    fun onSecondButtonClick() {
        fragmentManager!!.popBackStack()
    }

    companion object {
        /**
         * Puts both values in arguments, which the fragment manager restores with the fragment, so
         * the getters still work after recreation.
         */
        fun newInstance(email: String, password: String): TakeOverConfirmHandler {
            return TakeOverConfirmHandler().apply {
                arguments = Bundle().apply {
                    putString("email", email)
                    putString("password", password)
                }
            }
        }
    }
}
