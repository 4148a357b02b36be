/*
 * Extensions that drive HomeFragment's content loading state and place a content pager over it.
 * Loading start sets isLoading, shows the progress bar and disables the balloon talk button.
 * Loading end reverses those steps and then tries to show the current comment's answer choices. A
 * load failure reports the failure and then runs the same end steps. The inset helper measures the
 * message text and the button area so that content can keep clear of both.
 */
package systems.ixnovio.robotsns.view.home.content

import android.support.v4.app.Fragment
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.util.setEnabledState
import systems.ixnovio.robotsns.model.Answer
import systems.ixnovio.robotsns.view.home.HomeFragment
import systems.ixnovio.robotsns.view.home.dialogue.BalloonTalkButton
import systems.ixnovio.robotsns.view.home.dialogue.DialogueBalloonButtonsView
import systems.ixnovio.robotsns.view.home.dialogue.DialogueButtonsView
import systems.ixnovio.robotsns.view.home.dialogue.MessageView
import systems.ixnovio.robotsns.view.home.dialogue.TalkButton
import systems.ixnovio.robotsns.view.home.dialogue.tryEnableTalkButton
import systems.ixnovio.robotsns.view.home.endLoading
import systems.ixnovio.robotsns.view.home.startLoading
import systems.ixnovio.robotsns.model.Maintenance

fun HomeFragment.loadingContentsStart() {
    isLoading = true

    view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

    startLoading()

    // ボタン類を表示しなおす
    (view!!.findViewById<DialogueButtonsView>(R.id.dialogueButtons) as? DialogueBalloonButtonsView)?.let { buttonsView ->
        buttonsView.reshowAnswerButtons()
        buttonsView.findViewById<BalloonTalkButton>(R.id.talkButton).setEnabledState(false)
    }
}

fun HomeFragment.loadingContentsEnd() {
    isLoading = false

    view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

    endLoading()

    // 話すボタンの状態更新
    tryEnableTalkButton()

    // 選択肢表示
    (view!!.findViewById<DialogueButtonsView>(R.id.dialogueButtons) as? DialogueBalloonButtonsView)?.let { buttonsView ->
        buttonsView.findViewById<BalloonTalkButton>(R.id.talkButton).type = TalkButton.TalkButtonType.DEFAULT

        // Answers appear only when the buttons view is the balloon style, and even then only when
        // tryShowAnswers' checks pass.
        tryShowAnswers()
    }
}

private fun HomeFragment.tryShowAnswers() {
    // 読み込み中なら表示しない
    if(scenarioController.isLoading || isLoading || view!!.findViewById<MessageView>(R.id.messageView).isAnimating() || Maintenance.isInMaintenance()) return

    // 回答
    scenarioController.scenario?.currentComment?.let { currentComment ->
        if(currentComment.hasChoices) {
            view!!.findViewById<DialogueButtonsView>(R.id.dialogueButtons).showAnswers(currentComment.choices?.map {
                // A null choice list gives no answers, and a null choice text becomes an empty
                // label.
                Answer(it.text ?: "")
            } ?: emptyList())
        }
    }
}

/**
 * Fills the parent with zero top and bottom margins.
 */
fun HomeFragment.contentLayoutParams() = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
    topMargin = 0
    bottomMargin = 0
}

fun HomeFragment.contentInsetParams() : Pair<Int, Int> {
    // 一番下からボタンの上辺までの隙間を使ってkeepoutを設定
    val html = Html.fromHtml(scenarioController.scenario?.currentComment?.displayText ?: ""). toString()
    // For example, a message view at top 40 with a measured height of 120 gives 40 + 120 + 10 =
    // 170.
    val top = view!!.findViewById<MessageView>(R.id.messageView).top + view!!.findViewById<MessageView>(R.id.messageView).measureHeight(html) + 10 // 余白分
    // For example, buttons with a height of 200 give a bottom keep-out of 210.
    val bottom = view!!.findViewById<DialogueButtonsView>(R.id.dialogueButtons).let { it.height + 10 } // 余白分
    return Pair(top, bottom)
}

fun <T: Fragment> HomeFragment.showContentPagerFragment(fragment: T) {
    // Adding to the back stack lets a popBackStack on this child manager remove the fragment
    // again. The slide-out animation plays on that pop.
    childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
            .replace(R.id.contentFragmentArea, fragment)
            .addToBackStack(null)
            .commit()
}

/**
 * コンテンツの読み込みがNGになったときの処理
 */
fun HomeFragment.onFailedLoadContents() = run {
    showLoadFailed()
    // The end steps run after the failure is shown, which clears isLoading and restores the
    // buttons.
    loadingContentsEnd()
}
