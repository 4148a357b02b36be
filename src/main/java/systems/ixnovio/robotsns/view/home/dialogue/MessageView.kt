/*
 * showMessage parses HTML and replaces each link with one that reports to the listener. It then
 * types the text out from a Handler, two characters every 50 ms, and tells the listener when it is
 * done. A new showMessage call or a detach cancels any pending steps. measureHeight predicts the
 * height with a throwaway TextView that has the same text size and padding. animateTextColor fades
 * to a new colour.
 */
package systems.ixnovio.robotsns.view.home.dialogue

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * The robot's words: HTML text typed out a few characters at a time. Links in the text are
 * reported to the listener instead of being opened.
 */
class MessageView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    var listener: MessageViewListener? = null

    /**
     * A Handler() is tied to the looper of the thread that builds the view.
     */
    private val typing = Handler()
    private var animating = false

    init {
        // Without a movement method, link spans never receive clicks.
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun showMessage(text: String?) {
        // Cancels any typing in progress, so two messages never interleave.
        typing.removeCallbacksAndMessages(null)
        // Null is treated as no text: the first step then shows nothing and reports that it has
        // finished.
        val message = linked(Html.fromHtml(text ?: ""))
        animating = true
        var shown = 0
        typing.post(object : Runnable {
            override fun run() {
                // For a 5-character message, the steps show 2, 4 and then 5 characters, finishing
                // after two 50 ms delays.
                shown = minOf(shown + CHARACTERS_PER_STEP, message.length)
                // subSequence of a Spanned keeps its spans, so links work while the text is still
                // typing.
                setText(message.subSequence(0, shown))
                if (shown < message.length) {
                    typing.postDelayed(this, STEP_MILLIS)
                } else {
                    animating = false
                    listener?.onMessageAnimationFinished(this@MessageView)
                }
            }
        })
    }

    private fun linked(message: Spanned): Spanned {
        val spannable = android.text.SpannableString(message)
        // Each URLSpan is replaced by one over the same range.
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(object : URLSpan(span.url) {
                override fun onClick(widget: View) {
                    // super.onClick is not called, so nothing opens on its own; the listener
                    // decides what to do.
                    listener?.onMessageLinkClicked(this@MessageView, Uri.parse(url))
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /** A view that leaves its window stops typing: its fragment's view may be gone. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending steps are dropped, so the listener gets no finished callback for a cut-off
        // message.
        typing.removeCallbacksAndMessages(null)
        animating = false
    }

    fun isAnimating() = animating

    /** Height the given text takes at this view's width. */
    fun measureHeight(html: String): Int {
        val measure = TextView(context)
        // Uses this view's current width, which is 0 before the first layout.
        measure.layoutParams = layoutParams
        // textSize is in pixels, so setting it in px keeps the same size.
        measure.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize)
        measure.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        measure.text = Html.fromHtml(html)
        // The width is fixed and the height unbounded, so the text wraps at the view's width and
        // the height grows to fit.
        measure.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        return measure.measuredHeight
    }

    fun animateTextColor(color: Int, animationDuration: Long) {
        ValueAnimator.ofObject(ArgbEvaluator(), currentTextColor, color).apply {
            duration = animationDuration
            // ArgbEvaluator yields a boxed Int colour for each frame.
            addUpdateListener { setTextColor(it.animatedValue as Int) }
            start()
        }
    }

    companion object {
        /**
         * The typing speed is two characters per step and one step every 50 ms, so about 40
         * characters a second.
         */
        private const val CHARACTERS_PER_STEP = 2
        private const val STEP_MILLIS = 50L
    }
}
