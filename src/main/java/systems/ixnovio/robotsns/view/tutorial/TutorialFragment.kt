/*
 * A Fragment that pages through a fixed list of tutorial images chosen by its type. The type is
 * stored through FragmentArgumentDelegate. createInstance sets it, and onCreateView reads it via
 * tutorialImages to build a TutorialPagerAdapter. onCreateView also binds the page indicator to
 * the pager and pops the back stack when the close button is tapped.
 */
package systems.ixnovio.robotsns.view.tutorial

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.TutorialFragmentBinding
import systems.ixnovio.robotsns.util.FragmentArgumentDelegate

/**
 * Tutorial用の画面です。
 */
class TutorialFragment : Fragment() {
    /**
     * チュートリアルのタイプです。
     */
    enum class TutorialType {
        APP,
        GIRL
    }

    /**
     * チュートリアルのタイプです。
     */
    var type: TutorialType by FragmentArgumentDelegate()

    /**
     * Gives type a default of APP, so a fragment created without createInstance still has a type
     * to read. createInstance overwrites it afterwards.
     */
    init {
        type = TutorialType.APP
    }

    /**
     * APPタイプで表示するチュートリアルの画像です。
     */
    private val appImages = listOf(R.drawable.tutorial_01,
                                   R.drawable.tutorial_02,
                                   R.drawable.tutorial_03,
                                   R.drawable.tutorial_04,
                                   R.drawable.tutorial_05,
                                   R.drawable.tutorial_06,
                                   R.drawable.tutorial_07,
                                   R.drawable.tutorial_08)

    /**
     * GIRLタイプで表示するチュートリアルの画像です。
     */
    private val girlImages = listOf(R.drawable.tutorial_furuse01,
                                    R.drawable.tutorial_furuse02,
                                    R.drawable.tutorial_furuse03)

    /**
     * タイプに応じたチュートリアルの画像のリストを取得します。
     */
    private val tutorialImages: List<Int> get() = when (type) {
        // APP shows eight images and GIRL three. The getter reads type on each access, so it
        // follows any later change.
        TutorialType.APP -> appImages
        TutorialType.GIRL -> girlImages
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root view to
        // container itself.
        val binding =
                DataBindingUtil.inflate<TutorialFragmentBinding>(inflater, R.layout.tutorial_fragment, container, false)

        // Viewpagerのセットアップ
        val pagerAdapter = TutorialPagerAdapter(activity, tutorialImages)
        with(binding.pager) {
            adapter = pagerAdapter
        }
        binding.indicator.setViewPager(binding.pager)

        // 削除ボタン
        binding.deleteTutorialBtn.setOnClickListener {
            fragmentManager.popBackStack()
        }
        return binding.root
    }

    companion object {
        /**
         * Tutorialフラグメントを作成するファクトリメソッドです。
         */
        fun createInstance(type: TutorialType): TutorialFragment {
            val fragment = TutorialFragment()
            fragment.type = type
            return fragment
        }
    }
}
