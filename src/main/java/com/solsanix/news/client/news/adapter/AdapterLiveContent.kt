/*
 * Binds each live-feed entry (ZhiboContent) into a row and shows its HTML content, after rewriting
 * it, as rich text. Images in that text open a full-screen viewer that receives the article. The
 * time colour and the other colours follow the stored night-theme setting. The article passed to
 * the constructor is stored in init and read only when an image is clicked.
 */
package com.solsanix.news.client.news.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.ZhiboContent
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.news.ActivityPhotoViews
import com.solsanix.news.client.util.tools.richtext.MzImageTextview

class AdapterLiveContent(layoutId: Int, datas: MutableList<ZhiboContent>, newArticle: NewsArticle) : BaseQuickAdapter<ZhiboContent, BaseViewHolder>(layoutId, datas), LoadMoreModule {
    /**
     * Set in init from the constructor argument, so it is always initialised before convert or a
     * click handler reads it.
     */
    lateinit var mNewArticle: NewsArticle

    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: ZhiboContent) {
        val content = item.content
        // Only the log output uses this cleaned copy; the content value is not displayed.
        Log.e("content1",content.replace("data-original","src").replace("<br />","").replace("<p style=\"text-align:center\">","")
        )
        val message = holder.getView<MzImageTextview>(R.id.tv_zhibo_content)
        // Renaming "data-original" to "src" puts the image URL where the rich-text view loads it.
        // Only bare "<p>" tags gain a 1.5 line height; tags that already carry attributes are left
        // unchanged.
        message.setRichText(item.content.replace("data-original","src")
            .replace("<p>","<p style=\"line-height: 1.5;\">")
        )

        message.setOnRichTextImageClickListener(object : MzImageTextview.OnRichTextImageClickListener {
            override fun imageClicked(imageUrls: List<String>, position: Int) {
                // 直接使用 imageUrls 列表和 position 跳转到图片预览界面
                if (imageUrls.isNotEmpty() && position >= 0 && position < imageUrls.size) {
                    val intent = Intent(context, ActivityPhotoViews::class.java)
                    intent.putExtra("newsarticle", mNewArticle)
                    intent.putExtra("from", 0)
                    intent.putExtra("SelectedImageUrl", imageUrls.get(position))
                    // putStringArrayListExtra takes an ArrayList, so the list is copied into one
                    // before it is added.
                    intent.putStringArrayListExtra("ImageUrls", ArrayList<String>(imageUrls))
                    context.startActivity(intent)
                }
            }
        })
        holder.setText(R.id.tv_time, item.addTime)
        // Both branches set all three colours, so a recycled row never keeps the other theme's
        // colours.
        if (SettingDBHelper.getIsNightTheme()) {
            message.setTextColor(Color.parseColor("#757575"));
            holder.setBackgroundColor(R.id.ll_divider, Color.parseColor("#616161"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#757575"));
        } else {
            message.setTextColor(Color.parseColor("#393939"));
            holder.setBackgroundColor(R.id.ll_divider, Color.parseColor("#d9d9d9"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#BDBDBD"));
        }
        // 文字大小设置被读取，但正文始终使用固定字号
        Integer.parseInt(SettingDBHelper.getTextSize())
        message.setTextSize(16f)
    }

    init {
        mNewArticle = newArticle;
    }
}
