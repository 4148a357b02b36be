/*
 * Login-style step that reads an email and password and passes them on. onClick replaces the
 * content of fragmentRoot with a TakeOverConfirmHandler built from both values, using slide
 * animations. The transaction is added to the back stack, so Back returns to this input screen.
 * onBackClick closes the whole host activity.
 */
package systems.ixnovio.robotsns.view.takeover

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.TakeOverInputFragmentBinding

class TakeOverInputFragment : Fragment() {

    private lateinit var binding: TakeOverInputFragmentBinding

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.take_over_input_fragment, container, false)
        // Exposes this fragment to the layout as inputHandler so its click bindings can reach
        // onClick and onBackClick.
        binding.inputHandler = this
        return binding.root
    }

    fun onClick() {
        // Both values are passed on exactly as typed, including empty strings.
        val email = binding.email.text.toString()
        val password = binding.password.text.toString()
        TakeOverConfirmHandler.newInstance(email, password).let { fragment ->
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.fragmentRoot, fragment)
                    .addToBackStack(null)
                    .commit()
        }

    }

    /**
     * Finishes the activity instead of popping the back stack.
     */
    fun onBackClick() = activity.finish()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
