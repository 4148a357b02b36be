/*
 * Builds a full-article view from one Article: init fills title, category, tag-stripped body, site
 * name, date and image once, and the source button reports clicks to an optional listener.
 */
package systems.ixnovio.robotsns.view.home.content.article

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.text.format.DateFormat
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.ArticleDetailViewBinding
import systems.ixnovio.robotsns.model.Article
import systems.ixnovio.robotsns.util.AnimationUtils
import systems.ixnovio.robotsns.util.TimeUtils

class ArticleDetailView(context: Context, val article: Article) : ConstraintLayout(context) {
    /**
     * Inflated with attachToRoot true, so the layout becomes this ConstraintLayout's child during
     * construction.
     */
    val binding: ArticleDetailViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.article_detail_view, this, true)
    /**
     * Read at click time, so it may be set after construction; while null, a click only animates.
     */
    var listener: ArticleDetailViewListener? = null

    init {
        binding.apply {
            title.text = article.title
            categoryText.text = article.category
            // strip HTML tags from the article body
            detailText.text = article.text.replace("<.*?>".toRegex(), "")
            sourceButton.text = article.siteName
            timeText.text = DateFormat.format("yyyy/MM/dd", article.date).toString()

            Glide.with(context).load(article.imageUrl).placeholder(article.thumb ?: R.drawable.thumb_news01).into(image)

            sourceButton.setOnClickListener {
                AnimationUtils.animateClick(binding.sourceButton, TimeUtils.secondsToMillis(5) / 10)
                listener?.onSourceButtonClicked(this@ArticleDetailView, article)
            }
        }
    }
}
