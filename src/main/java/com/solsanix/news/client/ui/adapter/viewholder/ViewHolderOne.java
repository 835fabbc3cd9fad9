/*
 * Row holder for show type 1, a thumbnail beside the text. The constructor looks up the views
 * once. initData sets title color, top flag, icon opacity, thumbnail, title, editor/date line,
 * comment count and title size, using the article and SettingDBHelper settings. Holders are
 * recycled, so any property left unset here keeps the value from the row's previous article.
 */
package com.solsanix.news.client.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.date.DateUtil;
import com.solsanix.news.client.util.image.GlideUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.view.RoundImageView;

public class ViewHolderOne  extends ViewHolderBase{
    RoundImageView image;
    TextView title;
    TextView editorDate;
    TextView commentNum;
    ImageView commentNumImg;
    ImageView hotFlag;

    public ViewHolderOne(View convertView) {
        super(convertView);
        image = (RoundImageView) convertView.findViewById(R.id.news_images1);
        title = (TextView) convertView.findViewById(R.id.news_title);
        commentNum = (TextView) convertView.findViewById(R.id.news_comment_num);
        editorDate = (TextView) convertView.findViewById(R.id.news_editor_date);
        commentNumImg = (ImageView) convertView.findViewById(R.id.news_comment_num_img);
        hotFlag = (ImageView) convertView.findViewById(R.id.hot_flag_view);
    }

    public void initData(NewsArticle articleData, Context context) {

        // Only unread articles get the normal title color. A read article keeps the color the
        // recycled view last had, unless the hot rule below applies.
        if (articleData.getIsRead() != 1) {
            title.setTextColor(context.getResources().getColor(R.color.news_list_title_color));
        }
        // Articles with tid 1, cid 0 and flag 4 get the hot title color, which overrides the
        // unread color set just above.
        if (articleData.getTid() == 1 && articleData.getCid() == 0 && articleData.getFlag() == 4) {
            title.setTextColor(context.getResources().getColor(R.color.news_list_title_hot_color));
        }
        // The flag is shown only for top articles and hidden otherwise, so a recycled row never
        // keeps a stale flag.
        if (articleData.getIsTop() == 1) {
            hotFlag.setVisibility(View.VISIBLE);
            hotFlag.setImageResource(R.drawable.list_item_is_top_flag);
        } else {
            hotFlag.setVisibility(View.GONE);
        }

        // Night theme dims the thumbnail and the comment icon to alpha 200 out of 255.
        if(SettingDBHelper.getIsNightTheme())
        { image.setAlpha(200);
            commentNumImg.setAlpha(200); }
        else
        { image.setAlpha(255);
            commentNumImg.setAlpha(255); }
        // With images hidden, the default icon is shown instead of a download and image visibility
        // is left as it was.
        if (!SettingDBHelper.getHideImage()) {
            image.setVisibility(View.VISIBLE);
            //从文章的图片数据中获取缩略图Url
            if (articleData.getImgs() != null && !articleData.getImgs().isEmpty()) {
                // translateImg parses the image data, and element 0 is loaded with the default
                // icon as placeholder.
                GlideUtil.loadImg(context, HtmlImgParser.translateImg(articleData.getImgs())[0],image,R.drawable.list_item_icon_defualt);
            }else{
                image.setImageResource(R.drawable.list_item_icon_defualt);
            }
        } else {
            image.setImageResource(R.drawable.list_item_icon_defualt);
        }
        // If the long-title setting is on but the long title is null, the normal title is shown.
        if (SettingDBHelper.getIsLongTitle()) {
            if (articleData.getTitle_long() != null) {
                title.setText(StringUtil.stringFilter(StringUtil.ToDBC(articleData.getTitle_long())));
            } else {
                title.setText(StringUtil.stringFilter(StringUtil.ToDBC(articleData.getTitle())));
            }
        } else {
            title.setText(StringUtil.stringFilter(StringUtil.ToDBC(articleData.getTitle())));
        }

        // The source is shown only when there is no editor and the source differs from
        // FinalData.NEWS_ORIGINAL_STR; otherwise the editor is shown. Either one is followed by
        // the short form of the publish time.
        if (TextUtils.isEmpty(articleData.getEditor()) && !articleData.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
            editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(articleData.getSource()), DateUtil.getShortTime1(articleData.getPub_time())));
        } else {
            editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(articleData.getEditor()), DateUtil.getShortTime1(articleData.getPub_time())));
        }
        // The comment count is shown as plain decimal text.
        commentNum.setText(String.valueOf(articleData.getReview_count()));
        // The setting must hold an integer string, or parseInt throws NumberFormatException. The
        // values 0, 1 and 2 give 16, 15 and 13 sp, and any other number keeps the current size.
        switch (Integer.parseInt(SettingDBHelper.getListTextSize())) {
            case 0:
                title.setTextSize(16);
                break;
            case 1:
                title.setTextSize(15);
                break;
            case 2:
                title.setTextSize(13);
                break;
            default:
                break;
        }
    }
}
