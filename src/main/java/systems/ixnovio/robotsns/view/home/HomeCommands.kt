/*
 * Turns each comment that the scenario controller delivers into screen state: the robot animation,
 * the wallpaper, the talk button, the message text and the voice. It also runs the text commands
 * attached to the comment. The listener built by scenarioControllerListener is the entry point:
 * showLoading calls startLoading, and showScenario or showNoComment call endLoading, so these two
 * always run as a pair around one load. showComment goes through execCommand, which runs the
 * prologue, story, feature, content and navigation commands. If execCommand starts a weather or
 * calendar load, the message and voice are skipped, because that load brings its own comments.
 */
package systems.ixnovio.robotsns.view.home

import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.data.GrowthPushManager
import systems.ixnovio.robotsns.data.MaintenanceNotifier
import systems.ixnovio.robotsns.data.ProfileRepository
import systems.ixnovio.robotsns.event.GotoAnalysisEvent
import systems.ixnovio.robotsns.event.GotoLifeLogEvent
import systems.ixnovio.robotsns.event.GotoMenuEvent
import systems.ixnovio.robotsns.status.PrologueStatus
import systems.ixnovio.robotsns.model.Account
import systems.ixnovio.robotsns.model.Comment
import systems.ixnovio.robotsns.model.Maintenance
import systems.ixnovio.robotsns.model.Scenario
import systems.ixnovio.robotsns.model.Schedule
import systems.ixnovio.robotsns.model.TextCommand
import systems.ixnovio.robotsns.model.Weather
import systems.ixnovio.robotsns.model.load
import systems.ixnovio.robotsns.scenario.ScenarioController
import systems.ixnovio.robotsns.scenario.ScenarioControllerListener
import systems.ixnovio.robotsns.util.openApplicationSettings
import systems.ixnovio.robotsns.util.openGooglePlay
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.util.setGone
import systems.ixnovio.robotsns.view.factory.RobotFactoryActivity
import systems.ixnovio.robotsns.view.home.animation.RobotAnimationView
import systems.ixnovio.robotsns.view.home.content.article.loadArticleList
import systems.ixnovio.robotsns.view.home.content.article.loadArticles
import systems.ixnovio.robotsns.view.home.content.event.loadEvent
import systems.ixnovio.robotsns.view.home.content.event.loadFavoritedEvents
import systems.ixnovio.robotsns.view.home.content.restaurant.loadFavoritedRestaurants
import systems.ixnovio.robotsns.view.home.content.restaurant.loadRestaurants
import systems.ixnovio.robotsns.view.home.dialogue.DialogueBalloonButtonsView
import systems.ixnovio.robotsns.view.home.dialogue.DialogueButtonsView
import systems.ixnovio.robotsns.view.home.dialogue.MessageView
import systems.ixnovio.robotsns.view.home.dialogue.TalkButton
import systems.ixnovio.robotsns.view.home.dialogue.openFeature
import systems.ixnovio.robotsns.view.home.dialogue.shareApp
import systems.ixnovio.robotsns.view.home.dialogue.tryEnableFeatureButton
import systems.ixnovio.robotsns.view.home.partial.SynchroView
import systems.ixnovio.robotsns.view.home.schedule.showScheduleView
import systems.ixnovio.robotsns.view.home.schedule.tryLoadSchedule
import systems.ixnovio.robotsns.view.home.wallpaper.updateWallpaper
import systems.ixnovio.robotsns.view.home.weather.showWeatherView

/**
 * Clears the feature area and disables both dialogue buttons while the controller fetches content.
 * The talk button's look reflects which kind of load is running.
 */
internal fun HomeFragment.startLoading(type: ScenarioController.LoadType = ScenarioController.LoadType.DEFAULT) {
    requireView().findViewById<FrameLayout>(R.id.featureArea).removeAllViews()

    val buttons = requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
    val talkButton = buttons.findViewById<TalkButton>(R.id.talkButton)
    talkButton.isEnabled = false
    buttons.findViewById<ImageButton>(R.id.featureButton).isEnabled = false

    // startLoading shows the loading image and endLoading hides it again.
    buttons.findViewById<ImageView>(R.id.loading)?.setGone(false)

    // Because this when is used as a value over the enum, adding a LoadType value means adding a
    // branch here. QUESTIONING shares the plain LOADING look.
    talkButton.type = when (type) {
        ScenarioController.LoadType.DEFAULT -> TalkButton.TalkButtonType.LOADING
        ScenarioController.LoadType.WEATHER -> TalkButton.TalkButtonType.LOADING_WEATHER
        ScenarioController.LoadType.SCHEDULE -> TalkButton.TalkButtonType.LOADING_SCHEDULE
        ScenarioController.LoadType.QUESTIONING -> TalkButton.TalkButtonType.LOADING
    }
    buttons.resetButtons()
    // Dropping the story background here means a story wallpaper never survives into a new load.
    wallpaperController.fileForStory = null
    (buttons as? DialogueBalloonButtonsView)?.apply {
        reshowAnswerButtons()
        buttons.findViewById<TalkButton>(R.id.talkButton).setGone(false)
    }
}

/**
 * Re-enables the feature button only through tryEnableFeatureButton, so its own conditions still
 * apply; the talk button is not touched here.
 */
internal fun HomeFragment.endLoading() {
    tryEnableFeatureButton()
    requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
        .findViewById<ImageView>(R.id.loading)?.setGone(true)
}

/**
 * The getter builds a new listener object on each read, and every callback works on this
 * fragment's views.
 */
val HomeFragment.scenarioControllerListener: ScenarioControllerListener
    get() = object : ScenarioControllerListener {
        override fun showLoading(type: ScenarioController.LoadType) = startLoading(type)

        override fun showScenario(scenario: Scenario) {
            scenario.maintenance?.let {
                MaintenanceNotifier.notify(it)
            }
            endLoading()
        }

        override fun showNoComment() {
            showLoadingError()
            endLoading()
        }


        // Stores the rate in the account, updates the synchro gauge, and sends a coarse push tag.
        // Integer division rounds down to a multiple of 50, so 137 becomes 100 and 49 becomes 0.
        override fun showSynchroRate(rate: Int) {
            val account = load(Account::class)
            account.synchroRate = rate
            account.save()

            requireView().findViewById<SynchroView>(R.id.synchro).rate = rate

            val rounded = rate / 50 * 50
            GrowthPushManager.setTag("synchro", "$rounded")
        }

        override fun showWeathers(weathers: List<Weather>) {
            // The view is suppressed only when the current comment carries NO_WEATHER; a missing
            // scenario or comment still shows the weather.
            if (scenarioController.scenario?.currentComment?.hasCommand(TextCommand.NO_WEATHER) == true) return

            showWeatherView(weathers)
        }

        override fun showSchedules(schedules: List<Schedule>) {
            if (scenarioController.scenario?.currentComment?.hasCommand(TextCommand.NO_CALENDAR) == true) return

            showScheduleView(schedules)
        }

        override fun showComment(comment: Comment) {
            // The explicit label calls the fragment's showComment extension and not this listener
            // method, which avoids recursion. During maintenance, comments are dropped.
            if (!Maintenance.isInMaintenance()) this@scenarioControllerListener.showComment(comment)
        }
    }

/**
 * Applies one comment in this order: animation, wallpaper, talk button, listener notification,
 * commands, then message and voice.
 */
internal fun HomeFragment.showComment(comment: Comment) {
    // キャラクターアニメーション
    val robotAniView = requireView().findViewById<RobotAnimationView>(R.id.robotAnimationView)
    // An action that is null or blank stops the current animation, so a previous action does not
    // keep playing.
    if (!comment.action.isNullOrBlank()) {
        robotAniView.playAnimation(comment.action!!)
    } else {
        robotAniView.stopAnimation()
    }
    // Lip-sync is turned off for comments marked NO_VOICE.
    robotAniView.isLipsyncEnabled = !comment.hasCommand(TextCommand.NO_VOICE)

    // wallpaper
    updateWallpaper()

    // 「つぎへ」のボタンの種類を設定して無効化
    val buttons = requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
    buttons.findViewById<TalkButton>(R.id.talkButton)
        .let {
            // A comment with choices uses the default button type; otherwise the button reads as
            // "next". Either way the button starts disabled.
            it.type =
                if (comment.hasChoices) TalkButton.TalkButtonType.DEFAULT else TalkButton.TalkButtonType.NEXT
            it.isEnabled = false
        }

    // リスナーに通知
    listener?.onCommentUpdated(comment)

    // messageView
    if (!execCommand(comment)) {
        requireView().findViewById<MessageView>(R.id.messageView).showMessage(comment.displayText)
        playVoiceIfNeed(comment)
    }
}

/**
 * Plays only when all three gates pass: voice is on in preferences, this fragment is the current
 * view, and the robot's voice config allows the device's current hour (0–23). A voice on the
 * comment overrides the config's default file; if both are null, nothing plays.
 */
private fun HomeFragment.playVoiceIfNeed(comment: Comment) {
    if (!preferences.voiceEnabled) return
    if (listener?.isCurrentView(this) != true) return
    val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
    if (!robotConfig.voice.enableForHour(hour)) return

    (comment.voice ?: robotConfig.voice.file)?.let {
        voicePlayer.prepare(it)
        voicePlayer.start()
    }
}

/**
 * Returns true only when a weather or calendar load was started, which tells showComment to skip
 * the text. Commands are not exclusive, so one comment can trigger several of the blocks below.
 */
private fun HomeFragment.execCommand(comment: Comment): Boolean {
    if (comment.hasCommand(TextCommand.END_PROLOGUE)) {
        PrologueStatus.finish()
        ProfileRepository.refresh(requireContext())
    }
    if (comment.hasCommand(TextCommand.STORY)) showStoryView()
    if (comment.hasCommand(TextCommand.STORY_END)) hideStoryView()

    if (comment.hasCommand(TextCommand.SHOW_FEATURE)) openFeature()
    if (comment.hasCommand(TextCommand.FEATURE_DISABLED)) requireView()
        .findViewById<DialogueButtonsView>(R.id.dialogueButtons)
        .findViewById<ImageButton>(R.id.featureButton)
        .isEnabled = false

    // Only the first of WEATHER, CALENDAR and CALENDAR_SHOW that matches takes effect. The
    // schedule branches return whatever tryLoadSchedule reports.
    val opened = when {
        comment.hasCommand(TextCommand.WEATHER) -> {
            scenarioController.loadWeatherScenario()
            true
        }
        comment.hasCommand(TextCommand.CALENDAR) -> tryLoadSchedule()
        comment.hasCommand(TextCommand.CALENDAR_SHOW) -> tryLoadSchedule(false)
        else -> false
    }

    if (comment.hasCommand(TextCommand.TUTORIAL)) showTutorial()
    if (comment.hasCommand(TextCommand.TUTORIAL_GIRL)) showGirlTutorial()
    if (comment.hasCommand(TextCommand.REVIEW)) openGooglePlay(requireContext())
    if (comment.hasCommand(TextCommand.SHARE)) shareApp()

    if (comment.hasCommand(TextCommand.SELECT_HOLIDAYS)) showSelectView()

    // Content loads run before the update hook, and navigation runs last, so any screen switch
    // happens after everything else for this comment.
    execContentCommand(comment)
    onCommentUpdated(comment)
    execGotoCommand(comment)
    return opened
}

private fun HomeFragment.execContentCommand(comment: Comment) {
    if (comment.hasCommand(TextCommand.ARTICLE)) comment.paramOf(TextCommand.ARTICLE)?.let { loadArticles(it) }
    if (comment.hasCommand(TextCommand.ARTICLE_ID)) comment.paramOf(TextCommand.ARTICLE_ID)?.let { loadArticleList(listOf(it)) }

    // The parameter must hold at least two parts separated by colons. For example, "a:b:c" loads
    // with "a" and "b"; a value with no colon loads nothing.
    if (comment.hasCommand(TextCommand.RESTAURANT)) comment.paramOf(TextCommand.RESTAURANT)
        ?.split(":")
        ?.let {
            if (it.size >= 2) loadRestaurants(it[0], it[1])
        }
    if (comment.hasCommand(TextCommand.FAV_RESTAURANT)) loadFavoritedRestaurants()

    if (comment.hasCommand(TextCommand.EVENT)) comment.paramOf(TextCommand.EVENT)?.let { loadEvent(it) }
    if (comment.hasCommand(TextCommand.FAV_EVENT)) loadFavoritedEvents()
}

private fun HomeFragment.execGotoCommand(comment: Comment) {
    if (comment.hasCommand(TextCommand.GOTO_ANALYSIS)) EventBus.getDefault().post(GotoAnalysisEvent())
    if (comment.hasCommand(TextCommand.GOTO_LIFElOG)) EventBus.getDefault().post(GotoLifeLogEvent())
    if (comment.hasCommand(TextCommand.GOTO_MENU)) EventBus.getDefault().post(GotoMenuEvent())
    if (comment.hasCommand(TextCommand.GOTO_ROBOT_FACTORY)) openRobotFactory()
    if (comment.hasCommand(TextCommand.GOTO_APP_SETTING)) openApplicationSettings(requireContext())
}

private fun HomeFragment.openRobotFactory() {
    requireActivity().startActivity(Intent(requireContext(), RobotFactoryActivity::class.java))
}

// 物語終了
internal fun HomeFragment.hideStoryView() {
    requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).resetButtons()
    wallpaperController.fileForStory = null
    updateWallpaper()
}

// 物語開始
private fun HomeFragment.showStoryView() {
    requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).resetMessage()
    scenarioController.scenario
        ?.let { it.currentComment?.background }
        ?.takeIf { it.isNotBlank() }
        ?.let {
        wallpaperController.fileForStory = it
        updateWallpaper()
    }
}
