/*
 * Fills a picture-gallery news row from a NewsArticle and the stored display settings: title
 * colour, dimming, thumbnail, title, editor line, comment and picture counts, and title size. The
 * constructor finds the views once, and initData runs on every bind, resetting colour, alpha and
 * text each time because the holder is reused. Unlike the single-image row, it always shows the
 * plain title, with no long-title choice or top flag.
 */
package com.solsanix.news.client.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.database.SettingDBHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.date.DateUtil;
import com.solsanix.news.client.util.image.GlideUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.view.ImageViewViewAutoStretchRatio;

/**
 * 图集新闻的ViewHolder
 */
public class ViewHolderPics extends ViewHolderBase {
    //新闻标题
    TextView title;
    //新闻缩略图
    ImageViewViewAutoStretchRatio thumbnail;
    //新闻编辑和发表时间
    TextView editorDate;
    //-- 图标
    ImageView commentIcon, picsIcon;
    //评论数、图片数
    TextView commentNum, picsNum;

    public ViewHolderPics(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.news_title);
        thumbnail = (ImageViewViewAutoStretchRatio) itemView.findViewById(R.id.news_icon);
        editorDate = (TextView) itemView.findViewById(R.id.news_editor_date);
        commentNum = (TextView) itemView.findViewById(R.id.news_comment_num);
        commentIcon = (ImageView) itemView.findViewById(R.id.news_comment_num_img);
        picsNum = (TextView) itemView.findViewById(R.id.news_pics_num);
        picsIcon = (ImageView) itemView.findViewById(R.id.news_pics_num_img);
    }

    public void initData(NewsArticle article, Context mContext) {

        //如果新闻已经阅读
        if (article.getIsRead() == 1) {
            title.setTextColor(mContext.getResources().getColor(R.color.news_list_read_title_color));

        } else {
            title.setTextColor(mContext.getResources().getColor(R.color.news_list_title_color));

        }

        //重要热点新闻,标题使用热点颜色
        if (article.getTid() == 1 && article.getCid() == 0 && article.getFlag() == 4) {
            // This runs after the read colour, so articles with tid 1, cid 0 and flag 4 always get
            // the hot colour.
            title.setTextColor(mContext.getResources().getColor(R.color.news_list_title_hot_color));

        }

        // Night mode dims the thumbnail and both count icons to alpha 200. The other branch
        // restores 255, so a reused row is not left dimmed.
        if (SettingDBHelper.getIsNightTheme()) {
            thumbnail.setAlpha(200);
            commentIcon.setAlpha(200);
            picsIcon.setAlpha(200);
        } else {
            thumbnail.setAlpha(255);
            commentIcon.setAlpha(255);
            picsIcon.setAlpha(255);
        }

        // The hide-image branch only puts in the placeholder and leaves visibility untouched.
        if (SettingDBHelper.getHideImage()) {
            //隐藏图片
            thumbnail.setImageResource(R.drawable.list_item_icon_defualt);
        } else {
            thumbnail.setVisibility(View.VISIBLE);
            if (article.getImgs() != null) {
                String[] imgs = HtmlImgParser.translateImg(article.getImgs());
                // Only the first parsed image is loaded, through GlideUtil.loadCirlcle with the
                // default icon and the value 12 passed as given.
                GlideUtil.loadCirlcle(mContext, imgs[0], thumbnail, R.drawable.list_item_icon_defualt, 12);
            } else {
                thumbnail.setImageResource(R.drawable.list_item_icon_defualt);
            }
        }

        // 设置新闻标题，将全角字符装换为半角字符
        title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));

        // 新闻编辑和发布时间
        if ((TextUtils.isEmpty(article.getEditor())) && (!article.getSource().equals(FinalData.NEWS_ORIGINAL_STR))) {
            // An empty editor on an article whose source differs from NEWS_ORIGINAL_STR shows the
            // source instead. Both cases format the name and the short publish time through the
            // same string resource.
            editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(article.getSource()),
                    DateUtil.getShortTime1(article.getPub_time())));
        } else {
            editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(article.getEditor()),
                    DateUtil.getShortTime1(article.getPub_time())));
        }

        // 新闻的评论数
        commentNum.setText(String.valueOf(article.getReview_count()));

        //新闻的图片数量
        picsNum.setText(String.valueOf(article.getPiccount()));

        //设置标题文本的大小
        int index = Integer.parseInt(SettingDBHelper.getListTextSize());
        // A non-numeric size setting makes parseInt throw, and values outside 0 to 2 keep the
        // previous size.
        switch (index) {
            case 0:
                title.setTextSize(16);
                break;
            case 1:
                title.setTextSize(15);
                break;
            case 2:
                title.setTextSize(13);
                break;
        }
    }
}
