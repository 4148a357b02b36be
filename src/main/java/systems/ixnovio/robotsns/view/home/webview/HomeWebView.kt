/*
 * Wraps a data-bound WebView in a panel with a progress bar and back, reload and finish buttons,
 * and slides the panel up from below when asked. Construction inflates the layout, sets this view
 * as its view model, enables JavaScript, attaches the client and posts a WebViewOpenedEvent on the
 * default EventBus. While a page loads the client shows the progress bar. When the page finishes,
 * the client enables the back button only if the history allows going back. Finishing posts a
 * WebViewFinishEvent, then leaves closing the panel to the listener.
 */
package systems.ixnovio.robotsns.view.home.webview

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import org.greenrobot.eventbus.EventBus
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.HomeWebViewBinding
import systems.ixnovio.robotsns.event.WebViewFinishEvent
import systems.ixnovio.robotsns.event.WebViewOpenedEvent

class HomeWebView(context: Context?, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val TAG = "HomeWebView"

    private val binding: HomeWebViewBinding
    /**
     * When null, pressing finish only posts the event.
     */
    var listener: HomeWebViewListener? = null

    /**
     * Returning false keeps link navigation inside this WebView instead of handing it to another
     * app.
     */
    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            view?.let {
                findViewById<Button>(R.id.prevButton).isEnabled = it.canGoBack()
            }
        }
    }

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_webview, this, true)
        binding.setViewModel(this)
        binding.webView.settings.javaScriptEnabled = true
        // Disabled until a page finishes loading, as there is no history yet.
        findViewById<Button>(R.id.prevButton).isEnabled = false

        binding.webView.webViewClient = webViewClient
        // Posted during construction, before the view is added to any layout.
        EventBus.getDefault().post(WebViewOpenedEvent())
    }

    fun playSlideInAnimation() {
        binding.webViewArea.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Once: later layouts, such as the progress bar's, must not restart the slide.
                binding.webViewArea.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val height = findViewById<ConstraintLayout>(R.id.webViewArea).height.toFloat()
                // Starts one full panel height below and moves up to 0; e.g. a 1200-pixel area
                // slides up 1200 pixels over 500 ms.
                val anime = TranslateAnimation(0f, 0f, height, 0f)
                anime.duration = 500
                findViewById<ConstraintLayout>(R.id.webViewArea).startAnimation(anime)
            }
        })
    }

    fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    fun onReloadButtonClicked() {
        binding.webView.reload()
    }

    fun onPrevButtonClicked() {
        // Guarded so that a press with no history does nothing.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        }
    }

    fun onFinishButtonClicked() {
        // Posted before the listener runs, so subscribers hear of it while the panel is still
        // attached.
        EventBus.getDefault().post(WebViewFinishEvent())
        listener?.onFinishWebViewClicked()
    }
}
