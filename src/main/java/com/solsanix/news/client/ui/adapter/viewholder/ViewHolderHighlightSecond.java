/*
 * Row holder for show type 5, a highlighted article. The constructor looks up its views once.
 * initData then sets image opacity from the night-theme setting, loads the first image parsed from
 * the article's image data or shows the default icon, and sets the filtered title.
 */
package com.solsanix.news.client.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.image.GlideUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.view.ImageViewViewAutoStretchRatio;

public class ViewHolderHighlightSecond  extends ViewHolderBase{
    ImageViewViewAutoStretchRatio image;
    TextView title;
    LinearLayout contentParent;

    public ViewHolderHighlightSecond(View convertView) {
        super(convertView);
        contentParent = (LinearLayout) convertView.findViewById(R.id.news_content_parent);
        image = (ImageViewViewAutoStretchRatio) convertView.findViewById(R.id.news_highlight_images);
        title = (TextView) convertView.findViewById(R.id.news_highlight_title);
    }

    public void initData(NewsArticle articleData, Context context) {
        // Night theme dims the image to alpha 200 out of 255.
        if(SettingDBHelper.getIsNightTheme())
        { image.setAlpha(200); }
        else
        { image.setAlpha(255); }
        // translateImg parses the image data, and element 0 is loaded through loadListItem with
        // the default icon as placeholder. Null or empty image data shows the default icon
        // directly.
        if (articleData.getImgs() != null && !articleData.getImgs().isEmpty()) {
            // Only the first parsed image is shown.
            GlideUtil.loadListItem(context, HtmlImgParser.translateImg(articleData.getImgs())[0],image,R.drawable.list_item_icon_defualt);
        }else{
            image.setImageResource(R.drawable.list_item_icon_defualt);
        }
        // The title goes through ToDBC first and then stringFilter.
        title.setText(StringUtil.stringFilter(StringUtil.ToDBC(articleData.getTitle())));
    }
}
