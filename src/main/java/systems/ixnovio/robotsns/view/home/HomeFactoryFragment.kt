/*
 * Inflates the factory page and binds itself as the view model, so the layout's action button
 * calls onActionButtonClicked, which opens RobotFactoryActivity. It also takes the arrow clicks.
 * It hands each click to the listener with itself as the page, so the owner can move the pager
 * relative to this page.
 */
package systems.ixnovio.robotsns.view.home

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.HomeFactoryFragmentBinding
import systems.ixnovio.robotsns.view.factory.RobotFactoryActivity
import systems.ixnovio.robotsns.view.home.partial.ArrowsView
import systems.ixnovio.robotsns.view.home.partial.ArrowsViewListener

/**
 * The fixed "store" page after the robot pages: it leads to the robot factory.
 */
class HomeFactoryFragment : Fragment(), HomeFactoryPresenter, ArrowsViewListener {
    /**
     * Set by the owner of the pager. While it is null, the arrows do nothing.
     */
    var listener: HomeFragmentListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<HomeFactoryFragmentBinding>(inflater, R.layout.home_factory_fragment, container, false)
        binding.setViewModel(this)
        binding.arrowsView.listener = this
        return binding.root
    }

    override fun onActionButtonClicked() {
        // requireContext throws if the fragment is no longer attached.
        startActivity(Intent(requireContext(), RobotFactoryActivity::class.java))
    }

    override fun onLeftArrowClick(view: ArrowsView) {
        listener?.toPrevPage(this)
    }

    override fun onRightArrowClick(view: ArrowsView) {
        listener?.toNextPage(this)
    }
}
