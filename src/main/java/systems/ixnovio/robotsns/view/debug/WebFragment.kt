/*
 * Loads the page named by the "url" argument into a WebView that keeps link navigation inside
 * itself and has JavaScript on. The toolbar title is whatever setBarTitle stored before the view
 * was built. That title lives only in a field, not in the arguments.
 */
package systems.ixnovio.robotsns.view.debug

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.MenuWebviewBinding

/**
 * アプリ内 Web 画面。引数 "url" のページを表示します。タイトルが無い時はツールバーを隠します。
 */
class WebFragment : Fragment() {

    private var title: String? = null

    /**
     * Takes effect only if called before onCreateView, because the title is read there once and
     * not applied again.
     */
    fun setBarTitle(barTitle: String) {
        title = barTitle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<MenuWebviewBinding>(inflater, R.layout.menu_webview, container, false)
        binding.toolbar.title = title
        // Only null hides the toolbar; GONE also frees its space. Any non-null title, even an
        // empty one, leaves it visible.
        binding.toolbar.visibility = if (title == null) View.GONE else View.VISIBLE
        // Links stay inside this WebView instead of opening a browser.
        binding.webview.webViewClient = WebViewClient()
        binding.webview.settings.javaScriptEnabled = true
        // With no arguments or no "url" entry, nothing is loaded and the WebView stays blank.
        arguments?.getString("url")?.let { binding.webview.loadUrl(it) }
        return binding.root
    }
}
