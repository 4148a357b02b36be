package systems.ixnovio.robotsns.view.main

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import systems.ixnovio.robotsns.R

/**
 * One tab page. It shows the fragment class named by the "fragmentClassName" argument as the
 * first child of its child fragment manager, in root_frame, where the page's own screens are
 * pushed over it.
 */
class RootFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a restore the child fragment manager brings the page back by itself.
        if (savedInstanceState == null) {
            val page = Fragment.instantiate(requireContext(), arguments!!.getString("fragmentClassName"))
            childFragmentManager.beginTransaction().add(R.id.root_frame, page).commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.root_fragment, container, false)
    }
}
