/*
 * Connects the home screen's dialogue buttons and message view to the scenario controller through
 * extension members on HomeFragment. The two listener getters route user actions. A feature-button
 * tap reloads the scenario, advances an advertise dialogue, shows the current comment's choices,
 * or selects choice 0. A chosen answer is written to the history view and the feature area is
 * cleared; the answer then opens a link, runs a feature, or selects the choice at its index.
 * Enable checks wait until nothing is loading, no message is animating and maintenance is off.
 * Feature answers come from the dataset's questioning types for the robot code.
 */
package systems.ixnovio.robotsns.view.home.dialogue

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import org.greenrobot.eventbus.EventBus
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.event.ExecuteQuestioningEvent
import systems.ixnovio.robotsns.model.Answer
import systems.ixnovio.robotsns.model.Datasets
import systems.ixnovio.robotsns.model.Maintenance
import systems.ixnovio.robotsns.model.RobotFeature
import systems.ixnovio.robotsns.model.TextCommand
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.status.PrologueStatus
import systems.ixnovio.robotsns.util.AnimationUtils
import systems.ixnovio.robotsns.util.TimeUtils
import systems.ixnovio.robotsns.util.openCalendarApp
import systems.ixnovio.robotsns.scenario.selectChoice
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.view.answer.AnswerInputView
import systems.ixnovio.robotsns.view.answer.AnswerType
import systems.ixnovio.robotsns.view.home.HomeFragment
import systems.ixnovio.robotsns.view.home.advanceDialogue
import systems.ixnovio.robotsns.view.home.content.article.loadArticles
import systems.ixnovio.robotsns.view.home.content.showContentPagerFragment
import systems.ixnovio.robotsns.view.home.dialogue.TalkButton.TalkButtonType
import systems.ixnovio.robotsns.view.home.hideStoryView
import systems.ixnovio.robotsns.view.home.labels.LabelsFragment
import systems.ixnovio.robotsns.view.home.partial.HistoryView
import systems.ixnovio.robotsns.view.home.schedule.tryLoadSchedule
import systems.ixnovio.robotsns.view.home.animation.RobotAnimationView
import systems.ixnovio.robotsns.view.home.webview.showWebView

/**
 * Each read of this property builds a new listener object tied to this fragment, so two reads give
 * two distinct listeners.
 */
val HomeFragment.dialogueButtonsViewListener: DialogueButtonsViewListener
    get() = object : DialogueButtonsViewListener {
        override fun onTalkButtonClicked() {
            hideStoryView()
        }

        override fun onFeatureButtonClicked() {
            // A pending reload takes priority: after loadScenario the tap does nothing more.
            if (scenarioController.isNeedReload()) {
                scenarioController.loadScenario()
                return
            }
            val dialogueButtonsView =
                requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
            val talkButton = dialogueButtonsView.findViewById<TalkButton>(R.id.talkButton)
            // An ADVERTISE talk button moves the dialogue on instead of showing choices.
            if (talkButton.type == TalkButtonType.ADVERTISE) {
                advanceDialogue()
                return
            }
            scenarioController.scenario?.let { scenario ->
                scenario.currentComment?.let { comment ->
                    if (comment.hasChoices) {
                        // Choices with null text become answers with an empty label rather than
                        // being dropped, so each answer's position still matches its choice index,
                        // which onAnswerSelected relies on.
                        val answers = comment.choices?.map {
                            Answer(it.text ?: "")
                        }
                            ?: emptyList()
                        val dialogueButtonsView =
                            requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
                        dialogueButtonsView.showAnswers(answers)
                        val finalTalkButton =
                            dialogueButtonsView.findViewById<TalkButton>(R.id.talkButton)
                        // The click animation runs for a tenth of two seconds, so 2000 ms from the
                        // helper gives 200 ms.
                        AnimationUtils.animateClick(
                            finalTalkButton,
                            TimeUtils.secondsToMillis(2) / 10
                        )
                    } else {
                        val finalTalkButton =
                            dialogueButtonsView.findViewById<TalkButton>(R.id.talkButton)
                        // The talk button stays disabled after the choice is selected; only
                        // tryEnableTalkButton turns it back on.
                        finalTalkButton.isEnabled = false
                        scenarioController.selectChoice(0)
                    }
                }
            }
        }

        override fun onStoryFinished() {
            val dialogueButtonsView =
                requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
            val finalTalkButton = dialogueButtonsView.findViewById<TalkButton>(R.id.talkButton)
            AnimationUtils.animateClick(finalTalkButton, TimeUtils.secondsToMillis(2) / 10)
            // When the story ends, the feature list takes the place of the choices.
            openFeature()
        }

        override fun onAnswerSelected(answer: Answer, index: Int, sender: AnswerInputView) {
            val historyView = requireView().findViewById<HistoryView>(R.id.history)
            // The question text is read before selectChoice replaces the current comment.
            historyView.questionText = scenarioController.scenario?.currentComment?.simpleText ?: ""
            requireView().findViewById<HistoryView>(R.id.history).answerText =
                answer.displayText
            val featureArea = requireView().findViewById<FrameLayout>(R.id.featureArea)
            featureArea.removeAllViews()

            // getOrNull yields null when the index is past the current comment's choices. An extra
            // that starts with "http" opens in a web view and skips both feature and choice
            // handling.
            val extra = scenarioController.scenario?.currentComment?.choices?.getOrNull(index)?.extra
            if (extra != null && extra.startsWith("http")) {
                showWebView(extra, index)
                return
            }
            // execFeature returns false when the answer names no feature, when tryLoadSchedule
            // returns false, or for the calendar features; only then does the answer fall through
            // to a reload or a choice selection.
            if (!execFeature(answer)) {
                if (scenarioController.isNeedReload()) {
                    scenarioController.loadScenario()
                    return
                }

                val dialogueButtonsView =
                    requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
                val finalTalkButton =
                    dialogueButtonsView.findViewById<TalkButton>(R.id.talkButton)
                finalTalkButton.isEnabled = false
                scenarioController.selectChoice(index)
            }
        }

        override fun onStoryNextClicked() {
            // In story mode Next means choice 0; after each move the prev button state is
            // recomputed.
            scenarioController.selectChoice(0)
            updateStoryView()
        }

        override fun onStoryPrevClicked() {
            scenarioController.goBack()
            updateStoryView()
        }
    }

internal fun HomeFragment.openFeature() {
    val dialogueButtonsView =
        requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
    // The FEATURE type marks these as feature answers, not scenario choices.
    dialogueButtonsView.showAnswers(featureAnswers, AnswerType.FEATURE)
}

internal val HomeFragment.featureAnswers: List<Answer>
    get() {
        val dataset = loadModel(Datasets::class.java)
        // A robot code with no entry gives an empty list; the CAPTURE type is always left out.
        val availableFeatures =
            dataset.questioningTypes[robotCode]
                ?.filterNot { it == RobotFeature.CAPTURE.rawValue }
                ?.map {
                    // Each remaining questioning type becomes an answer whose text embeds the type
                    // value.
                    Answer("%問いかけ:$it%")
                } ?: emptyList()
        val dialogueButtonsView =
            view?.findViewById<DialogueButtonsView>(R.id.dialogueButtons)
        // Only the balloon layout puts CLOSE first, so two available features give three answers,
        // with CLOSE at index 0.
        return if (dialogueButtonsView is DialogueBalloonButtonsView) {
            listOf(
                Answer(RobotFeature.CLOSE.rawValue)
            ) + availableFeatures
        } else {
            availableFeatures
        }
    }

val HomeFragment.messageViewListener: MessageViewListener
    get() = object : MessageViewListener {
        override fun onMessageAnimationFinished(view: MessageView) {
            // Android returns a null handler for a view that is not attached, in which case the
            // delayed stop is never posted; the activity check skips the work if the fragment was
            // detached during the 1000 ms wait.
            view.handler?.postDelayed({
                if (activity != null) {
                    val robotView =
                        this@messageViewListener.view?.findViewById<RobotAnimationView>(R.id.robotAnimationView)
                    robotView?.stopTalking()
                    // Voice playback is stopped only when it is looping.
                    if (voicePlayer.player.isLooping()) {
                        voicePlayer.stop()
                    }
                }
            }, 1000)
            // Unlike the robot stop, the talk button check runs at once rather than after the
            // delay.
            tryEnableTalkButton()
            // Only the balloon layout shows the choices automatically once the message animation
            // ends.
            if (this@messageViewListener.view?.findViewById<DialogueButtonsView>(R.id.dialogueButtons) is DialogueBalloonButtonsView) {
                tryShowAnswers()
            }
        }

        override fun onMessageLinkClicked(view: MessageView, uri: Uri) {
            showWebView(uri.toString())
        }
    }

internal fun HomeFragment.tryEnableTalkButton() {
    // All four conditions must hold. If any fails, the button is left as it was, not disabled.
    val canEnableTalkButton = !scenarioController.isLoading
            && !isLoading
            && !requireView().findViewById<MessageView>(R.id.messageView).isAnimating()
            && !Maintenance.isInMaintenance()
    if (canEnableTalkButton) {
        val dialogueButtonsView =
            requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
        val talkButton = dialogueButtonsView.findViewById<TalkButton>(R.id.talkButton)
        talkButton.isEnabled = true
    }
}

private fun HomeFragment.tryShowAnswers() {
    // These are the same conditions that gate tryEnableTalkButton.
    val canShowAnswers = !scenarioController.isLoading
            && !isLoading
            && !requireView().findViewById<MessageView>(R.id.messageView).isAnimating()
            && !Maintenance.isInMaintenance()
    if (canShowAnswers) {
        val scenario = scenarioController.scenario
        scenario?.let {
            val comment = it.currentComment
            if (comment != null && comment.hasChoices) {
                val choices = comment.choices!!
                val answers = choices.map { choice -> Answer(choice.text ?: "") }
                requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
                    .showAnswers(answers)
            }
        }
    }
}

internal fun HomeFragment.tryEnableFeatureButton() {
    // A running prologue keeps the feature button off, as maintenance does.
    val enableFeatureButton = !Maintenance.isInMaintenance()
            && !PrologueStatus.isRunning
    if (enableFeatureButton) {
        val dialogueButtonsView =
            requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
        val featureButton = dialogueButtonsView.findViewById<ImageButton>(R.id.featureButton)
        featureButton.isEnabled = true
    }
}

private fun HomeFragment.updateStoryView() {
    // Prev is enabled only when history is non-empty and the current comment lacks the STORY
    // command; a null scenario or comment makes the comparison with false fail, so prev is
    // disabled.
    val canEnablePrevButton = !scenarioController.history.isEmpty() &&
            scenarioController.scenario?.currentComment?.hasCommand(TextCommand.STORY) == false
    val dialogueButtonsView =
        requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons)
    val prevButton = dialogueButtonsView.findViewById<Button>(R.id.prevButton)
    prevButton.isEnabled = canEnablePrevButton
}

internal fun HomeFragment.shareApp() {
    // The intent carries a fixed phrase followed by the store_url string, and it is started
    // directly without a chooser.
    val send = Intent(Intent.ACTION_SEND)
    send.setType("text/plain")
    send.putExtra(Intent.EXTRA_TEXT, "このアプリおすすめ！ " + getString(R.string.store_url))
    startActivity(send)
}

/**
 * Runs the feature named by the answer; returns whether the answer was consumed.
 */
private fun HomeFragment.execFeature(answer: Answer): Boolean {
    // An answer that names no feature is not consumed.
    val feature = answer.feature ?: return false
    when (feature) {
        RobotFeature.QUESTIONING -> {
            // If the answer has no questioning parameter, nothing is posted or loaded, but the
            // answer still counts as consumed.
            answer.paramOf(RobotFeature.QUESTIONING)?.let { questioningType ->
                EventBus.getDefault().post(ExecuteQuestioningEvent(robotCode))
                scenarioController.loadQuestioningScenario(questioningType)
            }
        }

        RobotFeature.WEATHER -> {
            scenarioController.loadWeatherScenario()
        }

        RobotFeature.SCHEDULE -> {
            // The schedule loader's result decides whether the answer was consumed.
            return tryLoadSchedule()
        }

        RobotFeature.SHARE -> {
            shareApp()
        }

        RobotFeature.NEWS -> {
            loadArticles()
        }

        RobotFeature.SEARCH -> {
            showWebSearch()
        }

        RobotFeature.CLOSE -> {
            closeFeature()
        }

        RobotFeature.CALENDAR, RobotFeature.GOOGLE_CALENDAR -> {
            // context!! throws if the fragment is detached. Returning false lets the answer go on
            // to select its choice.
            openCalendarApp(context!!)
            return false
        }

        else -> {
        }
    }
    // Every feature that does not return earlier counts as consumed, including those with no
    // branch of their own.
    return true
}

private fun HomeFragment.closeFeature() {
    // Only the balloon layout restores prevScenario; in other layouts CLOSE does nothing but is
    // still consumed.
    if (view?.findViewById<DialogueButtonsView>(R.id.dialogueButtons) is DialogueBalloonButtonsView) {
        scenarioController.prevScenario?.let { scenario -> scenarioController.scenario = scenario }
    }
}

private fun HomeFragment.showWebSearch() {
    // After the labels page is shown, answers are hidden only in the balloon layout.
    showContentPagerFragment(LabelsFragment())
    val dialogueButtonsView =
        view?.findViewById<DialogueButtonsView>(R.id.dialogueButtons)
    (dialogueButtonsView as? DialogueBalloonButtonsView)?.hideAnswers()
}
