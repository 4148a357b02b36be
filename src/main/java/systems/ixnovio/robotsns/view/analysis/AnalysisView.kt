/*
 * Shows one category's analysis as a message and a list of articles. The constructor fills the
 * screen from locally saved data. The first onResume then asks the server for fresh data, and a
 * successful reply replaces the data, redraws the view and saves it locally. A failed request
 * leaves the local data on screen.
 */
package systems.ixnovio.robotsns.view.analysis

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.widget.TextView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.AnalysisFragmentBinding
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.analysisService

/**
 * 分析画面用の View のプレゼンテーター。
 */
class AnalysisView(
        context: Context,
        val categoryName: String,
        val analysisArticlesViewListener: AnalysisArticlesViewListener? = null
) : ConstraintLayout(context) {

    val binding: AnalysisFragmentBinding

    /* 解析データ */
    var categoryData: systems.ixnovio.robotsns.model.AnalysisCategory? = null

    init {
        binding = DataBindingUtil.inflate<AnalysisFragmentBinding>(
                LayoutInflater.from(context),
                R.layout.analysis_fragment,
                this,
                true)

        // ローカルデータの読み込み
        categoryData = systems.ixnovio.robotsns.model.AnalysisCategory.load(categoryName)

        // UI 更新
        updateView()
    }

    /**
     * It is declared after init, so it is assigned only after the init block has run, and init
     * must not read it. It limits the server request to one per view instance.
     */
    private var updated = false

    fun onResume() {
        if (!updated) {
            // サーバからデータの更新
            updateCategory()

            // ネットワークアクセス済みフラグをセット
            updated = true
        }
    }

    /**
     * UI 更新
     */
    private fun updateView() {

        //---------------------------------------------------------------------
        // メッセージ

        val messageView = findViewById<TextView>(R.id.messageView)
        // With no data, the message is cleared to null.
        messageView.text = categoryData?.comment

        //---------------------------------------------------------------------
        // 分析記事 リスト

        val articlesView = findViewById<AnalysisArticlesView>(R.id.analysisArticlesView)

        // Empty View (該当記事が無い場合)
        findViewById<TextView>(R.id.noArticleView).let { articlesView.setEmptyView(it) }

        // With no data, the list is left untouched. Each redraw builds a new adapter over the
        // category's article list.
        categoryData?.let { category ->

            // 記事データ配列
            articlesView.setArticles(category.articles)

            // Adapter
            articlesView.setAdapter(AnalysisArticleListAdapter(
                    articlesView.context, R.layout.article_list_item, category.articles))

            // Listener
            articlesView.setListener(analysisArticlesViewListener)

            // 更新
            articlesView.deferNotifyDataSetChanged()
        }
    }

    /**
     * 分析情報の取得
     */
    private fun updateCategory() {

        // On Android, Retrofit runs these callbacks on the main thread, which is what lets
        // onResponse touch views directly.
        APIRouter.analysisService.analysesCategory(categoryName)
                .enqueue(object : Callback<systems.ixnovio.robotsns.model.AnalysisCategory> {
                    // Errors are ignored, so whatever was loaded locally stays displayed.
                    override fun onFailure(call: Call<systems.ixnovio.robotsns.model.AnalysisCategory>?, t: Throwable?) {

                    }

                    override fun onResponse(call: Call<systems.ixnovio.robotsns.model.AnalysisCategory>?, response: Response<systems.ixnovio.robotsns.model.AnalysisCategory>?) {
                        // A response without a body, such as one with an error status, changes
                        // nothing.
                        response?.body()?.apply {

                            // データ更新
                            this@AnalysisView.categoryData = this

                            // View 更新
                            this@AnalysisView.updateView()

                            // ローカルデータ永続化
                            save(true)
                        }
                    }
                })
    }

}
