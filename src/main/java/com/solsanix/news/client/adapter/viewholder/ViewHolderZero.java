/*
 * Fills one row of the article list from a NewsArticle. The constructor looks up the four child
 * views once, and initData is then called for each article bound to the holder. initData sets the
 * title colour, the comment icon alpha, the title text (long or short, with an optional pinned
 * icon), the editor-or-source and date line, the comment count and the title size. Several of
 * these choices are read from SettingDBHelper on every call. A holder is reused for different
 * articles, so each value is written again on every call and does not carry over from the previous
 * article; the one exception is the title size when the setting is outside 0–2.
 */
package com.solsanix.news.client.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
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
import com.solsanix.news.client.util.VerticalImageSpan;
import com.solsanix.news.client.util.date.DateUtil;

/**
 * 文章列表item
 */
public class ViewHolderZero extends ViewHolderBase {
    private TextView titleView;
    private TextView commentCountView;
    private TextView editorDateView;
    private ImageView commentIcon;

    public ViewHolderZero(View view) {
        super(view);
        titleView = view.findViewById(R.id.news_title);
        commentCountView = view.findViewById(R.id.news_comment_num);
        editorDateView = view.findViewById(R.id.news_editor_date);
        commentIcon = view.findViewById(R.id.news_comment_num_img);
    }

    public void initData(NewsArticle newsArticle, Context mContext) {
        // Read articles get the dimmer read colour. Both branches set a colour, so a recycled row
        // never keeps the previous article's colour.
        if (newsArticle.getIsRead() == 1) {
            titleView.setTextColor(mContext.getResources().getColor(R.color.news_list_read_title_color));
        } else {
            titleView.setTextColor(mContext.getResources().getColor(R.color.news_list_title_color));
        }
        //特定文章标题使用高亮颜色，和其他普通文章区分开
        if (newsArticle.getTid() == 1 && newsArticle.getCid() == 0 && newsArticle.getFlag() == 4) {
            // This runs after the read/unread choice, so the highlight colour wins even for an
            // article already read. All three conditions must match: tid 1, cid 0 and flag 4.
            titleView.setTextColor(mContext.getResources().getColor(R.color.news_list_title_hot_color));
        }
        //夜间模式下降低图标透明度
        if (SettingDBHelper.getIsNightTheme()) {
            // Alpha is on a 0–255 scale: 200 is about 78% opaque at night, and 255 is fully opaque
            // by day.
            commentIcon.setAlpha(200);
        } else {
            commentIcon.setAlpha(255);
        }
        // If the long-title setting is on and the long title is null, the short title is used.
        String newsTitle = "";
        if (SettingDBHelper.getIsLongTitle()) {
            if (newsArticle.getTitle_long() != null) {
                // In every branch the chosen title goes through ToDBC and then stringFilter, in
                // that order, before display.
                newsTitle = StringUtil.stringFilter(StringUtil.ToDBC(newsArticle.getTitle_long()));
            } else {
                newsTitle = StringUtil.stringFilter(StringUtil.ToDBC(newsArticle.getTitle()));
            }
        } else {
            newsTitle = StringUtil.stringFilter(StringUtil.ToDBC(newsArticle.getTitle()));
        }
        if (newsArticle.getIsTop() == 1) {
            // The six-character prefix "[top] " is added and the whole string is filtered again.
            // The icon later covers the first five characters, "[top]", and the space stays as a
            // gap before the title.
            String topTitle = StringUtil.stringFilter(StringUtil.ToDBC("[top] " + newsTitle));
            SpannableString span = new SpannableString(topTitle);
            Drawable d = mContext.getResources().getDrawable(R.drawable.list_item_is_top_flag);
            // An ImageSpan drawable needs bounds to have a size. Using the minimum width and
            // height draws the icon at that size.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            //用置顶图标替换开头的标记文字
            VerticalImageSpan vSpan = new VerticalImageSpan(d);
            // Indices 0 to 5, end exclusive, cover "[top]". INCLUSIVE_EXCLUSIVE extends the span
            // over text inserted at its start but not at its end.
            span.setSpan(vSpan, 0, 5, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            titleView.setText(span);
        } else {
            titleView.setText(newsTitle);
        }

        // With no editor and a source other than the original-article marker, the source name
        // fills the editor slot; otherwise the editor field is used. Both branches format the same
        // string resource with the short form of pub_time. getSource() must be non-null whenever
        // the editor is empty, since equals is called on it.
        if (TextUtils.isEmpty(newsArticle.getEditor()) && !newsArticle.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
            editorDateView.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date,
                    String.valueOf(newsArticle.getSource()), DateUtil.getShortTime1(newsArticle.getPub_time())));
        } else {
            editorDateView.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date,
                    String.valueOf(newsArticle.getEditor()), DateUtil.getShortTime1(newsArticle.getPub_time())));
        }
        commentCountView.setText(String.valueOf(newsArticle.getReview_count()));

        // The list text size setting is stored as a string and parsed here; a non-numeric value
        // throws NumberFormatException. The values 0, 1 and 2 map to 16, 15 and 13 sp. Any other
        // number leaves the size the view already had, which on a recycled row is the previous
        // article's size.
        int fontSize = Integer.parseInt(SettingDBHelper.getListTextSize());
        switch (fontSize) {
            case 0:
                titleView.setTextSize(16.0F);
                break;
            case 1:
                titleView.setTextSize(15.0F);
                break;
            case 2:
                titleView.setTextSize(13.0F);
                break;
        }
    }
}
