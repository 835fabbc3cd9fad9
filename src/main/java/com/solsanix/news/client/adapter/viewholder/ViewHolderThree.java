/*
 * Fills a three-image news row from a NewsArticle and the stored display settings. The constructor
 * finds the views once, and initData runs on every bind. Before applying the new article it resets
 * title colour, image alpha and all three images, since the holder may be reused for another one.
 * HtmlImgParser supplies the image URLs, which are placed by position into the three views. The
 * title may use the long form and a top flag, and the editor line, hit count, comment count and
 * title size are set after it.
 */
package com.solsanix.news.client.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.database.SettingDBHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.VerticalImageSpan;
import com.solsanix.news.client.util.date.DateUtil;
import com.solsanix.news.client.util.image.GlideUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.view.ImageViewViewAutoStretchRatio;

public class ViewHolderThree extends ViewHolderBase {
    /**
     * Set to visible whenever images are not hidden; the hide branch leaves its visibility as it
     * was.
     */
    private LinearLayout imagesContainer; // 展示图片
    private ImageViewViewAutoStretchRatio img1, img2, img3;//缩略图
    private TextView title; // 新闻标题
    private ImageView commentIcon; //评论图标
    private TextView commentNum, editorDate; // 评论数、新闻发表时间
    TextView eyeNum; //点击量

    public ViewHolderThree(View itemView) {
        super(itemView);

        imagesContainer = (LinearLayout) itemView.findViewById(R.id.news_content_images);
        img1 = (ImageViewViewAutoStretchRatio) itemView.findViewById(R.id.news_img1);
        img2 = (ImageViewViewAutoStretchRatio) itemView.findViewById(R.id.news_img2);
        img3 = (ImageViewViewAutoStretchRatio) itemView.findViewById(R.id.news_img3);
        title = (TextView) itemView.findViewById(R.id.news_title);
        commentNum = (TextView) itemView.findViewById(R.id.news_comment_num);
        editorDate = (TextView) itemView.findViewById(R.id.news_editor_date);
        commentIcon = (ImageView) itemView.findViewById(R.id.news_comment_num_img);
        eyeNum = (TextView) itemView.findViewById(R.id.news_eye_num);

    }


    /**
     * 初始化多图新闻列表
     *
     * @param article
     * @param mContext
     */
    public void initData(NewsArticle article, Context mContext) {
        //如果新闻已经阅读
        if (article.getIsRead() == 1) {
            title.setTextColor(mContext.getResources().getColor(R.color.news_list_read_title_color));
        } else {
            title.setTextColor(mContext.getResources().getColor(R.color.news_list_title_color));
        }

        //重要热点新闻,标题使用热点颜色
        if (article.getTid() == 1 && article.getCid() == 0 && article.getFlag() == 4) {
            // This comes after the read colour, so articles with tid 1, cid 0 and flag 4 show the
            // hot colour even when read.
            title.setTextColor(mContext.getResources().getColor(R.color.news_list_title_hot_color));
        }
        // Both branches set alpha on all three images and the comment icon, so a reused row never
        // keeps night-mode dimming.
        if (SettingDBHelper.getIsNightTheme()) {
            //夜间模式的时候,加载图不是那么亮
            img1.setAlpha(200);
            img2.setAlpha(200);
            img3.setAlpha(200);
            commentIcon.setAlpha(200);
        } else {
            img1.setAlpha(255);
            img2.setAlpha(255);
            img3.setAlpha(255);
            commentIcon.setAlpha(255);
        }

        // Hidden images still get the placeholder in each view, so no picture from an earlier
        // article stays visible.
        if (SettingDBHelper.getHideImage()) {
            //隐藏图片
            img1.setImageResource(R.drawable.list_item_icon_defualt);
            img2.setImageResource(R.drawable.list_item_icon_defualt);
            img3.setImageResource(R.drawable.list_item_icon_defualt);
        } else {
            imagesContainer.setVisibility(View.VISIBLE);
            if (article.getImgs() != null) {
                String[] imgs = HtmlImgParser.translateImg(article.getImgs());
                // i counts every entry, empty ones included, so positions stay aligned: for ["a",
                // "", "c"] img1 gets a, img3 gets c, and img2 keeps the placeholder.
                img1.setImageResource(R.drawable.list_item_icon_defualt);
                // The reset covers views the loop never touches, which would otherwise keep
                // showing the previous article's images.
                img2.setImageResource(R.drawable.list_item_icon_defualt);
                img3.setImageResource(R.drawable.list_item_icon_defualt);
                int i = 0;
                for (String url : imgs) {
                    if (!TextUtils.isEmpty(url)) {
                        // Entries past the third are ignored; an empty entry or a list shorter
                        // than three leaves that view showing the placeholder.
                        switch (i) {
                            case 0:
                                GlideUtil.loadListItem(mContext, url, img1, R.drawable.list_item_icon_defualt);
                                break;
                            case 1:
                                GlideUtil.loadListItem(mContext, url, img2, R.drawable.list_item_icon_defualt);
                                break;
                            case 2:
                                GlideUtil.loadListItem(mContext, url, img3, R.drawable.list_item_icon_defualt);
                                break;
                        }
                    }
                    i++;
                }
            } else {
                // A null image field gives all three views the placeholder.
                img1.setImageResource(R.drawable.list_item_icon_defualt);
                img2.setImageResource(R.drawable.list_item_icon_defualt);
                img3.setImageResource(R.drawable.list_item_icon_defualt);
            }
        }


        // 设置新闻标题，将全角字符装换为半角字符
        String title_content = "";
        // With the long-title setting on and no long title, the normal title is shown instead.
        if (SettingDBHelper.getIsLongTitle()) {
            if (article.getTitle_long() != null) {
                title_content = StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle_long()));
            } else {
                title_content = StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle()));
            }
        } else {
            title_content = StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle()));
        }

        // Unlike the single-image row, the top flag here does not need tid 1 and cid 0; any
        // article with isTop 1 gets it. The span covers indices 0 to 5, the five characters of the
        // "[top]" prefix, so the flag image is drawn there and the space after it stays as a gap.
        if (article.getIsTop() == 1) {
            title_content = "[top] " + title_content;
            SpannableString ss = new SpannableString(StringUtil.stringFilter(StringUtil.ToDBC(title_content)));
            Drawable d = mContext.getResources().getDrawable(R.drawable.list_item_is_top_flag);

            // Without bounds the drawable has zero size and the span shows nothing. The minimum
            // width and height set its drawn size.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            VerticalImageSpan span = new VerticalImageSpan(d);
            // SPAN_INCLUSIVE_EXCLUSIVE matters only if the text is edited later; the flag stays on
            // those five characters.
            ss.setSpan(span, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            title.setText(ss);
        } else {
            title.setText(title_content);
        }

        // 新闻被点量
        eyeNum.setText(String.valueOf(article.getHits_count()));

        // 新闻编辑和发布时间
        if ((TextUtils.isEmpty(article.getEditor())) && (!article.getSource().equals(FinalData.NEWS_ORIGINAL_STR))) {
            // An empty editor on an article whose source is not NEWS_ORIGINAL_STR shows the source
            // in its place. Both branches format the name with the short publish time through one
            // string resource.
            editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(article.getSource()),
                    DateUtil.getShortTime1(article.getPub_time())));
        } else {
            editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(article.getEditor()),
                    DateUtil.getShortTime1(article.getPub_time())));
        }

        // 新闻的评论数
        commentNum.setText(String.valueOf(article.getReview_count()));

        //设置标题文本的大小
        int index = Integer.parseInt(SettingDBHelper.getListTextSize());
        // A non-numeric size setting makes parseInt throw NumberFormatException. Values 0, 1 and 2
        // give 16, 15 and 13 sp, and any other value leaves the size set by an earlier bind.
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
