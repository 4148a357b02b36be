/*
 * Shows the menu tab as a list of settings items and turns each tap into either a screen pushed
 * onto the fragment back stack or a side action: opening the store page, a settings dialog or a
 * mail chooser. Items are filtered by build environment and OS level before the adapter is built,
 * and the click handler reads from that same list. EventBus events keep the screen in step:
 * maintenance updates toggle the factory button and redraw the list, and tab changes refresh the
 * profile and unwind any opened screens.
 */
package systems.ixnovio.robotsns.view.debug

import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import kotlinx.android.synthetic.main.menu_fragment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.MenuFragmentBinding
import systems.ixnovio.robotsns.data.ProfileRepository
import systems.ixnovio.robotsns.event.MaintenanceUpdatedEvent
import systems.ixnovio.robotsns.event.TabPageChangedEvent
import systems.ixnovio.robotsns.event.registerOnce
import systems.ixnovio.robotsns.model.Account
import systems.ixnovio.robotsns.model.Maintenance
import systems.ixnovio.robotsns.model.Profile
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.util.AnimationUtils
import systems.ixnovio.robotsns.util.Environment
import systems.ixnovio.robotsns.util.TimeUtils
import systems.ixnovio.robotsns.util.openApplicationSettings
import systems.ixnovio.robotsns.util.openGooglePlay
import systems.ixnovio.robotsns.view.tutorial.TutorialFragment
import systems.ixnovio.robotsns.view.factory.RobotFactoryActivity
import systems.ixnovio.robotsns.view.main.TabPage
import systems.ixnovio.robotsns.wallpaper.ConfigRobotSelectForWallpaperFragment

class MenuFragment : Fragment() {

    /**
     * Display order of the menu; the click handler matches these titles by exact string, so
     * renaming one means changing its branch below too.
     */
    val menuTitles = mutableListOf(
            MenuListItem("人工知能が知っておきたいこと", R.drawable.menuicon_brain),
            MenuListItem("引き継ぎ設定",  R.drawable.menuicon_about),
            MenuListItem("プッシュ通知",  R.drawable.menuicon_wifi),
            MenuListItem("背景設定", R.drawable.menuicon_nightlandscape),
            MenuListItem("サウンド設定", R.drawable.menuicon_speaker),
            MenuListItem("レビュー投稿", R.drawable.menuicon_comments),
            MenuListItem("FAQ",  R.drawable.menuicon_faq),
            MenuListItem("SELFからのお知らせ",  R.drawable.menuicon_news),
            MenuListItem("カレンダー設定", R.drawable.menuicon_calendar),
            MenuListItem("チュートリアル", R.drawable.menuicon_tutorial),
            MenuListItem("アプリについて", R.drawable.menuicon_help),
            MenuListItem("お問い合わせ", R.drawable.menuicon_message),
            MenuListItem("debug", R.drawable.menuicon_comments)
    )

    /**
     * Titles kept only when the current environment is the sandbox.
     */
    private val sandboxOnlyTitle = listOf("debug")


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Runs on every view creation, while unregistering happens only once, in onDestroy.
        EventBus.getDefault().registerOnce(this)
        val binding: MenuFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.menu_fragment, container, false)

        binding.factoryButton.setOnClickListener {
            activity.startActivity(Intent(context, RobotFactoryActivity::class.java))
        }

        // サンドボックスのみ許可されるメニュー項目を削除
        if (Environment.current != Environment.SANDBOX) {
            // Filters the shared instance list in place; when the view is recreated the items are
            // already gone, so this removes nothing.
            menuTitles.removeAll { sandboxOnlyTitle.contains(it.menuTitle) }
        }

        // AndroidOS6.0未満の場合、6.0以上でのみ許可されるメニュー項目を削除
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Calendar permission settings are offered only from API 23 (M) up.
            val osOnlyTitles = listOf("カレンダー設定")
            menuTitles.removeAll { osOnlyTitles.contains(it.menuTitle) }
        }

        // リストの設定
        val listView = binding.menuListView
        // The adapter gets the already filtered menuTitles, so a tapped position indexes the same
        // entry in both.
        val adapter = MenuListAdapter(activity, R.layout.menu_layout, menuTitles)
        listView.adapter = adapter

        // リストタップ
        listView.setOnItemClickListener { _, _, position, _ ->
            AnimationUtils.animateClick(listView, TimeUtils.secondsToMillis(5) / 10)
            // startFragment
            val menuTitle = menuTitles[position].menuTitle
            // A null result means the item ran a side action and no screen is pushed; an unmatched
            // title falls through to an empty Fragment.
            val fragment: Fragment? = when (menuTitle) {
                "引き継ぎ設定" -> { TakeoverFragment().apply { barTitle = menuTitle } }
                "人工知能が知っておきたいこと" -> {ProfileFragment().apply { barTitle = menuTitle } }
                "プッシュ通知" -> { NotificationFragment().apply { setBarTitle(menuTitle) } }
                "チュートリアル" -> TutorialFragment()
                "レビュー投稿" -> { openGooglePlay(context); null }
                "サウンド設定" -> { SoundSettingsFragment().apply { setBarTitle(menuTitle) } }
                "カレンダー設定" -> { showCalendarDialog(); null }
                "アプリについて" -> { WebFragment().apply { setBarTitle(menuTitle); addUrl(this, this@MenuFragment.context.getString(R.string.help_url)) } }
                "FAQ" -> { WebFragment().apply { setBarTitle(menuTitle); addUrl(this, this@MenuFragment.context.getString(R.string.faq_url)) } }
                "SELFからのお知らせ" -> { WebFragment().apply { setBarTitle(menuTitle); addUrl(this, this@MenuFragment.context.getString(R.string.information_url)) } }
                "お問い合わせ" -> { callMailer(); null }
                "debug" -> DebugFragment()
                "背景設定" -> { ConfigRobotSelectForWallpaperFragment().apply { barTitle = menuTitle } }
                else -> Fragment()
            }

            // 画面遷移
            if (fragment != null) {
                // Flushes any queued transactions first, so the new one stacks on an up-to-date
                // back stack.
                fragmentManager.executePendingTransactions()
                val transaction = fragmentManager.beginTransaction()
                // The tutorial slides in from the bottom, and every other screen slides in from the right.
                val animations = if (fragment is TutorialFragment) {
                    Pair(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                } else {
                    Pair(R.anim.slide_in_right, R.anim.slide_out_right)
                }
                // Enter and pop-exit animations apply only to the new screen, while the menu
                // itself gets none (0). Each screen goes on the back stack so Back returns to the
                // menu.
                transaction
                        .setCustomAnimations(animations.first, 0, 0, animations.second)
                        .replace(R.id.root_frame, fragment)
                        .addToBackStack(null)
                        .commit()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Re-applies maintenance state each time the fragment returns to the foreground, since
        // events may have been missed while it was hidden.
        updateByMaintenance()
    }

    // Not at onDestroyView: the screens the menu opens replace its view, and its tab-change
    // handler closes them when the tab is left.
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onMaintenanceUpdated(event: MaintenanceUpdatedEvent) {
        updateByMaintenance()
    }

    @Subscribe
    fun onTabPageChanged(event: TabPageChangedEvent) {
        // Entering the menu tab reloads profile data.
        if (event.next == TabPage.MENU) {
            ProfileRepository.refresh(context)
        }

        // メニュートップに戻って
        if (event.prev == TabPage.MENU && fragmentManager.backStackEntryCount > 0) {
            // Popping inclusively up to the first entry clears the whole stack. For example, with
            // three screens opened, entry 0 and both above it are removed, leaving the menu top.
            val entry = fragmentManager.getBackStackEntryAt(0)
            fragmentManager.popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun updateByMaintenance() {
        // Uses the synthetic view properties, so it needs the view created in onCreateView.
        factoryButton.isEnabled = !Maintenance.isInMaintenance()

        (menuListView.adapter as BaseAdapter).notifyDataSetChanged()
    }


    private fun showCalendarDialog() {
        // Cancel just dismisses; continue opens the app's system settings page, where calendar
        // access is granted.
        AlertDialog.Builder(context)
                .setMessage("OSの設定画面を開きます。カレンダー連携は「許可」または「権限」の欄から変更することができます。")
                .setNegativeButton("キャンセル", null)
                .setPositiveButton("続ける", DialogInterface.OnClickListener { _, _ ->
                    openApplicationSettings(context)
                })
                .show()
    }

    /**
     * Replaces any arguments already on the fragment with a bundle holding only the url under the
     * key "url".
     */
    private fun addUrl(fragment: Fragment, url: String) {
        val args = Bundle()
        args.putString("url", url)
        fragment.arguments = args
    }

    private fun callMailer() {
        val intent = Intent()
        intent.action = Intent.ACTION_SENDTO
        val account = loadModel(Account::class.java)
        val profile = loadModel(Profile::class.java)
        // trimMargin strips everything up to each "|" and drops the blank first and last lines.
        // The filled-in block holds the user id, the profile name (empty when null), the OS
        // release and the device model.
        val defaultMessage = """ご記入ください。
                                |
                                |
                                |
                                |
                                |----
                                |id: ${account.userId}
                                |name: ${profile.name ?: ""}
                                |version: 1.0.5
                                |os: Android${Build.VERSION.RELEASE}
                                |device: ${Build.MODEL}
                            """.trimMargin()

        intent.type = "text/plain"
        // ACTION_SENDTO with a mailto URI limits the handlers to mail apps.
        intent.data = Uri.parse("mailto:contact@app.example")
        intent.putExtra(Intent.EXTRA_SUBJECT, "お問い合わせ")
        intent.putExtra(Intent.EXTRA_TEXT, defaultMessage)
        // A null chooser title leaves the system's default heading.
        startActivity(Intent.createChooser(intent, null))


    }


}
