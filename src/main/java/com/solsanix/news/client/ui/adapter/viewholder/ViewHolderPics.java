/*
 * Row holder for show type 4, an article with a picture count. The constructor looks up the views
 * once. initData sets title color, top flag, icon opacity, first image, title, editor/date line,
 * comment and picture counts and title size, using the article and SettingDBHelper settings.
 * Holders are recycled, so any property left unset here keeps the value from the article
 * previously shown in the row.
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
import com.solsanix.news.client.view.ImageViewViewAutoStretchRatio;

public class ViewHolderPics extends ViewHolderBase {
    ImageViewViewAutoStretchRatio image;
    TextView title;
    TextView editorDate;
    TextView commentNum;
    ImageView commentNumImg;
    TextView picsNum;
    ImageView picsNumImg;
    ImageView hotFlag;

    public ViewHolderPics(View convertView) {
        super(convertView);
        title = (TextView) convertView.findViewById(R.id.news_title);
        image = (ImageViewViewAutoStretchRatio) convertView.findViewById(R.id.news_images1);
        editorDate = (TextView) convertView.findViewById(R.id.news_editor_date);
        commentNum = (TextView) convertView.findViewById(R.id.news_comment_num);
        commentNumImg = (ImageView) convertView.findViewById(R.id.news_comment_num_img);
        picsNum = (TextView) convertView.findViewById(R.id.news_pics_num);
        picsNumImg = (ImageView) convertView.findViewById(R.id.news_pics_num_img);
        hotFlag = (ImageView) convertView.findViewById(R.id.hot_flag_view);
    }

    public void initData(NewsArticle articleData, Context context) {

        // Unread articles get the normal title color; read ones keep the color the view already
        // had.
        if (articleData.getIsRead() != 1) {
            title.setTextColor(context.getResources().getColor(R.color.news_list_title_color));
        }
        // The flag is hidden in both branches here. Only the hot color for flag 4 depends on tid 1
        // and cid 0, and the isTop check below sets the flag's final visibility.
        if (articleData.getTid() == 1 && articleData.getCid() == 0) {
            hotFlag.setVisibility(View.GONE);
            if (articleData.getFlag() == 4) {
                title.setTextColor(context.getResources().getColor(R.color.news_list_title_hot_color));
            }
        } else {
            hotFlag.setVisibility(View.GONE);
        }
        // Top articles show the top-flag drawable; all others end with the flag hidden.
        if (articleData.getIsTop() == 1) {
            hotFlag.setVisibility(View.VISIBLE);
            hotFlag.setImageResource(R.drawable.list_item_is_top_flag);
        } else {
            hotFlag.setVisibility(View.GONE);
        }
        // Night theme dims the image, both count icons and the flag to alpha 200 out of 255.
        if(SettingDBHelper.getIsNightTheme())
        { image.setAlpha(200);
            commentNumImg.setAlpha(200);
            picsNumImg.setAlpha(200);
            hotFlag.setAlpha(200); }
        else
        { image.setAlpha(255);
            commentNumImg.setAlpha(255);
            picsNumImg.setAlpha(255);
            hotFlag.setAlpha(255); }
        // With images hidden, the default icon is shown and image visibility is left as it was.
        if (!SettingDBHelper.getHideImage()) {
            image.setVisibility(View.VISIBLE);
            //从文章的图片数据中获取缩略图Url
            if (articleData.getImgs() != null && !articleData.getImgs().isEmpty()) {
                // translateImg parses the image data, and element 0 is loaded through loadCirlcle
                // with 12 as its last argument and the default icon as placeholder.
                GlideUtil.loadCirlcle(context, HtmlImgParser.translateImg(articleData.getImgs())[0],image,R.drawable.list_item_icon_defualt, 12);
            }else{
                image.setImageResource(R.drawable.list_item_icon_defualt);
            }
        }else{
            image.setImageResource(R.drawable.list_item_icon_defualt);
        }

        // Unlike ViewHolderOne, this holder has no long-title option. The title goes through ToDBC
        // and then stringFilter.
        title.setText(StringUtil.stringFilter(StringUtil.ToDBC(articleData.getTitle())));
        // The source is shown only when there is no editor and the source differs from
        // FinalData.NEWS_ORIGINAL_STR; otherwise the editor is shown, followed by the short
        // publish time.
        if (TextUtils.isEmpty(articleData.getEditor()) && !articleData.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
            editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(articleData.getSource()), DateUtil.getShortTime1(articleData.getPub_time())));
        } else {
            editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(articleData.getEditor()), DateUtil.getShortTime1(articleData.getPub_time())));
        }
        commentNum.setText(String.valueOf(articleData.getReview_count()));
        // The picture count from getPiccount is shown beside the picture icon.
        picsNum.setText(String.valueOf(articleData.getPiccount()));
        // The setting must parse as an integer, or NumberFormatException is thrown. The values 0,
        // 1 and 2 give 16, 15 and 13 sp, and other numbers keep the current size.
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
