/*
 * Drives the type page's binding from the stored Analysis model, showing exactly one of three
 * states plus the remaining level. Pressing analyse plays the loading view's animation. When the
 * animation calls back, a TYPE log is stored at the next level and update() redraws the page from
 * the models.
 */
package systems.ixnovio.robotsns.view.analysis

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.AnalysisPersonalityFragmentBinding
import systems.ixnovio.robotsns.model.Analysis
import systems.ixnovio.robotsns.model.AnalysisLog
import systems.ixnovio.robotsns.model.AnalysisLogs
import systems.ixnovio.robotsns.model.loadModel

/**
 * 分析タブの「タイプ」ページ。レベルが足りなければ残りレベルを、分析前なら分析ボタンを、
 * 分析済みなら結果を表示します。分析中は AnalysisLoadingView のアニメーションを流します。
 */
class AnalysisPresenter(context: Context) {

    val binding: AnalysisPersonalityFragmentBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.analysis_personality_fragment, null, false)

    init {
        // The presenter is bound before update() so the layout's analyse button reaches
        // onButtonClick.
        binding.setViewModel(this)
        update()
    }

    fun update() {
        val analysis = loadModel(Analysis::class.java)
        val category = Analysis.Category.TYPE
        val enough = analysis.isValid() && analysis.hasEnoughLevel(category)
        val log = analysis.validLog(category)

        // Not enough level shows yetView. Enough level without a log shows the analyse prompt, and
        // enough level with a log shows the result. The last two never show together.
        binding.yetView.visibility = if (enough) View.GONE else View.VISIBLE
        binding.remainLevel.text = analysis.remainLevel(category).toString()
        binding.typeYetView.visibility = if (enough && log == null) View.VISIBLE else View.GONE
        binding.loadingView.visibility = View.GONE
        binding.resultView.visibility = if (enough && log != null) View.VISIBLE else View.GONE
        binding.resultMessage.text = analysis.typeComment
    }

    /**
     * 分析する: the dots run, then the result is recorded for the current level and shown.
     */
    fun onButtonClick() {
        binding.typeYetView.visibility = View.GONE
        binding.resultView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        // The log is written only in the animation's completion callback, so the result cannot
        // appear before the dots finish.
        binding.loadingView.startAnimation {
            val analysis = loadModel(Analysis::class.java)
            val logs = loadModel(AnalysisLogs::class.java)
            logs.type = AnalysisLog(analysis.nextLevel(Analysis.Category.TYPE))
            logs.save()
            update()
        }
    }
}
