/*
 * Shows a loading screen whose three dots blink on staggered timers, then returns control through
 * a callback. startAnimation queues every toggle and the callback on the view's message queue at
 * once and returns immediately.
 */
package systems.ixnovio.robotsns.view.analysis

import android.content.Context
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.AnalysisLoadingViewBinding
import systems.ixnovio.robotsns.util.TimeUtils

/**
 * 分析時読み込み画面用 View のプレゼンテーター。
 */
class AnalysisLoadingView(
        context: Context, attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    val binding: AnalysisLoadingViewBinding = DataBindingUtil.inflate<AnalysisLoadingViewBinding>(
            LayoutInflater.from(context),
            R.layout.analysis_loading_view,
            this,
            true)

    fun startAnimation(callback: () -> Unit) {

        // ドットアニメーションスタート
        val minDelay = TimeUtils.randomMillis(5) / 10
        val maxDelay = TimeUtils.randomMillis(15) / 100

        // Each dot appears twice, so each is toggled on and later back. Toggle i runs at i *
        // maxDelay + minDelay, so minDelay 200 and maxDelay 100 give 200, 300 … 700 ms.
        listOf(
                findViewById<View>(R.id.circle1),
                findViewById<View>(R.id.circle2),
                findViewById<View>(R.id.circle3),
                findViewById<View>(R.id.circle1),
                findViewById<View>(R.id.circle2),
                findViewById<View>(R.id.circle3))
                .withIndex()
                .forEach { pair ->
                    (pair.index * maxDelay + minDelay).let { delay ->
                        postDelayed({ pair.value.isSelected = !pair.value.isSelected }, delay)
                    }
                }

        // This delay is drawn separately from the dot timings, so the callback is not tied to when
        // the last toggle runs.
        val delay = TimeUtils.randomMillis(15) / 10
        postDelayed({ callback() }, delay)
    }
}
