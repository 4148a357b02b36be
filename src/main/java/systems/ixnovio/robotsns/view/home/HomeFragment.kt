/*
 * A robot home page keyed by robotCode. onCreateView picks one of two layouts by the code and
 * wires the robot view, dialogue, message, arrows, adverts and scenario controller to their
 * listeners. onViewCreated then refreshes the arrows, banner, wallpaper and maintenance state,
 * registers for events and starts a scenario. The controllers are lazy and built from
 * requireContext, so they must not be touched before the fragment is attached. EventBus
 * registration follows the view: it is added in onViewCreated and dropped in onDestroyView, while
 * the voice player lives until onDestroy.
 */
package systems.ixnovio.robotsns.view.home

import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.raizlabs.android.dbflow.kotlinextensions.eq
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.ad.NativeAdController
import systems.ixnovio.robotsns.databinding.HomeFragmentBinding
import systems.ixnovio.robotsns.databinding.IntelligenceHomeFragmentBinding
import systems.ixnovio.robotsns.event.NeedUpgradeAppEvent
import systems.ixnovio.robotsns.model.Comment
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.Robot_Table
import systems.ixnovio.robotsns.model.Setting
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.robot.RobotCode
import systems.ixnovio.robotsns.robot.RobotConfig
import systems.ixnovio.robotsns.scenario.ScenarioController
import systems.ixnovio.robotsns.sound.VoiceController
import systems.ixnovio.robotsns.util.Environment
import systems.ixnovio.robotsns.util.FragmentArgumentDelegate
import systems.ixnovio.robotsns.util.ScenarioStore
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.view.dialog.createAlertDialog
import systems.ixnovio.robotsns.view.dialog.createNetworkErrorDialog
import systems.ixnovio.robotsns.view.home.animation.RobotAnimationView
import systems.ixnovio.robotsns.view.home.animation.animationViewListener
import systems.ixnovio.robotsns.view.home.content.article.nativeAdListener
import systems.ixnovio.robotsns.view.home.dialogue.DialogueButtonsView
import systems.ixnovio.robotsns.view.home.dialogue.MessageView
import systems.ixnovio.robotsns.view.home.dialogue.dialogueButtonsViewListener
import systems.ixnovio.robotsns.view.home.dialogue.messageViewListener
import systems.ixnovio.robotsns.view.home.dialogue.openFeature
import systems.ixnovio.robotsns.view.home.partial.ArrowsView
import systems.ixnovio.robotsns.view.home.schedule.handleSchedulePermission
import systems.ixnovio.robotsns.view.home.wallpaper.updateWallpaper
import systems.ixnovio.robotsns.wallpaper.WallpaperController

/**
 * One robot's page of the home pager: the robot, its dialogue and the content it opens.
 */
class HomeFragment : Fragment(), HomeFragmentHandler {

    /**
     * Set by newInstance before the fragment is shown. The layout choice, the database query, the
     * config and each controller read it.
     */
    var robotCode: String by FragmentArgumentDelegate()

    /**
     * Queried from the database on every read, not cached. It is null when no robot row has this
     * code.
     */
    val robot: Robot?
        get() = (SQLite.select() from Robot::class where (Robot_Table.code eq robotCode)).querySingle()

    /**
     * Loaded once, on first read. Later changes to robotCode do not reload it.
     */
    val robotConfig: RobotConfig by lazy { RobotConfig.load(robotCode) }

    /**
     * Loads the Setting model anew on each read.
     */
    val preferences: Setting get() = loadModel(Setting::class.java)

    var listener: HomeFragmentListener? = null

    /**
     * Lazy because it needs a context. onCreateView sets its listener, which is the first use.
     */
    val scenarioController: ScenarioController by lazy { ScenarioController(requireContext(), robotCode) }

    /** Chooses the background: story file, maintenance, comment and robot settings. */
    val wallpaperController: WallpaperController by lazy { WallpaperController(requireContext(), robotCode) }

    /**
     * Paused in onPause and released in onDestroy. After release it must not be used again.
     */
    val voicePlayer: VoiceController by lazy { VoiceController(requireContext()) }

    val nativeAdController: NativeAdController by lazy { NativeAdController(requireContext()) }

    /**
     * Starts not ready. onCommentUpdated sets it ready, and DialogueState.reset clears it.
     */
    val dialogueState = DialogueState()

    /** Set while articles, events or restaurants are loading. */
    var isLoading = false

    /**
     * Only permission results carrying this code are passed to handleSchedulePermission.
     */
    val REQUEST_CODE_CALENDAR = 1

    /**
     * Looked up from the fragment's view on each call, so it is only usable between onCreateView
     * and onDestroyView.
     */
    fun fadeViews(): List<View> = listOf(requireView().findViewById<View>(R.id.background), requireView().findViewById<RobotAnimationView>(R.id.robotAnimationView))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The intelligence robot has its own layout. Every other code uses home_fragment.
        val layout = if (robotCode == RobotCode.INTELLIGENCE) R.layout.intelligence_home_fragment else R.layout.home_fragment
        // Inflated as a plain ViewDataBinding so that one call serves both layouts. Only one of
        // the two casts below matches: the home layout gets this fragment as its view model, and
        // the intelligence layout gets it as the handler of the debug buttons.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, container, false)
        (binding as? HomeFragmentBinding)?.setViewModel(this)
        (binding as? IntelligenceHomeFragmentBinding)?.setHandler(this)
        val root = binding.root
        // robotCode must be assigned before setup, because setup reads the config through it to
        // choose between Live2D and LWF.
        root.findViewById<RobotAnimationView>(R.id.robotAnimationView).apply {
            this.robotCode = this@HomeFragment.robotCode
            setup(requireActivity())
            listener = animationViewListener
        }
        root.findViewById<DialogueButtonsView>(R.id.dialogueButtons).listener = dialogueButtonsViewListener
        root.findViewById<MessageView>(R.id.messageView).listener = messageViewListener
        root.findViewById<ArrowsView>(R.id.arrowsView).listener = arrowsViewListener
        nativeAdController.listener = nativeAdListener
        scenarioController.listener = scenarioControllerListener
        // Both layouts need a view with this id; otherwise the lookup is null and setting its
        // visibility throws.
        if (Environment.current != Environment.SANDBOX) {
            root.findViewById<View>(R.id.debugArea).visibility = View.GONE
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These updates work on the views inflated above, so they run here rather than in
        // onCreate.
        updateArrowsView()
        updateBanner()
        updateWallpaper()
        updateByMaintenance()
        // EventBus refuses to register the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // A scenario handed over by the robot factory is shown once, then dropped from the store.
        val handedOver = ScenarioStore.scenarios.remove(robotCode)
        // A handed-over scenario is applied on the next turn of the main loop, after this callback
        // has returned.
        if (handedOver != null) {
            Handler().post { scenarioController.scenario = handedOver }
        } else if (scenarioController.scenario != null) {
            // The scenario kept from before is assigned to itself, so that any work done by its
            // setter runs against the recreated view and no new scenario is loaded.
            scenarioController.scenario = scenarioController.scenario
        } else {
            // With no handed-over scenario and none kept, a fresh one is loaded.
            scenarioController.loadScenario()
        }
    }

    override fun onResume() {
        super.onResume()
        // Maintenance state is checked again on every resume, but only when a view exists.
        if (view != null) updateByMaintenance()
    }

    override fun onPause() {
        super.onPause()
        // The voice stops whenever the page leaves the foreground.
        voicePlayer.pause()
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, so a dead view never receives events.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Tied to the fragment, not the view, so the player survives the view being recreated.
        voicePlayer.release()
        super.onDestroy()
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    fun onNeedUpgradeApp(event: NeedUpgradeAppEvent) {
        updateByMaintenance()
    }

    /** The pager made this page the current one. */
    fun onSelected() {
        // The scenario reloads only when the controller reports that it needs to.
        updateArrowsView()
        if (scenarioController.isNeedReload()) scenarioController.loadScenario()
    }

    /** Closes a content page or tutorial first; returns whether back was used. */
    fun handleBackPressed(): Boolean {
        // Each back press pops one child page. Once none are left, the caller handles back itself.
        if (childFragmentManager.backStackEntryCount == 0) return false
        childFragmentManager.popBackStack()
        return true
    }

    fun onCommentUpdated(comment: Comment) {
        // Any updated comment marks the dialogue as ready, whatever its content.
        dialogueState.isReady = true
    }

    fun showLoadingError() {
        // Needs an attached fragment, since requireContext throws otherwise. The same holds for
        // showLoadFailed.
        createNetworkErrorDialog(requireContext()).show()
    }

    fun showLoadFailed() {
        createAlertDialog(requireContext(), null, "読み込みに失敗しました").show()
    }

    /** Called by the weather view when it is closed: the feature menu comes back. */
    fun featureCallback(): () -> Unit = { openFeature() }

    /**
     * Only the first grant result is looked at; any further results are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A request the system cancelled (another one still open) comes back with no results:
        // not granted, so the robot gives its cancel comment.
        if (requestCode == REQUEST_CODE_CALENDAR) {
            handleSchedulePermission(grantResults.firstOrNull() ?: PackageManager.PERMISSION_DENIED)
        }
    }

    // Debug area (sandbox only): reload the scenario, go back one comment.
    override fun onFirstButtonClicked() = scenarioController.loadScenario()

    override fun onSecondButtonClicked() = scenarioController.goBack()

    /** Whether the dialogue can go on right away after an advert. */
    class DialogueState {
        // False until onCommentUpdated runs. reset sets it back to false.
        var isReady = false
        fun reset() { isReady = false }
    }

    companion object {
        /**
         * Pages should be built through this so that robotCode is set before onCreateView reads
         * it.
         */
        fun newInstance(robotCode: String) = HomeFragment().apply { this.robotCode = robotCode }
    }
}
