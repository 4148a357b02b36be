/*
 * Shows a form that registers an email and password with the account service, and prefills the
 * email saved in Setting when it is well formed. A tap on the register button first validates
 * locally and shows the first problem found. Otherwise it sends the request through Retrofit and
 * disables the button until the callback runs. The callback reports conflicts and other errors by
 * dialog, and on success it stores the returned email in Setting. barTitle must be assigned before
 * onCreateView, which reads it as the toolbar title.
 */
package systems.ixnovio.robotsns.view.debug

import android.app.AlertDialog
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.TakeoverFragmentBinding
import systems.ixnovio.robotsns.model.Setting
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.RegisterResponse
import systems.ixnovio.robotsns.network.accountService
import systems.ixnovio.robotsns.view.dialog.createNetworkErrorDialog

class TakeoverFragment : Fragment() {
    lateinit var binding: TakeoverFragmentBinding
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var barTitle: String

    private fun validateEmail(email: String) : Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.takeover_fragment, container, false)
        binding.toolbar.title = barTitle

        val setting: Setting = loadModel(Setting::class.java)
        // Only a well-formed saved address is prefilled; a malformed stored value leaves the field
        // blank.
        if (validateEmail(setting.email)) {
            binding.email.setText(setting.email)
        }

        binding.registerButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val email = binding.email.text.toString()
                val password = binding.password.text.toString()
                val confirm = binding.confirmPassword.text.toString()
                val data = hashMapOf(
                        "email" to email,
                        "password" to password
                )
                // Failures are collected in a fixed order (address, match, length), but only the
                // first is shown. For example, a bad address with a 3-character password shows
                // just the address message.
                val messages = validate(email, password, confirm)
                if (messages.size > 0) {
                    showAlert(messages.first())
                } else {
                    val api = APIRouter.accountService
                    val registerAccountCall = api.registerAccount(data)
                    registerAccountCall.enqueue(createRegisterCallback())
                    // Disabled after enqueueing so a second tap cannot send a duplicate request;
                    // both callback paths re-enable it.
                    binding.registerButton.isEnabled = false
                }
            }
        })
        return binding.root
    }

    fun showAlert(message: String) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(message)
        builder.setPositiveButton("確認", null)
        builder.show()
    }

    private fun validate(email:String, password:String, confirm: String): List<String> {
        var messages : MutableList<String> = mutableListOf()
        if (!validateEmail(email)) {
            messages.add("有効なアドレスを入力してください")
        }
        if (password != confirm) {
            messages.add("パスワードが一致しません")
        }
        // Length is counted in UTF-16 chars; 4 and 16 pass, 3 and 17 fail.
        if (password.length < 4 || 16 < password.length) {
            messages.add("パスワードは4文字以上16文字以下で設定してください")
        }
        return messages
    }

    private fun createRegisterCallback(): Callback<RegisterResponse> = object : Callback<RegisterResponse> {
        override fun onFailure(call: Call<RegisterResponse>?, t: Throwable?) {
            // Runs when the request could not complete at all. An HTTP error status instead
            // arrives in onResponse.
            val alertDialog = createNetworkErrorDialog(context)
            alertDialog.show()
            binding.registerButton.isEnabled = true
        }

        override fun onResponse(call: Call<RegisterResponse>?, response: Response<RegisterResponse>?) {
            val setting = loadModel(Setting::class.java)
            // Retrofit sets errorBody only for non-2xx responses, so this branch handles HTTP
            // errors and the next one handles successes.
            if (response != null && response.errorBody() != null) {
                // 409: the address is already registered
                if (response.code() == 409) {
                    showAlert("このメールアドレスは既に登録されています")
                } else {
                    showAlert("引き継ぎ設定の保存に失敗しました")
                }
            } else if (response != null) {
                // A successful response with an empty body saves nothing and only re-enables the
                // button.
                response.body()?.apply {
                    // Stores the address returned by the server rather than the typed one, so the
                    // next prefill matches the server's record.
                    setting.email = this.email
                    setting.save()
                    showAlert("引き継ぎ設定を保存しました")
                }
            }
            // Runs for every response, success or error.
            binding.registerButton.isEnabled = true
        }
    }

}
