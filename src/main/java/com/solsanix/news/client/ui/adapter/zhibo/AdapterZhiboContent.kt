/*
 * Binds each ZhiboContent item of a load-more list into a row: its HTML is shown in a RichText
 * view and its time in a text view, and colours and text size are read from SettingDBHelper on
 * every bind. Image taps open ActivityPhotoViews with the tapped URL and the full list. Link taps
 * are routed by URL shape, in a fixed order, either to ActivityArticleContent with a NewsArticle
 * built from an id parsed out of the URL, or to ActivityWebView.
 */
package com.solsanix.news.client.ui.adapter.zhibo

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.ZhiboContent
import com.solsanix.news.client.ui.ActivityArticleContent
import com.solsanix.news.client.ui.ActivityMain
import com.solsanix.news.client.ui.ActivityPhotoViews
import com.solsanix.news.client.ui.ActivityWebView
import com.solsanix.news.client.util.regex.MatcherObject
import com.solsanix.news.client.util.richtext.RichText

class AdapterZhiboContent(
    layoutId: Int,
    datas: List<ZhiboContent>
) : BaseQuickAdapter<ZhiboContent, BaseViewHolder>(
    layoutId, datas
), LoadMoreModule {
    @SuppressLint("ResourceAsColor")
    override fun convert(
        holder: BaseViewHolder,
        content: ZhiboContent
    ) {
        // content.content must be non-null here, since the !! throws NullPointerException for a
        // null value, and every data-original attribute is renamed to src before the HTML is
        // rendered.
        val tv_zhibo_content: RichText = holder.getView(R.id.tv_zhibo_content)
        val dot_line0 = holder.getView<View>(R.id.dot_line0)
        // Both branches set visibility because a recycled holder keeps whatever its last bind
        // left; only absolute adapter position 1 hides the line.
        if (holder.absoluteAdapterPosition == 1) {
            dot_line0.visibility = View.INVISIBLE
        } else {
            dot_line0.visibility = View.VISIBLE
        }

        //设置Html内容
        tv_zhibo_content.setRichText(content.content!!.replace("data-original", "src"))
        holder.setText(R.id.tv_time, content.addTime)
        // The theme is read on each bind, and all three colours are set in both branches so a
        // recycled row never keeps the other theme's colours.
        if (SettingDBHelper.getIsNightTheme()) {
            tv_zhibo_content.setTextColor(Color.parseColor("#757575"))
            holder.setBackgroundColor(R.id.ll_divider, Color.parseColor("#616161"))
            holder.setTextColor(R.id.tv_time, Color.parseColor("#757575"))
        } else {
            tv_zhibo_content.setTextColor(Color.parseColor("#393939"))
            holder.setBackgroundColor(R.id.ll_divider, Color.parseColor("#d9d9d9"))
            holder.setTextColor(R.id.tv_time, Color.parseColor("#BDBDBD"))
        }

        //文字大小
        val textsize = SettingDBHelper.getTextSize()
        // parseInt throws on a non-numeric setting; 0 gives the largest size (20) and 3 the
        // smallest (14), and any other number leaves the previous size in place.
        when (Integer.parseInt(textsize)) {
            0 -> {
                tv_zhibo_content.setTextSize(20f)
            }

            1 -> {
                tv_zhibo_content.setTextSize(18f)
            }

            2 -> {
                tv_zhibo_content.setTextSize(16f)
            }

            3 -> {
                tv_zhibo_content.setTextSize(14f)
            }
        }
        tv_zhibo_content.setOnRichTextImageClickListener { imageUrlList: List<String>, position: Int ->
            val intent = Intent(context, ActivityPhotoViews::class.java)
            // The tapped URL and the whole list are both sent, so the viewer gets the starting
            // image along with the rest.
            intent.putExtra("SelectedImageUrl", imageUrlList[position])
            intent.putStringArrayListExtra(
                "ImageUrls",
                imageUrlList as ArrayList<String>
            )
            context.startActivity(intent)
        }
        tv_zhibo_content.setOnRichLinkClickListener { urlList: List<String>, position: Int ->
            val url = urlList[position]
            // This branch is checked first, so a URL with both markers never reaches the later
            // branches, even when its id fails the check below and nothing opens. For
            // "a.htm?id=123&cid=4" the slice from "id=" up to "&cid" is "id=123", which becomes
            // "123".
            if (url.indexOf("id=") > 0 && url.indexOf("&cid") > 0) {
                val startIndex: Int = url.indexOf("id=")
                val endIndex: Int = url.indexOf("&cid")
                val articleId = url.substring(startIndex, endIndex).replace("id=", "")
                if (articleId != "" && MatcherObject.isNumeric1(articleId)) {
                    val intent = Intent(
                        context,
                        ActivityArticleContent::class.java
                    )
                    // The article id, tid 6 and cid 0 travel in one NewsArticle under
                    // KEY_NEWSARTICLE, with START_FROM set to the ContentIn code.
                    val newsArticle = NewsArticle()
                    newsArticle.tid = 6
                    newsArticle.cid = 0
                    newsArticle.article_id = articleId.toInt()
                    intent.putExtra(
                        ActivityMain.Companion.KEY_NEWSARTICLE,
                        newsArticle
                    )
                    intent.putExtra(
                        "START_FROM",
                        ActivityArticleContent.StartFrom.ContentIn.code
                    )
                    context.startActivity(intent)
                }
            } else if (url.contains("//news.newsportal.example") && url.length >= 10 &&
                url.substring(url.length - 10, url.length - 4).toIntOrNull() != null
            ) {
                // the article id sits at a fixed position near the end of the url
                val articleId = url.substring(
                    url.length - 10,
                    url.length - 4
                )
                // For example, a url ending in "/123456.htm" gives "123456". A url shorter than 10
                // characters, or a non-numeric slice, opens in the web view instead.
                val intent =
                    Intent(context, ActivityArticleContent::class.java)
                // Built exactly as in the id= branch; only the source of the id differs.
                val newsArticle = NewsArticle()
                newsArticle.tid = 6
                newsArticle.cid = 0
                newsArticle.article_id = articleId.toInt()
                intent.putExtra(
                    ActivityMain.Companion.KEY_NEWSARTICLE,
                    newsArticle
                )
                intent.putExtra(
                    "START_FROM",
                    ActivityArticleContent.StartFrom.ContentIn.code
                )
                context.startActivity(intent)
            } else if (url.contains("https://app.newsportal.example/download/client.apk")) {
                val intent = Intent(context, ActivityWebView::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", "新闻客户端更新")
                context.startActivity(intent)
            } else {
                val intent = Intent(context, ActivityWebView::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", "新闻客户端")
                context.startActivity(intent)
            }
        }
    }
}
