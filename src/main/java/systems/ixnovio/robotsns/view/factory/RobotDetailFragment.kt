package systems.ixnovio.robotsns.view.factory

import android.app.Activity
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite

import kotlinx.android.synthetic.main.robot_detail_fragment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.data.AnimationDownloadManager
import systems.ixnovio.robotsns.data.RobotManager
import systems.ixnovio.robotsns.databinding.RobotDetailFragmentBinding
import systems.ixnovio.robotsns.event.AssetDownloadCompletedEvent
import systems.ixnovio.robotsns.event.AssetDownloadProgressChangedEvent
import systems.ixnovio.robotsns.event.RobotAddedEvent
import systems.ixnovio.robotsns.event.PurchaseUpdatedEvent
import systems.ixnovio.robotsns.event.registerOnce
import systems.ixnovio.robotsns.billing.BillingController
import systems.ixnovio.robotsns.model.Answer
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.Robot_Table
import systems.ixnovio.robotsns.model.Scenario
import systems.ixnovio.robotsns.model.Setting
import systems.ixnovio.robotsns.model.load
import systems.ixnovio.robotsns.model.thumbAsset
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.scenarioService
import systems.ixnovio.robotsns.util.FragmentArgumentDelegate
import systems.ixnovio.robotsns.util.ViewUtils
import systems.ixnovio.robotsns.util.openGooglePlay
import systems.ixnovio.robotsns.view.answer.AnswerInputView
import systems.ixnovio.robotsns.view.answer.AnswerType
import systems.ixnovio.robotsns.view.answer.AnswerViewListener
import systems.ixnovio.robotsns.view.answer.DefaultAnswerView
import systems.ixnovio.robotsns.view.dialog.createNetworkErrorDialog
import systems.ixnovio.robotsns.view.main.BaseActivity

/**
 * Shows one robot's details and drives a single main button whose behaviour depends on status,
 * moving through confirm, download, add and purchase flows, and reacts to download and purchase
 * events posted on the default EventBus.
 */
class RobotDetailFragment : Fragment() {

    /**
     * Assigned in onCreateView, which also hands this fragment to the layout as its presenter, so
     * layout-bound handlers can reach the public on...Pushed methods.
     */
    lateinit var binding: RobotDetailFragmentBinding

    /**
     * Loaded by reloadRobot from the database row whose id equals robotId, and read by every event
     * handler and view update.
     */
    internal lateinit var robot: Robot
    internal val setting: Setting by lazy { load(Setting::class) }
    /**
     * Mode of the main button that onButtonPushed dispatches on; updateView resets it to NONE or
     * USING, showConfirm sets CONFIRM and setProgress sets DOWNLOADING.
     */
    internal var status: Status = Status.NONE
    private var answerView: DefaultAnswerView? = null

    /**
     * Set by newInstance and used by reloadRobot as the lookup key, so it must be set before the
     * view is created.
     */
    var robotId: String by FragmentArgumentDelegate()

    /**
     * Built lazily on first use, so each dialog is created once per fragment instance and then
     * reused.
     */
    private val networkErrorDialog: AlertDialog by lazy { createNetworkErrorDialog(context) }
    private val needUpdateDialog by lazy {
        AlertDialog.Builder(context)
                .setMessage("このロボットを利用するにはアプリのアップデートが必要です")
                .setPositiveButton("Playストアへ") { _, _ -> openGooglePlay(context) }
                .setNegativeButton("キャンセル", null).create()
    }
    /**
     * Casts the host activity, so reading this property throws ClassCastException if the fragment
     * is hosted by an activity that is not a BaseActivity.
     */
    val billing: BillingController
        get() = (activity as BaseActivity).getBillingController()
    /**
     * The activity's content frame, used so the answer view is laid over the whole screen rather
     * than inside this fragment's layout.
     */
    private val topLayout: FrameLayout get() = (context as Activity).findViewById(android.R.id.content)

    enum class Status {
        NONE, CONFIRM, USING, DOWNLOADING, PURCHASE
    }

    companion object {

        fun newInstance(robot: Robot): RobotDetailFragment {
            val instance = RobotDetailFragment()
            instance.robotId = robot.id
            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<RobotDetailFragmentBinding>(inflater, R.layout.robot_detail_fragment, container, false)
        binding.presenter = this
        binding.desc.movementMethod = ScrollingMovementMethod.getInstance()

        // The robot must be loaded before subscribing below, because the event handlers read
        // robot.id as soon as events arrive.
        reloadRobot()

        // Paired with the unregister in onDestroyView, so events are only handled while this
        // fragment's views exist.
        EventBus.getDefault().registerOnce(this)

        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun reloadRobot() {
        // The double-bang means a missing row for robotId throws NullPointerException instead of
        // leaving robot unset.
        robot = (SQLite.select() from Robot::class where Robot_Table.id.eq(robotId)).querySingle()!!
    }


    /**
     * Runs on every start, so returning to the screen redraws texts and recomputes the button from
     * the stored robot.
     */
    override fun onStart() {
        super.onStart()
        initView()
        updateView()
    }

    @Subscribe
    fun succeedInAppBilling(event: PurchaseUpdatedEvent) {
        // Reloaded from the database first, since a purchase may have changed the stored row,
        // before the view is rebuilt from it.
        reloadRobot()
        initView()
        updateView()
        AnimationDownloadManager.downloadAnimFileIfNeed(context!!)
    }

    @Subscribe
    fun onAssetDownloadProgressChange(event: AssetDownloadProgressChangedEvent) {
        // Events for other robots, or for an older zip URL of this robot, are ignored.
        if (event.robotId != robot.id) return
        if (event.zipUrl != robot.zipUrl) return

        // The fraction is scaled to a percentage with a floor of 10: progress 0.05 gives 5, which
        // is raised to 10, while 0.42 gives 42.
        setProgress((Math.max((event.progress * 100).toInt(), 10)))
    }

    private fun setProgress(progress: Int) {
        // Setting DOWNLOADING makes onButtonPushed fall into its empty else branch, and the button
        // is hidden while the progress area is shown.
        this.status = Status.DOWNLOADING

        val progressLayout: RelativeLayout = progressArea
        ViewUtils.setGone(progressLayout, false)

        progressBar.progress = progress

        val textView: Button = button
        ViewUtils.setGone(textView, true)
    }

    @Subscribe
    fun onAssetDownloadCompleted(event: AssetDownloadCompletedEvent) {
        if (event.robotId != robot.id) return
        if (event.zipUrl != robot.zipUrl) return

        // updateView still runs after an error, so the progress area is hidden and status goes
        // back to NONE, which lets the user retry.
        if (event.error != null) {
            networkErrorDialog.show()
        }

        updateView()
    }

    private fun initView() {
        binding.name.text = robot.name
        binding.progressButton.text = robot.etcDescription
        binding.priceTypeButton.text = robot.typeDescription

        binding.caption.text = robot.detailCaption
        binding.desc.text = robot.detailDescription
    }

    /**
     * Recomputes the button from robot.status: USING with premium gives an enabled red button in
     * USING mode; USING without premium is disabled; AVAILABLE without local assets offers a
     * download in NONE mode; any other case is enabled only when AVAILABLE.
     */
    private fun updateView() {
        robot.thumbAsset?.let { asset ->
            asset.absolutePath(context)?.let { path ->
                binding.robotImage.load("file://$path")
            }
        }

        val button = binding.button
        ViewUtils.setGone(button, robot.status == Robot.Status.DISPLAY)
        val progressLayout: RelativeLayout = progressArea
        // Progress is hidden on each refresh; a running download shows it again on its next
        // progress event.
        ViewUtils.setGone(progressLayout, true)

        // Background and status are reset before the branches so that only the USING-with-premium
        // case ends up red and in USING mode.
        button.setBackgroundResource(R.drawable.round_button)
        status = Status.NONE

        if (this.robot.status == Robot.Status.USING && this.robot.hasPremium) {
            button.text = "定額課金について"
            button.isEnabled = true
            button.setBackgroundResource(R.drawable.round_button_red)
            status = Status.USING
        } else if (this.robot.status == Robot.Status.USING) {
            button.text = "このロボットは追加済み"
            binding.button.isEnabled = false
        } else if (this.robot.status == Robot.Status.AVAILABLE && !this.robot.existsAssets(context)) {
            button.text = "ロボットをダウンロード"
            button.isEnabled = true
        } else {
            button.text = "このロボットを追加"
            button.isEnabled = this.robot.status == Robot.Status.AVAILABLE
        }

        AnimationDownloadManager.downloadThumbsIfNeed(context!!)
        updateMainButton()
        updateToggleButton()
        updatePriceLabel()
        // Purchase options are shown only for a robot already in use that has purchase products.
        if (robot.status == Robot.Status.USING && !robot.purchaseProducts.isNullOrEmpty()) showPurchase()
    }

    /**
     * Adding is a two-tap flow: in NONE the first tap goes to showConfirm, which either downloads
     * assets or switches to CONFIRM, and a tap in CONFIRM then opens the yes/no answer view.
     */
    fun onButtonPushed() {
        when (status) {
            Status.NONE -> showConfirm()
            Status.CONFIRM -> showAnswerView()
            Status.USING -> AnimationDownloadManager.downloadAnimFileIfNeed(context!!)
            Status.PURCHASE -> {
                robot.purchasingProduct?.let {
                    billing.startSubscription(it.identifier)
                }
            }
            else -> {
            }
        }
    }

    fun onTogglePushed() {
        showToggleDialog()
    }

    fun onMainRobotPushed() {
        showMainRobotDialog()
    }

    private fun showAnswerView() {
        val argAnswerView = DefaultAnswerView(context)
        // Index 0 of these answers confirms and calls changeRobot; index 1 cancels by calling
        // updateView, which resets status to NONE.
        argAnswerView.addAnswers(listOf("はい", "いいえ").map({ Answer(it) }), AnswerType.NORMAL)
        argAnswerView.show()

        topLayout.addView(argAnswerView)
        this.answerView = argAnswerView

        this.answerView?.setListener(object : AnswerViewListener {
            override fun onAnswerSelected(answer: Answer, index: Int, sender: AnswerInputView) {
                when (index) {
                    0 -> {
                        changeRobot()
                    }
                    1 -> {
                        updateView()
                    }
                }
            }
        })
    }

    private fun changeRobot() {
        // The button is disabled so repeated taps do not send duplicate add requests; onFailure
        // re-enables it, and updateView recomputes it on a response.
        binding.button.isEnabled = false

        APIRouter.scenarioService
                .addRobot(mapOf("robot_id" to this.robot.id))
                .enqueue(object : Callback<Scenario> {
                    override fun onResponse(call: Call<Scenario>?, response: Response<Scenario>?) {
                        // updateView runs even when the response or its body is null; in that case
                        // the method returns without marking the robot as used.
                        updateView()
                        if (response == null) return
                        val scenario = response.body() ?: return
                        // On success the robot is saved as used, RobotAddedEvent is posted with
                        // the returned scenario, animations are requested and the host activity is
                        // finished.
                        robot.using = true
                        robot.save()
                        EventBus.getDefault().post(RobotAddedEvent(robot, scenario))
                        RobotManager.downloadAnimations(context)
                        activity.finish()

                    }

                    override fun onFailure(call: Call<Scenario>?, t: Throwable?) {
                        networkErrorDialog.show()
                        binding.button.isEnabled = true
                    }
                })
    }

    private fun showConfirm() {
        // If the robot needs a newer app, only the dialog pointing to the Play Store is shown and
        // nothing else happens.
        if (robot.needUpdateForUse) {
            needUpdateDialog.show()
            return
        }
        // With assets already present, the button switches to the red confirm state, so the next
        // tap opens the answer view.
        if (robot.existsAssets(context)) {
            binding.button.text = "ロボットを追加する"
            button.setBackgroundResource(R.drawable.round_button_red)
            status = Status.CONFIRM
            return
        }

        // Without assets, the progress bar starts at 0 and a download begins; its completion event
        // calls updateView, which then offers adding once the assets exist.
        setProgress(0)
        AnimationDownloadManager.startDownloadAnim(context, robot)
    }

}
