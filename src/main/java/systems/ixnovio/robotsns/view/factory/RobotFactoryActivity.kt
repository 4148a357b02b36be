/*
 * Sets the factory layout and, on a fresh start only, puts the factory list fragment into
 * fragmentRoot.
 */
package systems.ixnovio.robotsns.view.factory

import android.os.Bundle
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.view.main.BaseActivity

/**
 * ロボットファクトリー. 一覧 (RobotFactoryFragment) と詳細をこの画面の fragmentRoot に表示します.
 */
class RobotFactoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.robot_factory_activity)
        // After recreation, the fragment manager restores the fragment that was already there, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentRoot, RobotFactoryFragment())
                    .commit()
        }
    }
}
