package systems.ixnovio.robotsns.view.takeover

import android.os.Bundle
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.view.main.BaseActivity

/**
 * Takes over an account registered on another device: the input form, then the confirm step,
 * both in fragmentRoot.
 */
class TakeOverActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_root_activity)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentRoot, TakeOverInputFragment()).commit()
        }
    }
}
