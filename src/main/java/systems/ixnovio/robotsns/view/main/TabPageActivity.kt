/*
 * Runs the app's main four-tab screen: a ViewPager whose pages each wrap a fragment class inside a
 * RootFragment, linked to a TabLayout whose icons are tinted to show the selected tab. onCreate
 * builds the pager and tabs first, then starts data refresh, logging, push tagging, the location
 * service and ads, and registers for EventBus. Incoming events either switch tabs or re-run
 * updateByPrologue, which disables tab views and greys icons while the prologue is running. Page
 * changes are broadcast as TabPageChangedEvent carrying the old and new tab. The back key is
 * handled in layers: added views, back stacks, a jump to Home, then the Home fragment itself.
 */
package systems.ixnovio.robotsns.view.main

import android.Manifest
import android.annotation.SuppressLint
import android.databinding.DataBindingUtil
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.KeyEvent
import android.widget.LinearLayout

import com.google.android.gms.ads.MobileAds


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.billing.BillingManager
import systems.ixnovio.robotsns.data.GrowthPushManager
import systems.ixnovio.robotsns.data.LogInitializer
import systems.ixnovio.robotsns.data.ProfileRepository
import systems.ixnovio.robotsns.data.RobotManager
import systems.ixnovio.robotsns.databinding.TabPageActivityBinding
import systems.ixnovio.robotsns.event.ExecuteQuestioningEvent
import systems.ixnovio.robotsns.event.GotoAnalysisEvent
import systems.ixnovio.robotsns.event.GotoLifeLogEvent
import systems.ixnovio.robotsns.event.GotoMenuEvent
import systems.ixnovio.robotsns.event.PrologueFinishedEvent
import systems.ixnovio.robotsns.event.RobotAddedEvent
import systems.ixnovio.robotsns.event.TabPageChangedEvent
import systems.ixnovio.robotsns.event.registerOnce
import systems.ixnovio.robotsns.status.PrologueStatus
import systems.ixnovio.robotsns.location.LocationService
import systems.ixnovio.robotsns.model.Setting
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.util.rootOf
import systems.ixnovio.robotsns.view.analysis.AnalysisFragment
import systems.ixnovio.robotsns.view.answer.removeAddedView
import systems.ixnovio.robotsns.view.home.pager.HomePagerFragment
import systems.ixnovio.robotsns.view.lifelog.LifeLogPagerFragment
import systems.ixnovio.robotsns.view.debug.MenuFragment

class TabPageActivity : BaseActivity() {
    private lateinit var binding: TabPageActivityBinding
    val TAG = "TabPageActivity"

    /**
     * Pairs a tab's identity with its icon and fragment class; only the class name is passed on,
     * to RootFragment.
     */
    data class Page<out T: Fragment>(val tabPage: TabPage, val icon: Int, val fragment: Class<out T>)

    private val defaultTabColor by lazy {
        Color.WHITE
    }
    private val selectedTabColor by lazy {
        ContextCompat.getColor(applicationContext, R.color.ok_button)
    }

    private val disabledTabColor by lazy {
        Color.DKGRAY
    }

    /**
     * The list order fixes tab positions, and showTab, isShowing, onPageSelected and
     * updateByPrologue all map pages to positions through it.
     */
    val pages = arrayListOf(
            Page(TabPage.HOME, R.drawable.tabicon101, HomePagerFragment::class.java),
            Page(TabPage.ANALYSIS, R.drawable.tabicon102, AnalysisFragment::class.java),
            Page(TabPage.LIFE_LOG, R.drawable.tabicon103, LifeLogPagerFragment::class.java),
            Page(TabPage.MENU, R.drawable.tabicon104, MenuFragment::class.java)
    )

    private val setting by lazy { loadModel(Setting::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be set before setupViewPager and updateByPrologue, because both read
        // binding.pager and binding.tabs.
        binding = DataBindingUtil.setContentView(this, R.layout.tab_page_activity)

        setupViewPager()

        RobotManager.updateRobots(applicationContext)

        ProfileRepository.refresh(applicationContext)

        LogInitializer.initialize()

        GrowthPushManager.setTag("main_robot", setting.mainRobotCode)

        application.startService(Intent(application, LocationService::class.java))
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 98)

        // Runs after setupViewPager so that the tab views and icons already exist;
        // PrologueFinishedEvent triggers it again.
        updateByPrologue()
        // Registered after the initial tab state is applied; onDestroy unregisters.
        EventBus.getDefault().registerOnce(this)

        // AdMob初期化
        MobileAds.initialize(this, getString(R.string.admob_app_id))
    }

    /**
     * Adding a robot, like starting questioning below, brings the user back to Home.
     */
    @Subscribe
    fun onRobotAdded(event: RobotAddedEvent) {
        showTab(TabPage.HOME)
    }

    @Subscribe
    fun onGotoAnalysisEvent(event: GotoAnalysisEvent) {
        showTab(TabPage.ANALYSIS)
    }

    @Subscribe
    fun onGotoLifeLogEvent(event: GotoLifeLogEvent) {
        showTab(TabPage.LIFE_LOG)
    }

    @Subscribe
    fun onGotoMenuEvent(event: GotoMenuEvent) {
        showTab(TabPage.MENU)
    }

    @Subscribe
    fun onExecuteQuestioning(event: ExecuteQuestioningEvent) {
        showTab(TabPage.HOME)
    }

    @Subscribe
    fun onPrologueFinished(event: PrologueFinishedEvent) {
        updateByPrologue()
    }

    /**
     * A page not in pages gives index -1 and is ignored. When the item changes, onPageSelected
     * fires and posts TabPageChangedEvent; the back key passes smooth=false to jump without
     * animation.
     */
    private fun showTab(page: TabPage, smooth: Boolean = true) {
        val index = pages.indexOfFirst { it.tabPage == page }
        if (index >= 0) {
            binding.pager.setCurrentItem(index, smooth)
        }
    }

    /**
     * For a page missing from pages, tabIndex is -1, and the result is false unless currentItem is
     * also -1.
     */
    fun isShowing(page: TabPage): Boolean {
        val tabIndex = pages.indexOfFirst { it.tabPage == page }
        return binding.pager.currentItem == tabIndex
    }

    private fun setupTabLayout() {
        // setupWithViewPager builds one tab per adapter page, so the adapter must already be set,
        // which is why setupViewPager calls this at the end.
        binding.tabs.setupWithViewPager(binding.pager)
        // Extending ViewPagerOnTabSelectedListener keeps tab taps moving the pager through the
        // super calls, while the overrides retint the icons.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(binding.pager) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                tab.icon!!.setColorFilter(selectedTabColor, PorterDuff.Mode.SRC_IN)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                super.onTabUnselected(tab)
                tab.icon!!.setColorFilter(defaultTabColor, PorterDuff.Mode.SRC_IN)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                super.onTabReselected(tab)

            }
        })

        for ((index, page) in pages.withIndex()) {
            binding.tabs.getTabAt(index)?.setIcon(page.icon)
        }

        // Tab 0 is tinted directly to match the pager's starting item 0, since the listener only
        // reacts to later selection changes.
        binding.tabs.getTabAt(0)!!.icon!!.setColorFilter(selectedTabColor, PorterDuff.Mode.SRC_IN)
    }

    private fun setupViewPager() {
        // Keeps every page's fragment alive off-screen, so switching tabs never destroys and
        // recreates them.
        binding.pager.offscreenPageLimit = pages.size
        binding.pager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            // Each page is a RootFragment that is told what to host by class name; for example,
            // position 1 passes AnalysisFragment's name.
            override fun getItem(position: Int): Fragment {
                val arguments = Bundle()
                arguments.putString("fragmentClassName", pages[position].fragment.name)
                val rootFragment = RootFragment()
                rootFragment.arguments = arguments

                return rootFragment
            }

            override fun getCount(): Int {
                return pages.size
            }
        }
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Starts at 0 to match the pager's first item. A first move to position 2 therefore
            // posts (HOME, LIFE_LOG), and 2 becomes the next "previous".
            private var previousPosition = 0
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                val event = TabPageChangedEvent(pages[previousPosition].tabPage, pages[position].tabPage)
                EventBus.getDefault().post(event)
                previousPosition = position
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })

        setupTabLayout()
    }

    private fun updateByPrologue() {
        val prologueRunning = PrologueStatus.isRunning
        // The TabLayout's first child is treated as the strip that holds the tab views, where
        // child i is tab i.
        val tabsLayout = binding.tabs.getChildAt(0) as LinearLayout
        (0 until pages.size).forEach { i ->
            val color = when (i) {
                // The selected tab keeps the selected tint whatever the prologue state.
                binding.tabs.selectedTabPosition -> {
                    selectedTabColor
                }
                else -> {
                    when (prologueRunning) {
                        true -> disabledTabColor
                        false -> defaultTabColor
                    }
                }
            }
            val tabView = tabsLayout.getChildAt(i)
            // While the prologue runs, every tab view rejects taps, including the selected one;
            // showTab still works because it drives the pager directly.
            tabView.isEnabled = !prologueRunning

            // For example, with the prologue running and tab 0 selected, tab 0 gets the selected
            // tint and tabs 1 to 3 become dark grey.
            binding.tabs.getTabAt(i)?.icon?.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        }
    }

    override fun onDestroy() {
        // Unregistering stops tab-switch events from reaching a dying activity before requests and
        // billing are torn down.
        EventBus.getDefault().unregister(this)
        APIRouter.cancelAll()
        BillingManager.destroy()
        super.onDestroy()
    }

    @SuppressLint("RestrictedApi")
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                @SuppressLint("RestrictedApi")
                val fragments = supportFragmentManager.fragments

                val tabPager = binding.pager
                // Assumes the support manager's fragment list is in the same order as the pager
                // positions.
                val fragment = fragments[tabPager.currentItem]
                val fragmentManager = fragment.childFragmentManager

                val pagerAdapter = tabPager.adapter
                // instantiateItem returns the existing RootFragment for the current position; its
                // first child is the page fragment it hosts.
                val rootFragment = pagerAdapter.instantiateItem(tabPager, tabPager.currentItem) as RootFragment
                val childFragments = rootFragment.childFragmentManager.fragments
                val childFragment = childFragments[0]

                // If an added view was removed, the key press is consumed and nothing else
                // happens.
                val removed = rootOf(this).removeAddedView()

                if (!removed) {
                    // Fallbacks in order: the current page's child back stack, then the activity's
                    // framework fragment manager, then a jump to Home without animation, then
                    // Home's own handling, then the default.
                    when {
                        fragmentManager.backStackEntryCount > 0 -> fragmentManager.popBackStack()

                        this.fragmentManager.backStackEntryCount > 0 -> this.fragmentManager.popBackStack()

                        !isShowing(TabPage.HOME) -> showTab(TabPage.HOME, false)

                        // On Home with nothing left to pop, the key is consumed when
                        // HomePagerFragment handles it or while the prologue runs, so the activity
                        // does not close mid-prologue.
                        childFragment is HomePagerFragment && childFragment.onBackPressed() || PrologueStatus.isRunning -> {
                        }

                        else -> return super.onKeyDown(keyCode, event)
                    }
                }
                return true
            }
        }
        // Keys other than back return false, reporting them as unhandled.
        return false
    }

}
