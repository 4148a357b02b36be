/*
 * Starts process-wide services when the app launches: Crashlytics through Fabric, the DBFlow
 * database and Hawk storage, then the app's own managers, each given the application context.
 */
package systems.ixnovio.robotsns

import android.support.multidex.MultiDexApplication
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.orhanobut.hawk.Hawk
import io.fabric.sdk.android.Fabric
import systems.ixnovio.robotsns.analytics.AnalyticsManager
import systems.ixnovio.robotsns.billing.BillingManager
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.robot.RobotConfig
import systems.ixnovio.robotsns.wallpaper.Wallpaper

class SFApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()

        // Init crashlytics
        val crashlyticsCore = CrashlyticsCore.Builder()
                .disabled(false)
                .build()
        val crashlytics = Crashlytics.Builder().core(crashlyticsCore).build()
        // The core is built with disabled(false), so crash reporting is active as soon as Fabric
        // registers the kit.
        Fabric.with(this, crashlytics)

        // Init db flow
        FlowManager.init(FlowConfig.Builder(this).build());

        Hawk.init(applicationContext).build()

        // These setups run after DBFlow and Hawk are initialized, so any of them that reads the
        // database or Hawk during setup finds it ready.
        BillingManager.setup(applicationContext)
        APIRouter.setup(applicationContext)
        RobotConfig.setup(applicationContext)
        AnalyticsManager.setup(applicationContext)
        Wallpaper.setup(applicationContext)
    }
}
