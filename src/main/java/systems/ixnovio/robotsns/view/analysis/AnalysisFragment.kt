/*
 * Builds the analysis tab as a ViewPager over three fixed page views, with a row of balloon
 * buttons kept in step with the shown page in both directions. The status page is an AnalysisView;
 * the type and future pages are the root views of an AnalysisPresenter and an
 * AnalysisFutureHandler. On each resume the analyses are fetched, saved, and the type and future
 * pages redraw from the saved model. This fragment also listens for article taps and opens the
 * article's url in a WebFragment on root_frame.
 */
package systems.ixnovio.robotsns.view.analysis

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.AnalysisPagerFragmentBinding
import systems.ixnovio.robotsns.model.Analysis
import systems.ixnovio.robotsns.model.Article
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.analysisService
import systems.ixnovio.robotsns.view.answer.BalloonButton
import systems.ixnovio.robotsns.view.debug.WebFragment

/**
 * 分析タブ. ステータス・タイプ・未来の三つのページを、上の吹き出しボタンで切り替えます.
 */
class AnalysisFragment : Fragment(), AnalysisArticlesViewListener {

    private lateinit var binding: AnalysisPagerFragmentBinding
    /**
     * The order must match the pages list below: the title at index i selects page i, and page i
     * selects the button at child index i.
     */
    private val titles = listOf("ステータス", "タイプ", "未来")
    private lateinit var statusView: AnalysisView
    private lateinit var typePresenter: AnalysisPresenter
    private lateinit var futureHandler: AnalysisFutureHandler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.analysis_pager_fragment, container, false)
        // The category is passed as its lowercased enum name, so STATUS becomes "status".
        statusView = AnalysisView(requireContext(), Analysis.Category.STATUS.name.toLowerCase(), this)
        typePresenter = AnalysisPresenter(requireContext())
        futureHandler = AnalysisFutureHandler(requireContext())
        // Each page is one view made once per onCreateView. The adapter hands back the same
        // instance each time instead of inflating a new one.
        val pages = listOf(statusView, typePresenter.binding.root, futureHandler.binding.root)

        binding.pager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            // The page view itself serves as the page key returned by instantiateItem, so the
            // match is plain equality.
            override fun isViewFromObject(view: View, obj: Any) = view == obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(pages[position])
                return pages[position]
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // With the limit equal to the page count (3), no page is ever destroyed while its
        // neighbours are shown. Each view therefore stays attached to one parent and keeps its
        // state.
        binding.pager.offscreenPageLimit = pages.size

        // The included answers line holds one balloon per category; the shown page's is selected.
        val buttonsArea = binding.root.findViewById<LinearLayout>(R.id.buttonsArea)
        // One answers_line_item per title. Its delete button and history label are hidden, so only
        // the balloon acts as a tab.
        titles.forEachIndexed { index, title ->
            val item = inflater.inflate(R.layout.answers_line_item, buttonsArea, false)
            item.findViewById<View>(R.id.deleteButton).visibility = View.GONE
            item.findViewById<View>(R.id.historyLabel).visibility = View.GONE
            item.findViewById<BalloonButton>(R.id.balloonButton).apply {
                text = title
                // The first balloon starts selected because the pager opens on page 0 before any
                // page change is reported.
                isSelected = index == 0
                setOnClickListener { binding.pager.currentItem = index }
            }
            // Width 0 with weight 1 gives each of the three balloons an equal share of the row.
            buttonsArea.addView(item, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        // Swipes and button taps both end here. The balloon whose child index equals the new
        // position is selected, and all others are cleared.
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                for (index in 0 until buttonsArea.childCount) {
                    buttonsArea.getChildAt(index).findViewById<View>(R.id.balloonButton).isSelected = index == position
                }
            }
        })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        statusView.onResume()
        // The fetch runs on every resume, not once, so returning to the tab picks up new server
        // data.
        APIRouter.analysisService.analyses().enqueue(object : Callback<Analysis> {
            // A failed request is ignored, and the pages keep showing what the stored model
            // already holds.
            override fun onFailure(call: Call<Analysis>, t: Throwable) {}

            override fun onResponse(call: Call<Analysis>, response: Response<Analysis>) {
                response.body()?.let {
                    // update() takes no argument and reads through loadModel, so the body is saved
                    // before either page redraws.
                    it.save()
                    // The response can arrive after onDestroyView. The saved model is still kept,
                    // but the pages are only touched while a view exists.
                    if (view != null) {
                        typePresenter.update()
                        futureHandler.update()
                    }
                }
            }
        })
    }

    override fun onAnalysisArticleSelected(view: AnalysisArticlesView, article: Article, index: Int) {
        val fragment = WebFragment()
        fragment.arguments = Bundle().apply { putString("url", article.url) }
        // fragmentManager is null once the fragment is detached, and the !! throws there. The
        // transaction replaces root_frame and is added to the back stack, so Back returns to this
        // tab.
        fragmentManager!!.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
                .replace(R.id.root_frame, fragment)
                .addToBackStack(null)
                .commit()
    }
}
