/*
 * Drives the future page's binding from the stored Analysis model. update() shows either the
 * waiting view with remaining level and next synchro, or the saved prediction. The predict button
 * fakes a short computation, then stores a FUTURE log at the next level and redraws through
 * update().
 */
package systems.ixnovio.robotsns.view.analysis

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.AnalysisFutureFragmentBinding
import systems.ixnovio.robotsns.model.Analysis
import systems.ixnovio.robotsns.model.AnalysisLog
import systems.ixnovio.robotsns.model.AnalysisLogs
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.util.TimeUtils

/**
 * 分析タブの「未来」ページ。レベルが足りなければ次のシンクロ率を、足りていれば予測結果を表示します。
 */
class AnalysisFutureHandler(context: Context) {

    val binding: AnalysisFutureFragmentBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.analysis_future_fragment, null, false)

    init {
        // The handler is bound before update() so the layout's button click reaches
        // onFirstButtonClick from the first draw.
        binding.setAnalysisHandler(this)
        update()
    }

    fun update() {
        val analysis = loadModel(Analysis::class.java)
        val category = Analysis.Category.FUTURE
        val enough = analysis.isValid() && analysis.hasEnoughLevel(category)
        val log = analysis.validLog(category)

        binding.loadingView.visibility = View.GONE
        // Unlike the type page, the choice between waiting view and result here depends only on
        // whether a valid log exists, not on the level.
        binding.yetView.visibility = if (log == null) View.VISIBLE else View.GONE
        binding.resultView.visibility = if (log != null) View.VISIBLE else View.GONE
        binding.level.text = analysis.remainLevel(category).toString()
        binding.nextSynchro.text = analysis.nextLevel(category).toString()
        // The predict button is enabled only when the model is valid and has enough FUTURE level.
        binding.firstButton.isEnabled = enough
        binding.resultMessage.text = analysis.futureComment
    }

    /**
     * 未来を予測する.
     */
    fun onFirstButtonClick() {
        binding.yetView.visibility = View.GONE
        binding.resultView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        // randomMillis(15) is 0 to 14999 ms, and dividing by 10 gives a wait under 1.5 s. For
        // example, 9000 becomes 900 ms.
        binding.loadingView.postDelayed({
            val analysis = loadModel(Analysis::class.java)
            val logs = loadModel(AnalysisLogs::class.java)
            // The log records nextLevel, so validLog can later tell whether this prediction still
            // matches the model.
            logs.future = AnalysisLog(analysis.nextLevel(Analysis.Category.FUTURE))
            logs.save()
            update()
        }, TimeUtils.randomMillis(15) / 10)
    }
}
