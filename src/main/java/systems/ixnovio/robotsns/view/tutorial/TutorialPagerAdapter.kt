/*
 * Builds one ImageView page for each drawable id in images. instantiateItem creates the view,
 * attaches it to the container and returns that same view as the page key, isViewFromObject
 * matches keys with ==, and destroyItem detaches the view again.
 */
package systems.ixnovio.robotsns.view.tutorial

import android.support.v4.app.FragmentActivity
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * One full-size image page per tutorial drawable.
 */
class TutorialPagerAdapter(private val activity: FragmentActivity?, private val images: List<Int>) : PagerAdapter() {

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(images[position])
        }
        // The view is attached here because the key returned below must be the attached view
        // itself, or isViewFromObject could never match a page to its view.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
