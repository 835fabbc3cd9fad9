/*
 * Binds a list of live-update entries, each shown as rich HTML text with a timestamp, and routes
 * taps inside that text. convert applies the stored night-theme and text-size settings on every
 * bind and registers the image and link listeners, which hand off to openPhotoViewer and
 * handleLinkClick. The article passed at construction is kept for the photo viewer, while links
 * that point to articles build a new article object instead. LoadMoreModule adds paging support
 * from the adapter library.
 */
package com.solsanix.news.client.article.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.ActivityPhotoViews
import com.solsanix.news.client.ActivityWebView
import com.solsanix.news.client.R
import com.solsanix.news.client.article.ActivityArticleContent
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.main.ActivityMain
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.ZhiboContent
import com.solsanix.news.client.util.regex.MatcherObject
import com.solsanix.news.client.util.richtext.RichText

class AdapterLiveContent(layoutId: Int, datas: MutableList<ZhiboContent>,newArticle: NewsArticle) :BaseQuickAdapter<ZhiboContent, BaseViewHolder>(layoutId,datas),LoadMoreModule{

      /**
       * Assigned in init from the constructor argument, so it is always set before any bind.
       */
      lateinit var mNewArticle: NewsArticle

    init {
        mNewArticle = newArticle
    }

    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, content:ZhiboContent) {
        val richBody = holder.getView<RichText>(R.id.tv_zhibo_content)
        val dot_line0 = holder.getView<View>(R.id.dot_line0)
        // Only the row at adapter position 1 hides this dotted line and every other row shows it.
        // Both cases are set on each bind because holders are recycled.
        if (holder.adapterPosition == 1) {
            dot_line0.visibility = View.INVISIBLE
        } else {
            dot_line0.visibility = View.VISIBLE
        }
        val item_content=content.content
        // Renaming data-original to src lets the rich text view load images whose address sits in
        // that lazy-loading attribute.
        richBody.setRichText(item_content.replace("data-original","src"))
        //time
        holder.setText(R.id.tv_time, content.addTime)
        //设置夜间模式
        if (SettingDBHelper.getIsNightTheme()) {
            richBody.setTextColor(Color.parseColor("#757575"))
            holder.setBackgroundColor(R.id.ll_divider, Color.parseColor("#616161"))
            holder.setTextColor(R.id.tv_time, Color.parseColor("#757575"))
        } else {
            richBody.setTextColor(Color.parseColor("#393939"))
            holder.setBackgroundColor(R.id.ll_divider, Color.parseColor("#d9d9d9"))
            holder.setTextColor(R.id.tv_time, Color.parseColor("#BDBDBD"))
        }
        //设置字体大小
        val textSize = Integer.parseInt(SettingDBHelper.getTextSize())
        when (textSize) {
            0 -> richBody.setTextSize(20f)
            1 -> richBody.setTextSize(18f)
            2 -> richBody.setTextSize(16f)
            3 -> richBody.setTextSize(14f)
        }
        // Both listeners receive the full list of image or link URLs from the rich text, together
        // with the index of the one tapped.
        richBody.setOnRichTextImageClickListener { strings, i -> openPhotoViewer(strings, i) }
        richBody.setOnRichLinkClickListener { strings, i -> handleLinkClick(strings, i) }
    }

    private fun openPhotoViewer(strings: MutableList<String>, i: Int) {
        val intent = Intent(context, ActivityPhotoViews::class.java)
        //传一个newarticle 过去
        intent.putExtra("newsarticle", mNewArticle)
        intent.putExtra("from", 0)
        intent.putExtra("SelectedImageUrl", strings[i])
        // The list from RichText must actually be a java.util.ArrayList, because it is cast here
        // rather than copied.
        intent.putStringArrayListExtra("ImageUrls", strings as java.util.ArrayList<String>)
        context.startActivity(intent)
    }

    private fun handleLinkClick(strings: MutableList<String>, i: Int) {
            val strLink = strings[i]
            // indexOf must be above zero, so a link that starts with id= is not treated as an
            // article link. For example, a query containing id=42&cid=3 is sliced to id=42 and
            // then to 42.
            if (strLink.indexOf("id=") > 0 && strLink.indexOf("&cid") > 0) {
                var arctileid = strLink.substring(strLink.indexOf("id="), strLink.indexOf("&cid"))
                arctileid = arctileid.replace("id=", "")
                // An empty or non-numeric id opens nothing, and the link does not fall through to
                // the web view.
                if (arctileid != "" && MatcherObject.isNumeric1(arctileid)) {
                    val intent = Intent(context, ActivityArticleContent::class.java)
                    val newsArticle = NewsArticle()
                    //文章Article
                    newsArticle.setTid(6)
                    newsArticle.setCid(0)
                    newsArticle.setArticle_id(arctileid.toInt())
                    intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                    intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.ContentIn.getCode())
                    context.startActivity(intent)
                }
            } else if (strLink.contains("//news.newssite.example") && strLink.length >= 10 &&
                strLink.substring(strLink.length - 10, strLink.length - 4).toIntOrNull() != null
            ) {
                // Takes the six characters before a four-character suffix, so ".../123456.htm"
                // gives 123456. A shorter link, or a non-numeric slice, opens in the web view.
                val arctileid = strLink.substring(strLink.length - 10, strLink.length - 4)
                val intent = Intent(context, ActivityArticleContent::class.java)
                val newsArticle = NewsArticle()
                //文章Article
                newsArticle.setTid(6)
                newsArticle.setCid(0)
                newsArticle.setArticle_id(arctileid.toInt())
                intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.ContentIn.getCode())
                context.startActivity(intent)
            } else if (strLink.contains("https://app.newssite.example/download/app.apk")) {
                val intent = Intent(context, ActivityWebView::class.java)
                intent.putExtra("url", strLink)
                intent.putExtra("title", "资讯更新")
                context.startActivity(intent)
            } else {
                val intent = Intent(context, ActivityWebView::class.java)
                intent.putExtra("url", strLink)
                intent.putExtra("title", "资讯")
                context.startActivity(intent)
            }
    }
}
