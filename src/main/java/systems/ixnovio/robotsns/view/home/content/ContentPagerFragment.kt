/*
 * Shows a list of contents as swipeable pages, with a blank page before and after them. The
 * fragment closes itself by popping its back stack when the user selects either blank page or
 * presses close. The adapter, the page listener and the prev/next buttons all use the same shifted
 * numbering, where page p shows contents[p-1]. Subclasses supply the view for each item and the
 * share action.
 */
package systems.ixnovio.robotsns.view.home.content

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.ContentPagerFragmentBinding
import systems.ixnovio.robotsns.util.FragmentArgumentDelegate

abstract class ContentPagerFragment<T> : Fragment() {
    internal lateinit var binding : ContentPagerFragmentBinding
    var contents : List<T> = emptyList()

    var index : Int by FragmentArgumentDelegate<Int>()

    var listener : ContentPagerFragmentListener? = null

    /**
     * Page 1 is the first real item, so going back from it is not allowed. With 3 contents, the
     * prev button is disabled on page 1 because 1 > 1 is false.
     */
    private fun canBack() : Boolean = binding.pager.currentItem > 1
    /**
     * Page contents.size is the last real item, so going forward from it is not allowed. With 3
     * contents, the next button is disabled on page 3 because 3 < 3 is false.
     */
    private fun canForward() : Boolean = binding.pager.currentItem < contents.size

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.content_pager_fragment, container, false)
        binding.listener = this

        binding.pager.apply {
            adapter = object : PagerAdapter() {
                override fun instantiateItem(container: ViewGroup?, position: Int): Any {
                    // Positions 0 and size+1 get empty placeholder views, and every other position
                    // maps to contents[position - 1].
                    val view
                            = if(position == 0 || position == contents.size+1) {
                                View(this@ContentPagerFragment.context) // blank
                              }
                              else viewForContent(contents[position - 1])
                    container?.addView(view)
                    return view
                }
                override fun destroyItem(container: ViewGroup?, position: Int, `object`: Any?) {
                    container?.apply {
                        removeView(`object` as View)
                    }
                }
                // With 3 contents this gives 5 pages: 0 and 4 are blank, and 1 to 3 hold
                // contents[0] to contents[2].
                override fun getCount(): Int = contents.size + 2 // +ダミー前後
                override fun isViewFromObject(view: View?, `object`: Any?): Boolean = view?.equals(`object`) ?: false
            }
            // contents must be set before the view is created, because the adapter and this
            // position read it here.
            currentItem = index + 1 // ダミー分
        }

        binding.pager.addOnPageChangeListener( object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // 前後ダミーが選択されたら閉じる
                if(position == 0 || position == contents.size+1) fragmentManager.popBackStack()

                // ボタンの有効化更新
                updateButtons()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })

        // Called once after currentItem is set, so the buttons match the starting page before any
        // page change fires.
        updateButtons()

        return binding.root
    }

    private fun updateButtons() {
        binding.prevButton.isEnabled = canBack()
        binding.nextButton.isEnabled = canForward()
    }

    fun onCloseClick() { fragmentManager.popBackStack() }
    fun onPrevClick() { if(canBack()) binding.pager.currentItem -= 1 }
    fun onNextClick() { if(canForward()) binding.pager.currentItem += 1 }

    /**
     * コンテンツを表すViewを作成する
     */
    internal abstract fun viewForContent(content: T) : ViewGroup

    /**
     * シェアを押した時の処理
     */
    abstract fun onShareClick()

    companion object {
        // Class.newInstance needs a public no-argument constructor on T.
        inline fun <reified T : ContentPagerFragment<*>> newInstance(): T = T::class.java.newInstance()

        /** A pager of the given contents that opens on contents[index]. */
        @Suppress("UNCHECKED_CAST")
        inline fun <reified T : ContentPagerFragment<*>> createInstance(contents: List<*>, index: Int): T =
            newInstance<T>().apply {
                (this as ContentPagerFragment<Any?>).contents = contents
                this.index = index
            }
    }
}
