/*
 * Runs the first-launch prologue. A ScenarioController steps through a scripted conversation and
 * calls back into this fragment, which shows each comment, plays the background and robot
 * animations, and enables the talk button. Text commands inside comments open the agreement web
 * view, ask for location permission, collect holidays or hand off to the tab page. The talk
 * button's type is shared state: click handling reads it, and updateByMaintenance uses MAINTENANCE
 * as its record of the maintenance lock. Background music and voice switch once robotShown turns
 * true.
 */
package systems.ixnovio.robotsns.view.prologue

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.data.MaintenanceNotifier
import systems.ixnovio.robotsns.databinding.PrologueFragmentBinding
import systems.ixnovio.robotsns.event.NeedUpgradeAppEvent
import systems.ixnovio.robotsns.event.registerOnce
import systems.ixnovio.robotsns.status.PrologueStatus
import systems.ixnovio.robotsns.model.Answer
import systems.ixnovio.robotsns.model.Comment
import systems.ixnovio.robotsns.model.Maintenance
import systems.ixnovio.robotsns.model.Scenario
import systems.ixnovio.robotsns.model.TextCommand
import systems.ixnovio.robotsns.model.Week
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.ProfileResponse
import systems.ixnovio.robotsns.network.accountService
import systems.ixnovio.robotsns.network.debugService
import systems.ixnovio.robotsns.robot.RobotCode
import systems.ixnovio.robotsns.scenario.ScenarioController
import systems.ixnovio.robotsns.scenario.ScenarioControllerListener
import systems.ixnovio.robotsns.scenario.selectChoice
import systems.ixnovio.robotsns.sound.BGMController
import systems.ixnovio.robotsns.sound.VoiceController
import systems.ixnovio.robotsns.util.Environment
import systems.ixnovio.robotsns.util.ScenarioStore
import systems.ixnovio.robotsns.util.TimeUtils
import systems.ixnovio.robotsns.util.isVisible
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.util.rootOf
import systems.ixnovio.robotsns.util.setGone
import systems.ixnovio.robotsns.util.startActivityWithEmptyStack
import systems.ixnovio.robotsns.view.answer.AnswerInputView
import systems.ixnovio.robotsns.view.answer.AnswerType
import systems.ixnovio.robotsns.view.answer.SelectView
import systems.ixnovio.robotsns.view.answer.SelectViewListener
import systems.ixnovio.robotsns.view.dialog.createNetworkErrorDialog
import systems.ixnovio.robotsns.view.home.animation.RobotAnimationView
import systems.ixnovio.robotsns.view.home.animation.RobotAnimationViewListener
import systems.ixnovio.robotsns.view.home.animation.lwf.LWFView
import systems.ixnovio.robotsns.view.home.animation.lwf.LWFViewListener
import systems.ixnovio.robotsns.view.home.dialogue.DialogueButtonsView
import systems.ixnovio.robotsns.view.home.dialogue.DialogueButtonsViewListener
import systems.ixnovio.robotsns.view.home.dialogue.MessageView
import systems.ixnovio.robotsns.view.home.dialogue.MessageViewListener
import systems.ixnovio.robotsns.view.home.dialogue.TalkButton
import systems.ixnovio.robotsns.view.main.TabPageActivity
import systems.ixnovio.robotsns.view.takeover.TakeOverActivity

/**
 * Acts as the listener for the scenario controller, the robot and background animations, the
 * dialogue buttons and the message view, so all screen changes pass through these callbacks.
 */
class PrologueFragment : Fragment(),
    ScenarioControllerListener,
    RobotAnimationViewListener,
    LWFViewListener,
    DialogueButtonsViewListener,
    MessageViewListener {
    /**
     * Assigned in onCreateView. Every member that reads it, including the lazy
     * hideViewsForMaintenance, must run after that.
     */
    lateinit var binding: PrologueFragmentBinding

    /**
     * Sent with the permission request and matched again in onRequestPermissionsResult, so results
     * for other request codes are ignored.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 97
    /**
     * Stays false until the first comment with a non-blank action. It picks the start music and
     * gates voice.start in showComment.
     */
    private var robotShown = false
    /**
     * The lazy controller reads this on first access, and ScenarioStore is keyed by it, so any
     * change must happen before the controller is first touched.
     */
    var robotCode: String = RobotCode.startup
    /**
     * Built on first use with the attached context, so it must not be touched before the fragment
     * is attached.
     */
    val controller by lazy { ScenarioController(requireContext(), robotCode) }
    val bgm by lazy { BGMController(requireContext()) }
    val voice by lazy { VoiceController(requireContext()) }
    val TAG = "PrologueFragment"
    private val voiceName = "first_voice"
    /**
     * One dialog is built and reused for every network failure on this screen.
     */
    private val networkErrorDialog by lazy { createNetworkErrorDialog(requireContext()) }
    private val hideViewsForMaintenance by lazy { listOf<View>(binding.background, binding.robotAnimationView) }

    /**
     * Shared by every holiday SelectView that showHolidaySelect creates.
     */
    private val selectViewListener = object : SelectViewListener {
        override fun onSelectFinished(view: SelectView, selected: List<Boolean>) {
            view.slideOut()
            // Each selected label becomes its index in Week.daysFull. The second and fourth
            // entries give [1, 3], and a label missing from that list gives -1.
            val days = view.values.map { Week.daysFull.indexOf(it) }
            APIRouter.accountService.postProfiles(hashMapOf("holidays" to days))
                .enqueue(object : Callback<ProfileResponse> {
                    // The old select view has already slid out, so a fresh one is added to let the
                    // user retry after the error dialog.
                    override fun onFailure(call: Call<ProfileResponse>?, t: Throwable?) {
                        this@PrologueFragment.networkErrorDialog.show()
                        this@PrologueFragment.showHolidaySelect()
                    }

                    override fun onResponse(call: Call<ProfileResponse>?, response: Response<ProfileResponse>?) {
                        // A refused save is handled as a failure. A saved profile moves the
                        // scenario on through its first choice.
                        if (response?.isSuccessful != true) return onFailure(call, null)
                        controller.selectChoice(0)
                    }
                })
        }
    }

    /**
     * start_01 plays before the robot appears and start_02 after, because startIntroFlow sets
     * robotShown before calling this.
     */
    private fun getStartMusicName(): String {
        return if (robotShown) { "start_02" } else { "start_01" }
    }

    /**
     * The order matters: the binding is created first, the controller gets its listener before any
     * scenario is assigned, and maintenance is checked before the scenario starts.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.prologue_fragment, container, false)

        val parentActivity = requireActivity()
        binding.fragment = this
        parentActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The first-scenario flag is set before the listener and the scenario are assigned.
        controller.useFirstScenario = true
        controller.apply {
            listener = this@PrologueFragment
        }
        bgm.prepareFromAssetFile(getStartMusicName())
        bgm.play()
        voice.prepare(voiceName)

        binding.robotAnimationView.setup(parentActivity)
        binding.robotAnimationView.listener = this@PrologueFragment
        binding.messageView.text = ""
        binding.messageView.listener = this@PrologueFragment
        // The talk button and loading image start hidden. onRobotAnimationDone shows the talk
        // button once an animation ends.
        binding.dialogueButtons.findViewById<TalkButton>(R.id.talkButton).setGone(true)
        binding.dialogueButtons.findViewById<ImageView>(R.id.loading).setGone(true)
        binding.dialogueButtons.listener = this@PrologueFragment
        binding.background.listener = this@PrologueFragment
        // Only updateByMaintenance makes this background visible again.
        binding.maintenanceBackground.visibility = View.INVISIBLE
        // The debug area is shown only in the SANDBOX environment.
        if (Environment.current != Environment.SANDBOX) {
            binding.debugArea.visibility = View.GONE
        }
        // Registered here and unregistered in onDestroyView, so maintenance events reach the
        // fragment only while it has a view.
        EventBus.getDefault().registerOnce(this)
        // Run once now so a maintenance already in force locks the screen before the scenario
        // starts.
        updateByMaintenance()

        // A scenario stored by the CHANGE_ROOM command under this robotCode is taken once. It is
        // removed from the store at once, but assigned to the controller only in a later
        // main-thread message, after this method returns.
        val scenario = ScenarioStore.scenarios[robotCode]
        if (scenario != null) {
            Handler().post {
                controller.scenario = scenario
            }
            ScenarioStore.scenarios.remove(robotCode)
        } else if (controller.scenario != null) {
            controller.scenario = controller.scenario
        }
        else {
            // With no stored and no current scenario, the controller loads one.
            controller.loadScenario()
        }
        return binding.root
    }

    /**
     * Pairs with the registration in onCreateView.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * The music pauses while the fragment is paused and resumes in onResume.
     */
    override fun onPause() {
        super.onPause()
        bgm.pause()
    }

    override fun onResume() {
        super.onResume()
        bgm.play()
    }

    override fun onStart() {
        super.onStart()

        val robotView = requireView().findViewById<RobotAnimationView>(R.id.robotAnimationView)

        // The listener is never removed, so it runs after every layout pass. It checks that the
        // view still exists before using it. For example, a background at y=100 with a height of
        // 600 puts the robot at y=160.
        robotView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Keep the robot 10% of the background's height below the background's top.
                if (this@PrologueFragment.view?.findViewById<RobotAnimationView>(R.id.robotAnimationView) != null) {
                    val view = requireView().findViewById<RobotAnimationView>(R.id.robotAnimationView)
                    view.y = requireView().findViewById<LWFView>(R.id.background).y + requireView().findViewById<LWFView>(R.id.background).height * 0.1f
                }
            }
        })
    }

    /**
     * Each NeedUpgradeAppEvent triggers a new maintenance check.
     */
    @Subscribe()
    fun onNeedUpgradeApp(event: NeedUpgradeAppEvent) {
        updateByMaintenance()
    }

    /**
     * There are three outcomes. If the state already matches, nothing happens. If maintenance is
     * over while the button still reads MAINTENANCE, the activity finishes. If maintenance has
     * just started, the screen is locked. On the first call, when there is no maintenance, the
     * method returns at the first check.
     */
    private fun updateByMaintenance() {
        val inMaintenance = Maintenance.isInMaintenance()
        val isStateAlreadyMaintenance = binding.dialogueButtons.findViewById<TalkButton>(R.id.talkButton).type == TalkButton.TalkButtonType.MAINTENANCE
        if (inMaintenance == isStateAlreadyMaintenance) {
            return
        }
        if (!inMaintenance) {
            requireActivity().finish()
            return
        }

        binding.maintenanceBackground.visibility = View.VISIBLE
        val answerView = binding.dialogueButtons.answerView
        // Any open answer view is removed so no answer can be sent while locked.
        answerView?.let { binding.dialogueButtons.removeView(it) }
        // The background and robot fade out over half of three seconds.
        hideViewsForMaintenance.forEach { view ->
            view.animate()
                .alpha(0f)
                .setDuration(TimeUtils.secondsToMillis(3) / 2)
                .start()
        }
        // Setting this type records the lock. Later calls compare against it, and showLoading
        // leaves it in place.
        binding.dialogueButtons.findViewById<TalkButton>(R.id.talkButton).type = TalkButton.TalkButtonType.MAINTENANCE
        val maintenance = loadModel(Maintenance::class.java)
        // The maintenance model's message is shown after two line breaks, and the talk button
        // stays disabled.
        binding.messageView.showMessage("<br><br>" + maintenance.message)
        binding.dialogueButtons.findViewById<TalkButton>(R.id.talkButton).isEnabled = false
    }

    /**
     * Asks the debug service to skip the first scenario.
     */
    fun onSkipClick(view: View) {
        Log.d(TAG, "Skip")
        // A failed or refused skip does nothing. A successful one finishes the prologue before
        // leaving.
        APIRouter.debugService.skipFirstScenario().enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>?, t: Throwable?) {
            }

            override fun onResponse(call: Call<Void>?, response: Response<Void>?) {
                if (response?.isSuccessful != true) return
                PrologueStatus.finish()
                toNextView()
            }
        })
    }

    /**
     * Stops the music and voice, then opens the tab page with an empty back stack, so the prologue
     * cannot be returned to.
     */
    fun toNextView() {
        bgm.pause()
        voice.stop()
        requireActivity().startActivityWithEmptyStack(Intent(requireContext(), TabPageActivity::class.java))
    }

    fun onOpenAgreementClick(view: View) {
        showAgreementView(true)
    }

    /**
     * In both directions the talk button is disabled during the 500 ms fade and enabled again when
     * the fade ends.
     */
    private fun showAgreementView(shouldShow: Boolean) {
        val dialogueButtons = requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
        val talkButton = dialogueButtons.findViewById<TalkButton>(R.id.talkButton)
        talkButton.isEnabled = false
        if (shouldShow) {
            // Showing the agreement hides its open button, fades in the web view, loads the
            // agreement URL and sets the talk button to CLOSE. The next talk click then closes the
            // agreement instead of advancing the scenario.
            requireView().findViewById<Button>(R.id.openAgreementButton).setGone(true)
            val fadeInAnim = AlphaAnimation(0f, 1f)
            fadeInAnim.duration = 500
            fadeInAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<TalkButton>(R.id.talkButton).isEnabled = true
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
            requireView().findViewById<WebView>(R.id.agreementWebview).startAnimation(fadeInAnim)
            requireView().findViewById<WebView>(R.id.agreementWebview).visibility = View.VISIBLE
            requireView().findViewById<WebView>(R.id.agreementWebview).loadUrl(getString(R.string.agreement_url))
            requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<TalkButton>(R.id.talkButton).type = TalkButton.TalkButtonType.CLOSE
        } else {
            // Closing the agreement fades the view out. When the fade ends, it makes the view
            // invisible, sets the talk button back to DEFAULT and shows the open button again.
            val fadeOutAnim = AlphaAnimation(1f, 0f)
            fadeOutAnim.duration = 500
            fadeOutAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    requireView().findViewById<WebView>(R.id.agreementWebview).visibility = View.INVISIBLE
                    requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<TalkButton>(R.id.talkButton).type = TalkButton.TalkButtonType.DEFAULT
                    requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<TalkButton>(R.id.talkButton).isEnabled = true
                    requireView().findViewById<Button>(R.id.openAgreementButton).setGone(false)
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })

            requireView().findViewById<WebView>(R.id.agreementWebview).startAnimation(fadeOutAnim)
        }
    }

    /**
     * Returns true when the comment must not be displayed, which happens for GEO_PERMISSION and
     * CHANGE_ROOM. AGREEMENT and SELECT_HOLIDAYS act and return false, so their comment still
     * shows. AGREEMENT is checked first and still applies when a returning command follows.
     * SELECT_HOLIDAYS is reached only when neither returning command is present.
     */
    private fun handleCommand(comment: Comment): Boolean {
        if (comment.hasCommand(TextCommand.AGREEMENT)) {
            requireView().findViewById<Button>(R.id.openAgreementButton).visibility = View.VISIBLE
        }
        if (comment.hasCommand(TextCommand.GEO_PERMISSION)) {
            requestLocationPermission()
            return true
        }
        if (comment.hasCommand(TextCommand.CHANGE_ROOM)) {
            // The current scenario is saved under robotCode, so a fragment later created with the
            // same code resumes it in onCreateView.
            controller.scenario?.let {
                ScenarioStore.scenarios[robotCode] = it
            }
            toNextView()
            return true
        }
        if (comment.hasCommand(TextCommand.SELECT_HOLIDAYS)) {
            showHolidaySelect()
        }
        return false
    }

    /**
     * Disables the talk button and adds a multi-select list over Week.daysFull to the root view.
     * selectViewListener takes over from there.
     */
    private fun showHolidaySelect() {
        requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<TalkButton>(R.id.talkButton).isEnabled = false
        val selectView = SelectView(requireContext())
        selectView.allowMulti = true
        selectView.setAnswers(Week.daysFull.map {
            Answer(it)
        })
        selectView.listener = selectViewListener
        selectView.slideIn()
        rootOf(this).addView(selectView)
    }

    private fun requestLocationPermission() {
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            LOCATION_PERMISSION_REQUEST_CODE
        )
    }

    /**
     * Each grant result for the location request is forwarded. A single permission is requested,
     * so one result advances the scenario. An empty result array selects no choice at all.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        grantResults.forEach {
            if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
                handleLocationPermission(it)
            }
        }
    }

    /**
     * A grant picks choice 0 and a denial picks choice 1, so the scenario branches on the user's
     * answer.
     */
    private fun handleLocationPermission(result: Int) {
        if (result == PackageManager.PERMISSION_GRANTED) {
            controller.selectChoice(0)
        } else {
            controller.selectChoice(1)
        }
    }

    /**
     * Every error path and rejected name calls this to re-enable the button.
     */
    private fun tryEnableTalkButton() {
        // The maintenance lock keeps the button off (the end of its message would turn it on).
        if (Maintenance.isInMaintenance()) return
        requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<TalkButton>(R.id.talkButton).isEnabled = true
    }

    /**
     * A CLOSE button closes the agreement. Otherwise, a comment with choices shows them as
     * answers, using an input field when it carries NAME_INPUT. A comment without choices disables
     * the button and advances through choice 0. A choice with null text is shown as an empty
     * answer. Nothing happens when there is no current comment.
     */
    override fun onTalkButtonClicked() {
        if (requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<TalkButton>(R.id.talkButton).type == TalkButton.TalkButtonType.CLOSE) {
            showAgreementView(false)
            return
        }
        controller.scenario?.currentComment?.let { comment ->
            if (comment.hasChoices) {
                val answers = comment.choices?.map { choice ->
                    Answer(
                        choice.text ?: ""
                    )
                } ?: listOf()
                val answerType = if (comment.hasCommand(TextCommand.NAME_INPUT)) {
                    AnswerType.INPUT
                } else AnswerType.NORMAL
                requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).showAnswers(answers, answerType)
            } else {
                requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<TalkButton>(R.id.talkButton).isEnabled = false
                controller.selectChoice(0)
            }

            // The takeover button is hidden once the user talks on any comment.
            requireView().findViewById<Button>(R.id.takeoverButton).visibility = View.GONE
        }
    }

    /**
     * Only the first answer of a NAME_INPUT comment carries the typed name.
     */
    private fun isNameInputRequired(index: Int): Boolean {
        val isInputRequiredByComment = controller.scenario?.currentComment?.hasCommand(TextCommand.NAME_INPUT) ?: false
        if (isInputRequiredByComment && index == 0) {
            return true
        }
        return false
    }

    override fun onAnswerSelected(answer: Answer, index: Int, sender: AnswerInputView) {
        val params = HashMap<String, Any?>()
        if (isNameInputRequired(index)) {
            // An empty name or one longer than 8 characters is rejected. For example, "" and a
            // 9-character name fail, while 1 to 8 characters pass.
            if (sender.inputText.isEmpty() || 8 < sender.inputText.length) {
                Toast.makeText(context, "呼名は1文字以上8文字以内で入力してください", Toast.LENGTH_LONG).show()
                tryEnableTalkButton()
                return
            }
            params["username"] = sender.inputText
        }
        // Once an answer is sent, the agreement open button is hidden and the talk button disabled
        // until the next comment finishes.
        requireView().findViewById<Button>(R.id.openAgreementButton).visibility = View.INVISIBLE
        requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<TalkButton>(R.id.talkButton).isEnabled = false
        controller.selectChoice(index, params)
    }

    override fun showLoading(type: ScenarioController.LoadType) {
        // Under the maintenance lock a load keeps the MAINTENANCE talk button, which
        // updateByMaintenance reads as the state, so the end of the maintenance closes the lock.
        if (Maintenance.isInMaintenance()) return
        val dialogueButtons = binding.dialogueButtons
        dialogueButtons.findViewById<TalkButton>(R.id.talkButton).isEnabled = false
        dialogueButtons.findViewById<ImageButton>(R.id.featureButton).isEnabled = false
        dialogueButtons.findViewById<TalkButton>(R.id.talkButton).type = TalkButton.TalkButtonType.LOADING
        // The loading image takes the talk button's visibility as its gone flag, so it shows only
        // while the talk button is not visible.
        dialogueButtons.findViewById<ImageView>(R.id.loading).setGone(dialogueButtons.findViewById<TalkButton>(R.id.talkButton).isVisible())
    }

    /**
     * When the talk button is hidden, the loading image is hidden too once a scenario arrives.
     */
    override fun showScenario(scenario: Scenario) {
        val isTalkButtonVisible = requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
            .findViewById<TalkButton>(R.id.talkButton).isVisible()
        if (!isTalkButtonVisible) {
            requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<ImageView>(R.id.loading).setGone(true)
        }
    }

    override fun showComment(comment: Comment) {
        // The scenario's maintenance state comes before its comment (as NeedUpgradeAppEvent): it
        // locks the prologue, or its end closes the lock a former start showed.
        controller.scenario?.maintenance?.let { MaintenanceNotifier.notify(it) }
        // A finishing activity, for example one that updateByMaintenance just finished, shows
        // nothing more.
        if (requireActivity().isFinishing) return
        if (Maintenance.isInMaintenance()) {
            return
        }
        // Commands that return true replace the normal display of the comment.
        if (handleCommand(comment)) {
            return
        }
        requireView().findViewById<MessageView>(R.id.messageView).showMessage(comment.displayText)
        // The button stays disabled until onMessageAnimationFinished re-enables it.
        requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<TalkButton>(R.id.talkButton).isEnabled = false

        comment.background?.let {
            requireView().findViewById<LWFView>(R.id.background).play(it)
        }

        // A blank or missing action stops the robot. The first non-blank action starts the intro
        // flow before its animation plays.
        val action = comment.action
        if (action == null || action.isBlank()) {
            requireView().findViewById<RobotAnimationView>(R.id.robotAnimationView).stopAnimation()
        } else {
            if (!robotShown) {
                startIntroFlow()
            }
            requireView().findViewById<RobotAnimationView>(R.id.robotAnimationView).playAnimation(action)
        }

        requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<TalkButton>(R.id.talkButton).visibility = talkButtonVisibility(comment)

        // Voice plays only after the robot has appeared.
        if (robotShown) {
            voice.start()
        }

        // A comment with choices gets DEFAULT, which opens the answers, and any other comment gets
        // NEXT.
        requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<TalkButton>(R.id.talkButton).type =
            if (comment.hasChoices) { TalkButton.TalkButtonType.DEFAULT } else { TalkButton.TalkButtonType.NEXT }
    }

    /**
     * The talk button is hidden while one of the four listed backgrounds plays or while the
     * robot_first action runs. This check tests the background before the action.
     */
    private fun talkButtonVisibility(comment: Comment): Int {
        return if (listOf("first_back001", "first_back002", "first_back003", "first_back004").contains(comment.background)) {
            View.INVISIBLE
        } else if (listOf("robot_first").contains(comment.action)) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    /**
     * robotShown is set before the music is rebuilt, so getStartMusicName switches to start_02.
     * The voice is prepared again for the robot's speech.
     */
    private fun startIntroFlow() {
        robotShown = true
        voice.prepare(voiceName)
        bgm.pause()
        bgm.prepareFromAssetFile(getStartMusicName())
        bgm.play()
    }

    /**
     * Shows the error dialog, re-enables talking so the user can retry, and hides the loading
     * image.
     */
    override fun showNoComment() {
        networkErrorDialog.show()
        tryEnableTalkButton()
        val view = requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<ImageView>(R.id.loading)
        view.setGone(true)
    }

    /**
     * A failed answer shows the shared error dialog and lets the user try again.
     */
    override fun showAnswerError() {
        networkErrorDialog.show()
        tryEnableTalkButton()
    }

    override fun onMessageAnimationFinished(view: MessageView) {
        // The robot's animation restarts one second after the text finishes, unless the view has
        // ended by then. Voice stops and the talk button is enabled right away.
        Handler().postDelayed({
            this@PrologueFragment.view?.findViewById<RobotAnimationView>(R.id.robotAnimationView)?.play()
        }, 1000)
        voice.stop()
        tryEnableTalkButton()
    }

    /**
     * The end of a robot animation and the background's end_point event both lead to
     * onRobotAnimationDone.
     */
    override fun onAnimationFinished(view: RobotAnimationView) {
        onRobotAnimationDone()
    }

    override fun onLWFEvent(view: LWFView, event: String) {
        if (event == "end_point") {
            onRobotAnimationDone()
        }
    }

    /**
     * Shows the talk button once an animation ends.
     */
    private fun onRobotAnimationDone() {
        requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<TalkButton>(R.id.talkButton).setGone(false)
        // Only an INVISIBLE takeover button is passed to setGone(false). A visible or GONE one
        // is left unchanged.
        if (requireView().findViewById<Button>(R.id.takeoverButton).visibility == View.INVISIBLE) {
            requireView().findViewById<Button>(R.id.takeoverButton).setGone(false)
        }
    }

    /**
     * Opens the takeover screen on top of the prologue and keeps the back stack, unlike
     * toNextView.
     */
    fun onTakeoverClick() {
        val intent = Intent(requireContext(), TakeOverActivity::class.java)
        requireActivity().startActivity(intent)
    }
}
