/*
 * Shows a multi-select list of weekdays for the user to choose holidays, and sends the choice to
 * the profile API. While the picker is open and the request is in flight, the talk button is held
 * off by setting the scenario controller's loading count to 1. Any HTTP response clears the count
 * and tries to re-enable the button. A network failure shows an error dialog and opens the picker
 * again.
 */
package systems.ixnovio.robotsns.view.home

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Answer
import systems.ixnovio.robotsns.model.Week
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.ProfileResponse
import systems.ixnovio.robotsns.network.accountService
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.util.rootOf
import systems.ixnovio.robotsns.view.answer.SelectView
import systems.ixnovio.robotsns.view.answer.SelectViewListener
import systems.ixnovio.robotsns.view.dialog.createNetworkErrorDialog
import systems.ixnovio.robotsns.view.home.dialogue.DialogueButtonsView
import systems.ixnovio.robotsns.view.home.dialogue.TalkButton
import systems.ixnovio.robotsns.view.home.dialogue.tryEnableTalkButton

internal fun HomeFragment.showSelectView() {
    requireView().findViewById<DialogueButtonsView>(R.id.dialogueButtons).findViewById<TalkButton>(R.id.talkButton).isEnabled = false
    // The picker and its PATCH count as loading, so the end of the message leaves the button off.
    scenarioController.setLoadingCount(1)

    val view = SelectView(requireContext()).apply {
        allowMulti = true
        setAnswers(Week.daysFull.map { Answer(it) })
    }
    view.slideIn()
    rootOf(this).addView(view)
    view.listener = object : SelectViewListener {
        override fun onSelectFinished(view: SelectView, selected: List<Boolean>) {
            view.slideOut()
            APIRouter.accountService
                .postProfiles(
                    hashMapOf("holidays" to view.values.map { Week.daysFull.indexOf(it) }
                )).enqueue(object : Callback<ProfileResponse> {
                // The picker is reopened and the loading count stays at 1, so the user can retry
                // and the talk button stays disabled until a response arrives.
                override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                    createNetworkErrorDialog(requireContext()).show()
                    showSelectView()
                }

                // Any response, including an error status, counts as done; the body is not read.
                override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
                    scenarioController.setLoadingCount(0)
                    tryEnableTalkButton()
                }
            })
        }
    }
}
