/*
 * Hosts a pager of home pages, one per robot that is in use and not hidden, followed by the
 * adapter's fixed extra keys, and keeps page lifecycle and background music in step with app
 * events. onCreateView loads the robot codes from the database, wires the pager, adapter and page
 * listener, picks the first page, registers for events and refreshes datasets over the network.
 * onDestroyView reverses this: it unregisters, releases the music player and drops pending
 * callbacks. The robotCodes list is shared state: event handlers reload it and then add or remove
 * adapter items at positions taken from it.
 */
package systems.ixnovio.robotsns.view.home.pager

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.android.synthetic.main.home_pager_fragment.*
import org.greenrobot.eventbus.Subscribe
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.HomePagerFragmentBinding
import systems.ixnovio.robotsns.event.ChangeBgmSettingEvent
import systems.ixnovio.robotsns.event.ExecuteQuestioningEvent
import systems.ixnovio.robotsns.event.WebViewFinishEvent
import systems.ixnovio.robotsns.event.WebViewOpenedEvent
import systems.ixnovio.robotsns.event.PauseApplicationEvent
import systems.ixnovio.robotsns.event.PrologueFinishedEvent
import systems.ixnovio.robotsns.event.ResumeApplicationEvent
import systems.ixnovio.robotsns.event.RobotAddedEvent
import systems.ixnovio.robotsns.event.RobotHiddenChangedEvent
import systems.ixnovio.robotsns.event.TabPageChangedEvent
import systems.ixnovio.robotsns.event.registerOnce
import systems.ixnovio.robotsns.status.PrologueStatus
import systems.ixnovio.robotsns.model.Datasets
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.Robot_Table
import systems.ixnovio.robotsns.model.Setting
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.dataService
import systems.ixnovio.robotsns.robot.RobotCode
import systems.ixnovio.robotsns.sound.BGMController
import systems.ixnovio.robotsns.util.ScenarioStore
import systems.ixnovio.robotsns.util.TimeUtils
import systems.ixnovio.robotsns.view.home.HomeFragment
import systems.ixnovio.robotsns.view.home.animation.isTouchingRobot
import systems.ixnovio.robotsns.view.main.TabPage

class HomePagerFragment : Fragment() {

    val bgm: BGMController by lazy { BGMController(context) }
    /**
     * Set to true when a web view pauses the music and cleared when it resumes it, so
     * onResumeApplication does not restart music the web view silenced.
     */
    var isSilentBgm = false
    private lateinit var binding: HomePagerFragmentBinding
    /**
     * Robot codes in descending priority order. This must be assigned before adapter or
     * pageChangedListener is first read, because both read it lazily.
     */
    lateinit var robotCodes: List<String>

    /**
     * Built once from adapterKeys on first access. Later changes go through addItem and removeItem
     * instead of rebuilding it.
     */
    internal val adapter: HomePagerAdapter by lazy {
        HomePagerAdapter(childFragmentManager, adapterKeys.toMutableList()).apply {
            listener = createHomeFragmentListener()
        }
    }

    private val handler = Handler()

    private val pageChangedListener by lazy {
        object : ViewPager.OnPageChangeListener {
            // Robot code (or "store") of the page selected last
            var selectedRobotCode = robotCodes.firstOrNull() ?: RobotCode.FIRST

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Clearing every pending callback first means a run of quick swipes triggers a
                // single BGM update, two seconds after the last selection.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    // The delayed task can run after the fragment is detached, so a null context
                    // skips the update.
                    if (context != null) updateBGM(null)
                }, TimeUtils.secondsToMillis(2))

                // A code missing from robotCodes, such as "store", maps to robotCodes.size, the
                // first extra page. For example, with 3 robots and "store" selected last, the
                // previous index is 3.
                val previousIndex = robotCodes.indexOf(selectedRobotCode).let { if (it < 0) robotCodes.size else it }
                adapter.getFragment(previousIndex)?.onPause()
                adapter.getFragment(position)?.onResume()

                // onSelected is called only when the newly selected page is not already the
                // adapter's current fragment.
                if (adapter.getFragment(position) != adapter.currentFragment) {
                    (adapter.getFragment(position) as? HomeFragment)?.onSelected()
                }
                // Any position past the robot pages is recorded as "store".
                selectedRobotCode = robotCodes.getOrNull(position) ?: "store"
            }
        }
    }

    /**
     * Recomputed on every read: robot pages first, then the adapter's fixed keys.
     */
    private val adapterKeys
        get() = robotCodes + HomePagerAdapter.keys

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.home_pager_fragment, container, false)
        // This must run before setupViewPager, because attaching the adapter builds it from
        // robotCodes.
        reloadRobotCodes()
        setupViewPager()
        // The initial page is chosen only after the adapter is attached, so the index refers to
        // real pages.
        setRobotPage()
        EventBus.getDefault().registerOnce(this)
        updateDatasets()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        updateByPrologue()
    }

    override fun onDestroyView() {
        // Unregistering before releasing stops the event handlers from calling play or pause on a
        // released player.
        EventBus.getDefault().unregister(this)
        bgm.release()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    @Subscribe
    fun onNewsClosed(event: WebViewFinishEvent) {
        // Music resumes only if it is stopped and sound is enabled. The silent flag is then
        // cleared.
        if (!bgm.player.isPlaying && loadModel(Setting::class.java).soundEnabled) {
            bgm.play()
            isSilentBgm = false
        }
    }

    @Subscribe
    fun onNewsOpened(event: WebViewOpenedEvent) {
        // Music pauses only if it is playing, and the flag records that the web view paused it.
        if (bgm.player.isPlaying && loadModel(Setting::class.java).soundEnabled) {
            bgm.pause()
            isSilentBgm = true
        }
    }

    @Subscribe
    fun onPauseApplication(event: PauseApplicationEvent) {
        // Pauses unconditionally, whatever the sound setting is.
        bgm.pause()
    }

    @Subscribe
    fun onResumeApplication(event: ResumeApplicationEvent) {
        if (loadModel(Setting::class.java).soundEnabled && !isSilentBgm) bgm.play()
    }

    @Subscribe
    fun onBgmSettingChanged(event: ChangeBgmSettingEvent) {
        if (loadModel(Setting::class.java).soundEnabled) bgm.play() else bgm.pause()
    }

    @Subscribe
    fun onRobotAdded(event: RobotAddedEvent) {
        // The scenario is stored before the codes are reloaded, so the new robot's position
        // follows the priority ordering of the fresh query.
        ScenarioStore.scenarios[event.robot.code] = event.scenario
        reloadRobotCodes()
        val position = robotCodes.indexOfFirst { it == event.robot.code }
        adapter.addItem(position, event.robot.code)
        binding.pager.setCurrentItem(position, false)
    }

    @Subscribe
    fun onRobotHiddenChanged(event: RobotHiddenChangedEvent) {
        // When hiding, the position is looked up before the reload, because the robot drops out of
        // the list afterwards. When showing, it is looked up after the reload, because only then
        // is the robot in the list.
        if (event.hidden) {
            val position = robotCodes.indexOfFirst { it == event.robot.code }
            reloadRobotCodes()
            adapter.removeItem(position)
        } else {
            reloadRobotCodes()
            val position = robotCodes.indexOfFirst { it == event.robot.code }
            adapter.addItem(position, event.robot.code)
        }
    }

    @Subscribe
    fun onExecuteQuestioning(event: ExecuteQuestioningEvent) {
        val position = robotCodes.indexOfFirst { it == event.code }
        // Jumps to the robot's page without animation.
        binding.pager.setCurrentItem(position, false)
    }

    @Subscribe
    fun onPrologueFinished(event: PrologueFinishedEvent) {
        updateByPrologue()
    }

    private fun updateByPrologue() {
        // Swiping between pages is disabled while the prologue runs; this is rechecked on start and
        // when the prologue finishes.
        pager.setScrollEnabled(!PrologueStatus.isRunning)
    }

    private fun setRobotPage() {
        // A robot selected in ScenarioStore takes precedence. Otherwise the main robot from
        // Setting is shown.
        val selectedRobotCode = ScenarioStore.selectedRobotCode()
        if (selectedRobotCode != null) {
            binding.pager.currentItem = robotCodes.indexOfFirst { it == selectedRobotCode }
        } else {
            binding.pager.currentItem = mainRobotIndex()
        }
    }

    private fun mainRobotIndex(): Int {
        val setting = loadModel(Setting::class.java)
        // Returns -1 if the main robot is not among the visible codes.
        return robotCodes.indexOfFirst { it == setting.mainRobotCode }
    }

    private fun reloadRobotCodes() {
        // Only robots with using set to true are queried, sorted by priority in descending order,
        // and hidden ones are then dropped in memory.
        robotCodes = SQLite.select()
            .from(Robot::class)
            .where(Robot_Table.using.eq(true))
            .orderBy(Robot_Table.priority, false)
            .queryList()
            .filter { !it.hidden }
            .map { it.code }
    }

    private fun setupViewPager() = binding.pager.run {
        // Keeps up to 100 pages on each side alive instead of recreating them when they scroll off
        // screen.
        offscreenPageLimit = 100
        adapter = this@HomePagerFragment.adapter
        addOnPageChangeListener(pageChangedListener)
        pagerFragment = this@HomePagerFragment
    }

    @Subscribe
    fun onTabPageChanged(event: TabPageChangedEvent) {
        // Leaving the home tab pauses the current page and entering it resumes the page. Switches
        // between other tabs do nothing.
        adapter.currentFragment?.apply {
            if (event.prev == TabPage.HOME) {
                onPause()
            }
            if (event.next == TabPage.HOME) {
                onResume()
            }
        }
    }

    /**
     * Returns true when the back press was consumed, either by the current HomeFragment or by
     * moving to the main robot page. Returns false to let the caller handle it.
     */
    fun onBackPressed(): Boolean {
        return run {
            val homeFragment = adapter.currentFragment as? HomeFragment
            return@run if (homeFragment?.handleBackPressed() == true) {
                // Fragment handles back event
                true
            } else {
                // If not in main robot tab, go to the main robot tab
                val mainRobotIndex = mainRobotIndex()
                if (pager.currentItem != mainRobotIndex) {
                    pager.currentItem = mainRobotIndex
                    true
                } else {
                    false
                }
            }
        }
    }

    internal val currentRobotCode: String?
        get() = (adapter.currentFragment as? HomeFragment)?.robotCode

    /**
     * Returns false when the current page is not a HomeFragment.
     */
    fun isTouchingRobot() = (adapter.currentFragment as? HomeFragment)?.isTouchingRobot() ?: false

    /** Keeps the questioning types of the robots' feature menus up to date. */
    private fun updateDatasets() {
        // A successful body is saved. Failures are ignored, so nothing is stored in that case.
        APIRouter.dataService.datasets().enqueue(object : Callback<Datasets> {
            override fun onResponse(call: Call<Datasets>, response: Response<Datasets>) {
                response.body()?.save()
            }

            override fun onFailure(call: Call<Datasets>, t: Throwable) {}
        })
    }
}
