/*
 * Shows a WebView opened on the search page, with a row of five answers under it. The answers are
 * built from labels in list order, so the index of a selected answer picks its label.
 * onAnswerSelected then maps that label to a WebView action or a back-stack pop.
 */
package systems.ixnovio.robotsns.view.home.labels

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.WebSearchFragmentBinding
import systems.ixnovio.robotsns.model.Answer
import systems.ixnovio.robotsns.view.answer.AnswerInputView
import systems.ixnovio.robotsns.view.answer.AnswerType
import systems.ixnovio.robotsns.view.answer.AnswerViewListener

/**
 * Web search over the home screen, driven by a line of labelled answers: search, close, back,
 * forward and share.
 */
class LabelsFragment : Fragment(), AnswerViewListener {
    private lateinit var binding: WebSearchFragmentBinding

    /**
     * The order matters because it sets both the order shown and the index lookup in
     * onAnswerSelected.
     */
    private val labels = listOf(
        ButtonLabels.getSearchText(), ButtonLabels.getCloseText(), ButtonLabels.getPrevText(),
        ButtonLabels.getNextText(), ButtonLabels.getShareText()
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.web_search_fragment, container, false)
        // With a plain WebViewClient, links open inside this WebView instead of going to another
        // app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.answersLineView.listener = this
        binding.answersLineView.addAnswers(labels.map { Answer(it) }, AnswerType.NORMAL)
        binding.webView.loadUrl(SEARCH_URL)
        return binding.root
    }

    override fun onAnswerSelected(answer: Answer, index: Int, sender: AnswerInputView) {
        val webView = binding.webView
        // An index outside the list gives null and matches no branch. Back and forward do nothing
        // when there is no history in that direction.
        when (labels.getOrNull(index)) {
            ButtonLabels.getSearchText() -> webView.loadUrl(SEARCH_URL)
            ButtonLabels.getCloseText() -> fragmentManager?.popBackStack()
            ButtonLabels.getPrevText() -> if (webView.canGoBack()) webView.goBack()
            ButtonLabels.getNextText() -> if (webView.canGoForward()) webView.goForward()
            // Sends the current page address as plain text to whichever app handles ACTION_SEND.
            ButtonLabels.getShareText() -> startActivity(Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, webView.url)
            })
        }
    }

    companion object {
        private const val SEARCH_URL = "https://www.google.co.jp/"
    }
}
