/*
 * Turns a list of NewsArticle objects into ListView rows. getView reads each article's show type,
 * inflates a new row or recovers a recycled one, then writes colours, images and text into it,
 * while getItemViewType and getViewTypeCount keep recycling within one type. The article list is
 * held by reference and edited in place by the clear, delete, refresh and item-update methods,
 * each ending with a notify call so the list redraws. Day or night colours and the hide-image
 * choice are read from SettingDBHelper on every bind, and images load through UniversalImageLoader
 * with options built once in the constructor. Every bind resets each colour, alpha and visibility
 * it touches, because a recycled row still carries the state of the article it last showed.
 */
package com.solsanix.news.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.model.NewsArticle;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.MLog;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.date.DateUtil;
import com.solsanix.news.client.util.image.UniversalImageLoader;
import com.solsanix.news.client.view.ImageViewViewAutoStretchRatio;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

import unnamed.TopImageViewHolder;
import unnamed.RightImageViewHolder;
import unnamed.BigImageViewHolder;
import unnamed.ThreeImageViewHolder;
import unnamed.TextViewHolder;

/**
 * Binds news articles to list rows with one layout per show type. Types 0 and 2 use TextViewHolder, 1
 * RightImageViewHolder, 3 ThreeImageViewHolder, 4 BigImageViewHolder and 5 TopImageViewHolder. The
 * holder for the current row is kept in a field and rebound on every call.
 */
public class AdapterNewsListShow extends BaseAdapter {
    /**
     * Used in getView to look up colour resources, and by the constructor to obtain the inflater.
     */
    private Context context;
    /**
     * Backing list, kept by reference: the constructor and refrenshRead store the caller's list
     * object itself. Clear, delete, refresh and item updates here therefore change that same list
     * for anyone else holding it, and outside edits appear after the next notify call.
     */
    private List<NewsArticle> articles;
    private LayoutInflater inflater;
    /**
     * Built once in the constructor and passed to every displayImage call, so every row shares the
     * same placeholder and caching rules.
     */
    private DisplayImageOptions imageOptions;

    /**
     * Holders are fields rather than locals, so the binding switch in getView reads whichever
     * holder the inflate-or-recycle switch just set for this row. A holder field for any other
     * type still points at the row it was last set for.
     */
    TopImageViewHolder topImageHolder;
    RightImageViewHolder rightImageHolder;
    BigImageViewHolder bigImageHolder;
    ThreeImageViewHolder threeImageHolder;
    TextViewHolder textHolder;

    /**
     * Show type of the article being bound, set at the start of each getView and read by both
     * switches that follow it.
     */
    private int showType;

    public AdapterNewsListShow(Context context, List<NewsArticle> articles) {
        super();
        this.context = context;
        this.articles = articles;
        this.inflater = LayoutInflater.from(context);
        // One drawable fills the loading, empty-uri and failed states, and getView sets that same
        // resource directly when an article has no image array. Memory and disk caching let rows
        // scrolled back into view reappear without a fresh download, and considerExifParams makes
        // the loader take the EXIF orientation of a photo into account.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(2130837678)
                .showImageForEmptyUri(2130837678)
                .showImageOnFail(2130837678)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Empties the list in place, then calls notifyDataSetInvalidated rather than
     * notifyDataSetChanged, so the attached list treats the old data as no longer valid.
     */
    public void clearDataFromNewsList() {
        articles.clear();
        this.notifyDataSetInvalidated();
    }

    /**
     * For each item to delete, scans articles by article id and removes only the first match. Ids
     * with no match are ignored, and later copies of a duplicated id stay in the list. Example:
     * articles with ids [5, 7, 9] and deleteItems [7]: i reaches 1 on the match and the list
     * becomes [5, 9].
     */
    public void deleteItems(List<NewsArticle> deleteItems) {
        for (NewsArticle item : deleteItems) {
            // i follows the for-each position by hand, so remove(i) can delete by index.
            int i = 0;
            for (NewsArticle article : articles) {
                if (item.getArticle_id() == article.getArticle_id()) {
                    // The break right after remove is required: stepping a fail-fast iterator
                    // again after a structural change to the list would throw
                    // ConcurrentModificationException.
                    articles.remove(i);
                    break;
                }
                i++;
            }
        }
        // One notify after all removals, so the list redraws once however many items were deleted.
        notifyDataSetChanged();
    }

    /**
     * A null list counts as empty, giving zero rows.
     */
    @Override
    public int getCount() {
        return articles == null ? 0 : articles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list itself is null; getView then binds nothing for that
        // position.
        return articles == null ? null : articles.get(position);
    }

    /**
     * The id is simply the position. After refrensh with isRefreshH true, or after a delete,
     * existing rows therefore get different ids.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Works in two steps. The first switch either inflates a layout and fills a new holder with
     * its views, or reads back the holder stored in the recycled row's tag. The second switch then
     * writes this article's colours, text and images into that holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem returns Object, so it is cast back to NewsArticle.
        NewsArticle article = (NewsArticle) getItem(position);
        if (article != null) {
            MLog.i("AdapterNewsListShow::", article.getTitle());
            // showType picks the layout here and again in the binding switch. getItemViewType
            // returns the same value, so a recycled convertView was built for this type and its
            // tag can be cast to the matching holder.
            showType = article.getShowtype();
            // convertView is null when the list has no spare row of this view type. A new layout
            // is inflated, and its holder is saved with setTag for later reuse.
            if (convertView == null) {
                switch (showType) {
                    // Types 0 and 2 share one layout and holder class. getItemViewType still
                    // reports them as two view types, so their rows are recycled separately.
                    case 0:
                    case 2:
                        textHolder = new TextViewHolder();
                        // Inflating with the parent but attachToRoot false applies the parent's
                        // layout params without adding the view; the ListView adds the returned
                        // row itself.
                        convertView = inflater.inflate(2130903103, parent, false);
                        textHolder.title = (TextView) convertView.findViewById(R.id.item_news_list_text_title);
                        textHolder.reviewCount = (TextView) convertView.findViewById(R.id.item_news_list_text_reviewcount);
                        textHolder.sourceTime = (TextView) convertView.findViewById(R.id.item_news_list_text_source_time);
                        textHolder.icon = (ImageView) convertView.findViewById(R.id.item_news_list_text_icon);
                        textHolder.topIcon = (ImageView) convertView.findViewById(R.id.item_news_list_text_icon_top);
                        textHolder.divider = (ImageView) convertView.findViewById(R.id.item_news_list_text_divider);
                        convertView.setTag(textHolder);
                        break;

                    // A text row plus one image view, which is filled from the first image url.
                    case 1:
                        rightImageHolder = new RightImageViewHolder();
                        convertView = inflater.inflate(2130903100,
                                parent, false);
                        rightImageHolder.image = (ImageViewViewAutoStretchRatio) convertView.findViewById(R.id.item_news_list_rightimg_img);
                        rightImageHolder.title = (TextView) convertView.findViewById(R.id.item_news_list_text_title);
                        rightImageHolder.reviewCount = (TextView) convertView.findViewById(R.id.item_news_list_text_reviewcount);
                        rightImageHolder.sourceTime = (TextView) convertView.findViewById(R.id.item_news_list_text_source_time);
                        rightImageHolder.icon = (ImageView) convertView.findViewById(R.id.item_news_list_text_icon);
                        rightImageHolder.topIcon = (ImageView) convertView.findViewById(R.id.item_news_list_text_icon_top);

                        rightImageHolder.divider = (ImageView) convertView.findViewById(R.id.item_news_list_text_divider);
                        convertView.setTag(rightImageHolder);
                        break;

                    // Three image slots sit inside one container, which the binding step hides as
                    // a whole when images are turned off.
                    case 3:
                        threeImageHolder = new ThreeImageViewHolder();
                        convertView = inflater.inflate(2130903102
                                , parent, false);
                        threeImageHolder.imageContainer = (LinearLayout) convertView.findViewById(R.id.item_news_list_threeimg_imgcontainer);
                        threeImageHolder.image1 = (ImageViewViewAutoStretchRatio) convertView.findViewById(R.id.item_news_list_threeimg_img1);
                        threeImageHolder.image2 = (ImageViewViewAutoStretchRatio) convertView.findViewById(R.id.item_news_list_threeimg_img2);
                        threeImageHolder.image3 = (ImageViewViewAutoStretchRatio) convertView.findViewById(R.id.item_news_list_threeimg_img3);
                        threeImageHolder.title = (TextView) convertView.findViewById(R.id.item_news_list_text_title);
                        threeImageHolder.reviewCount = (TextView) convertView.findViewById(R.id.item_news_list_text_reviewcount);
                        threeImageHolder.sourceTime = (TextView) convertView.findViewById(R.id.item_news_list_text_source_time);
                        threeImageHolder.icon = (ImageView) convertView.findViewById(R.id.item_news_list_text_icon);
                        threeImageHolder.topIcon = (ImageView) convertView.findViewById(R.id.item_news_list_text_icon_top);
                        threeImageHolder.divider = (ImageView) convertView.findViewById(R.id.item_news_list_text_divider);
                        convertView.setTag(threeImageHolder);
                        break;

                    // A big image row with an extra picture-count text and a second icon.
                    case 4:
                        bigImageHolder = new BigImageViewHolder();
                        convertView = inflater.inflate(2130903101
                                , parent, false);
                        bigImageHolder.title = (TextView) convertView.findViewById(R.id.item_news_list_text_title);
                        bigImageHolder.image = (ImageViewViewAutoStretchRatio) convertView.findViewById(R.id.item_news_list_rightimg_img);
                        bigImageHolder.sourceTime = (TextView) convertView.findViewById(R.id.item_news_list_text_source_time);
                        bigImageHolder.reviewCount = (TextView) convertView.findViewById(R.id.item_news_list_text_reviewcount);
                        bigImageHolder.icon = (ImageView) convertView.findViewById(R.id.item_news_list_text_icon);
                        bigImageHolder.picCount = (TextView) convertView.findViewById(R.id.item_news_list_bigimg_piccount);
                        bigImageHolder.secondIcon = (ImageView) convertView.findViewById(R.id.item_news_list_bigimg_icon);
                        bigImageHolder.topIcon = (ImageView) convertView.findViewById(R.id.item_news_list_text_icon_top);
                        bigImageHolder.divider = (ImageView) convertView.findViewById(R.id.item_news_list_text_divider);
                        convertView.setTag(bigImageHolder);
                        break;

                    // Has only image, title and divider views: no review count, source/time or
                    // icons, so its binding case sets none of those.
                    case 5:
                        topImageHolder = new TopImageViewHolder();
                        convertView = inflater.inflate(2130903098,
                                parent, false);
                        topImageHolder.image = (ImageViewViewAutoStretchRatio) convertView.findViewById(R.id.imgv_item_newslist_top_img_special);
                        topImageHolder.title = (TextView) convertView.findViewById(R.id.imgv_item_newslist_top_textview_title);
                        topImageHolder.divider = (ImageView) convertView.findViewById(R.id.item_news_list_text_divider);
                        convertView.setTag(topImageHolder);
                        break;
                }
            } else {
                // Recycled row: the holder saved with setTag at inflation is read back, so
                // findViewById does not run again.
                switch (showType) {
                    case 0:
                    case 2:
                        textHolder = (TextViewHolder) convertView.getTag();
                        break;

                    case 1:
                        rightImageHolder = (RightImageViewHolder) convertView.getTag();
                        break;

                    case 3:
                        threeImageHolder = (ThreeImageViewHolder) convertView.getTag();
                        break;

                    case 4:
                        bigImageHolder = (BigImageViewHolder) convertView.getTag();
                        break;
                    case 5:
                        topImageHolder = (TopImageViewHolder) convertView.getTag();
                        break;
                }
            }
            // The row background is reset on every bind for the current theme, since a recycled
            // row may have been painted under the other theme.
            if (SettingDBHelper.getIsNightTheme()) {
                // A show type without a case above inflates nothing, so convertView may still be
                // null at this point.
                if (convertView != null) {
                    convertView
                            .setBackgroundResource(2130837712);
                }
            } else {
                if (convertView != null) {
                    convertView.setBackgroundResource(2130837711);
                }
            }


            // Cases 0 to 4 follow one pattern. They set night or day colours for the title, meta
            // text and divider, then the top icon and alphas, then images and text. Each property
            // is set in both theme branches so nothing from the row's previous article carries
            // over.
            switch (showType) {
                case 0:
                case 2:
                    if (SettingDBHelper.getIsNightTheme()) {
                        // A read article (isRead 1) gets a different title colour from an unread
                        // one, with a separate pair of colours for night and for day.
                        if (article.getIsRead() == 1) {
                            textHolder.title.setTextColor(context.getResources().getColor(2131165270));
                        } else {
                            textHolder.title.setTextColor(context.getResources()
                                    .getColor(2131165268));
                        }
                        // When tid is 1, cid is 0 and flag is 4, the title gets a third colour
                        // that overrides the read/unread one. Both arms here hide the top icon, so
                        // the isTop test below alone decides its final visibility.
                        if (article.getTid() == 1 && article.getCid() == 0) {
                            textHolder.topIcon.setVisibility(View.GONE);
                            if (article.getFlag() == 4) {
                                textHolder.title.setTextColor(context
                                        .getResources().getColor(
                                                2131165266));
                            }
                        } else {
                            textHolder.topIcon.setVisibility(View.GONE);
                        }
                        // isTop equal to 1 shows the top icon and sets its drawable; any other
                        // value hides it.
                        if (article.getIsTop() == 1) {
                            textHolder.topIcon.setVisibility(View.VISIBLE);
                            textHolder.topIcon.setImageResource(2130837679);
                        } else {
                            textHolder.topIcon.setVisibility(View.GONE);
                        }
                        // Review count and source/time share one colour per theme.
                        textHolder.reviewCount.setTextColor(context
                                .getResources().getColor(
                                        2131165272));
                        textHolder.sourceTime.setTextColor(context
                                .getResources().getColor(
                                        2131165272));


                        // setAlpha takes 0 to 255, so 100 dims the icons to about 39% opacity at
                        // night (100 / 255 ≈ 0.39). The day branch sets 255, which restores full
                        // opacity.
                        textHolder.icon.setAlpha(100);
                        textHolder.topIcon.setAlpha(100);
                        textHolder.divider.setBackgroundColor(context.getResources().getColor(2131165278));

                    } else {
                        if (article.getIsRead() == 1) {
                            textHolder.title.setTextColor(context.getResources().getColor(2131165269));
                        } else {
                            textHolder.title.setTextColor(context.getResources()
                                    .getColor(2131165267));
                        }
                        if (article.getTid() == 1 && article.getCid() == 0) {
                            textHolder.topIcon.setVisibility(View.GONE);
                            if (article.getFlag() == 4) {
                                textHolder.title.setTextColor(context
                                        .getResources().getColor(
                                                2131165265));
                            }
                        } else {
                            textHolder.topIcon.setVisibility(View.GONE);
                        }
                        if (article.getIsTop() == 1) {
                            textHolder.topIcon.setVisibility(View.VISIBLE);
                            textHolder.topIcon.setImageResource(2130837679);
                        } else {
                            textHolder.topIcon.setVisibility(View.GONE);
                        }
                        textHolder.reviewCount.setTextColor(context
                                .getResources().getColor(
                                        2131165271));
                        textHolder.sourceTime.setTextColor(context
                                .getResources().getColor(
                                        2131165271));

                        textHolder.icon.setAlpha(255);
                        textHolder.topIcon.setAlpha(255);
                        textHolder.divider.setBackgroundColor(context.getResources().getColor(2131165277));
                    }
                    // The title is passed through StringUtil.ToDBC and then stringFilter before it
                    // is shown.
                    textHolder.title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));

                    // The source is shown only when there is no editor and the source differs from
                    // FinalData.NEWS_ORIGINAL_STR; otherwise the editor is shown. Either one goes
                    // into the same format string, together with the short publish time from
                    // DateUtil.
                    if (TextUtils.isEmpty(article.getEditor()) && !article.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                        textHolder.sourceTime.setText(NewsApplication.sAppContext.getResources().getString(2131427505, String.valueOf(article.getSource()), DateUtil.getShortTime(article.getPub_time())));
                    } else {
                        textHolder.sourceTime.setText(NewsApplication.sAppContext.getResources().getString(2131427505, String.valueOf(article.getEditor()), DateUtil.getShortTime(article.getPub_time())));
                    }
                    // The review count is shown as plain decimal text.
                    textHolder.reviewCount.setText(String.valueOf(article.getReview_count()));
                    break;
                case 1:
                    // Same title, top-icon and meta colour rules as the text row. In addition, the
                    // image is dimmed along with the icons at night.
                    if (SettingDBHelper.getIsNightTheme()) {
                        if (article.getIsRead() == 1) {
                            rightImageHolder.title.setTextColor(context.getResources().getColor(2131165270));
                        } else {
                            rightImageHolder.title.setTextColor(context.getResources()
                                    .getColor(2131165268));
                        }
                        if (article.getTid() == 1 && article.getCid() == 0) {
                            rightImageHolder.topIcon.setVisibility(View.GONE);
                            if (article.getFlag() == 4) {
                                rightImageHolder.title.setTextColor(context
                                        .getResources().getColor(
                                                2131165266));
                            }
                        } else {
                            rightImageHolder.topIcon.setVisibility(View.GONE);
                        }
                        if (article.getIsTop() == 1) {
                            rightImageHolder.topIcon.setVisibility(View.VISIBLE);
                            rightImageHolder.topIcon.setImageResource(2130837679);
                        } else {
                            rightImageHolder.topIcon.setVisibility(View.GONE);
                        }
                        rightImageHolder.image.setAlpha(100);
                        rightImageHolder.reviewCount.setTextColor(context
                                .getResources().getColor(
                                        2131165272));
                        rightImageHolder.sourceTime.setTextColor(context
                                .getResources().getColor(
                                        2131165272));

                        rightImageHolder.icon.setAlpha(100);
                        rightImageHolder.topIcon.setAlpha(100);
                        rightImageHolder.divider.setBackgroundColor(context.getResources().getColor(2131165278));
                    } else {
                        if (article.getIsRead() == 1) {
                            rightImageHolder.title.setTextColor(context.getResources().getColor(2131165269));
                        } else {
                            rightImageHolder.title.setTextColor(context.getResources()
                                    .getColor(2131165267));
                        }
                        if (article.getTid() == 1 && article.getCid() == 0) {
                            rightImageHolder.topIcon.setVisibility(View.GONE);
                            if (article.getFlag() == 4) {
                                rightImageHolder.title.setTextColor(context
                                        .getResources().getColor(
                                                2131165265));
                            }
                        } else {
                            rightImageHolder.topIcon.setVisibility(View.GONE);
                        }
                        if (article.getIsTop() == 1) {
                            rightImageHolder.topIcon.setVisibility(View.VISIBLE);
                            rightImageHolder.topIcon.setImageResource(2130837679);
                        } else {
                            rightImageHolder.topIcon.setVisibility(View.GONE);
                        }
                        rightImageHolder.image.setAlpha(255);
                        rightImageHolder.reviewCount.setTextColor(context
                                .getResources().getColor(
                                        2131165271));
                        rightImageHolder.sourceTime.setTextColor(context
                                .getResources().getColor(
                                        2131165271));

                        rightImageHolder.icon.setAlpha(255);
                        rightImageHolder.topIcon.setAlpha(255);
                        rightImageHolder.divider.setBackgroundColor(context.getResources().getColor(2131165277));
                    }
                    // With the hide-image setting on, the image view is set GONE and no load
                    // starts. Otherwise it is made visible again, because a recycled row may have
                    // been hidden for an earlier article.
                    if (!SettingDBHelper.getHideImage()) {
                        rightImageHolder.image.setVisibility(View.VISIBLE);
                        // Only the first url is used in this layout. With no image array, the
                        // placeholder drawable is set directly, replacing whatever image the
                        // recycled row still showed.
                        if (article.getImgs() != null) {
                            UniversalImageLoader.imageLoader.displayImage(article.getImgs()[0], rightImageHolder.image, imageOptions, null);
                        } else {
                            rightImageHolder.image.setImageResource(2130837678);

                        }
                    } else {
                        rightImageHolder.image.setVisibility(View.GONE);
                    }

                    // Same title filtering and source/editor choice as the text row.
                    rightImageHolder.title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));
                    if (TextUtils.isEmpty(article.getEditor()) && !article.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                        rightImageHolder.sourceTime.setText(NewsApplication.sAppContext.getResources().getString(2131427505, String.valueOf(article.getSource()), DateUtil.getShortTime(article.getPub_time())));
                    } else {
                        rightImageHolder.sourceTime.setText(NewsApplication.sAppContext.getResources().getString(2131427505, String.valueOf(article.getEditor()), DateUtil.getShortTime(article.getPub_time())));
                    }
                    rightImageHolder.reviewCount.setText(String.valueOf(article.getReview_count()));
                    break;
                // Same colour rules again, with all three image slots dimmed together at night.
                case 3:
                    if (SettingDBHelper.getIsNightTheme()) {
                        if (article.getIsRead() == 1) {
                            threeImageHolder.title.setTextColor(context.getResources().getColor(2131165270));
                        } else {
                            threeImageHolder.title.setTextColor(context.getResources()
                                    .getColor(2131165268));
                        }
                        if (article.getTid() == 1 && article.getCid() == 0) {
                            threeImageHolder.topIcon.setVisibility(View.GONE);
                            if (article.getFlag() == 4) {
                                threeImageHolder.title.setTextColor(context
                                        .getResources().getColor(
                                                2131165266));
                            }
                        } else {
                            threeImageHolder.topIcon.setVisibility(View.GONE);
                        }
                        if (article.getIsTop() == 1) {
                            threeImageHolder.topIcon.setVisibility(View.VISIBLE);
                            threeImageHolder.topIcon.setImageResource(2130837679);
                        } else {
                            threeImageHolder.topIcon.setVisibility(View.GONE);
                        }

                        threeImageHolder.image1.setAlpha(100);
                        threeImageHolder.image2.setAlpha(100);
                        threeImageHolder.image3.setAlpha(100);
                        threeImageHolder.reviewCount.setTextColor(context
                                .getResources().getColor(
                                        2131165272));
                        threeImageHolder.sourceTime.setTextColor(context
                                .getResources().getColor(
                                        2131165272));
                        threeImageHolder.topIcon.setAlpha(100);
                        threeImageHolder.icon.setAlpha(100);
                        threeImageHolder.divider.setBackgroundColor(context.getResources().getColor(2131165278));
                    } else {
                        if (article.getIsRead() == 1) {
                            threeImageHolder.title.setTextColor(context.getResources().getColor(2131165269));
                        } else {
                            threeImageHolder.title.setTextColor(context.getResources()
                                    .getColor(2131165267));
                        }
                        if (article.getTid() == 1 && article.getCid() == 0) {
                            threeImageHolder.topIcon.setVisibility(View.GONE);
                            if (article.getFlag() == 4) {
                                threeImageHolder.title.setTextColor(context
                                        .getResources().getColor(
                                                2131165265));
                            }
                        } else {
                            threeImageHolder.topIcon.setVisibility(View.GONE);
                        }
                        if (article.getIsTop() == 1) {
                            threeImageHolder.topIcon.setVisibility(View.VISIBLE);
                            threeImageHolder.topIcon.setImageResource(2130837679);
                        } else {
                            threeImageHolder.topIcon.setVisibility(View.GONE);
                        }
                        threeImageHolder.image1.setAlpha(255);
                        threeImageHolder.image2.setAlpha(255);
                        threeImageHolder.image3.setAlpha(255);
                        threeImageHolder.reviewCount.setTextColor(context
                                .getResources().getColor(
                                        2131165271));
                        threeImageHolder.sourceTime.setTextColor(context
                                .getResources().getColor(
                                        2131165271));
                        threeImageHolder.topIcon.setAlpha(255);
                        threeImageHolder.icon.setAlpha(255);
                        threeImageHolder.divider.setBackgroundColor(context.getResources().getColor(2131165277));
                    }
                    // Hiding the container removes all three slots at once; when shown, it is made
                    // visible again for recycled rows.
                    if (!SettingDBHelper.getHideImage()) {
                        threeImageHolder.imageContainer.setVisibility(View.VISIBLE);
                        // Example: images ["", "b.jpg", "c.jpg", "d.jpg"] leaves slot 1 on the
                        // placeholder, loads b into slot 2 and c into slot 3. Entries from index 3
                        // on match no case and are skipped.
                        if (article.getImgs() != null) {
                            String[] images = article.getImgs();
                            // Every slot is cleared first, so one without a url shows the placeholder
                            UniversalImageLoader.imageLoader.displayImage(null, threeImageHolder.image1, imageOptions, null);
                            UniversalImageLoader.imageLoader.displayImage(null, threeImageHolder.image2, imageOptions, null);
                            UniversalImageLoader.imageLoader.displayImage(null, threeImageHolder.image3, imageOptions, null);
                            int i = 0;
                            // the index counts empty entries too, so each url keeps its image slot
                            for (String img : images) {
                                if (!TextUtils.isEmpty(img)) {
                                    switch (i) {
                                        case 0:
                                            UniversalImageLoader.imageLoader.displayImage(img, threeImageHolder.image1, imageOptions, null);
                                            break;
                                        case 1:
                                            UniversalImageLoader.imageLoader.displayImage(img, threeImageHolder.image2, imageOptions, null);
                                            break;
                                        case 2:
                                            UniversalImageLoader.imageLoader.displayImage(img, threeImageHolder.image3, imageOptions, null);
                                            break;
                                    }
                                }
                                i++;
                            }
                        } else {
                            // With no image array, all three slots get the placeholder drawable
                            // directly.
                            threeImageHolder.image1.setImageResource(2130837678);
                            threeImageHolder.image2.setImageResource(2130837678);
                            threeImageHolder.image3.setImageResource(2130837678);
                        }
                    } else {
                        threeImageHolder.imageContainer.setVisibility(View.GONE);
                    }
                    threeImageHolder.title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));
                    if (TextUtils.isEmpty(article.getEditor()) && !article.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                        threeImageHolder.sourceTime.setText(NewsApplication.sAppContext.getResources().getString(2131427505, String.valueOf(article.getSource()), DateUtil.getShortTime(article.getPub_time())));
                    } else {
                        threeImageHolder.sourceTime.setText(NewsApplication.sAppContext.getResources().getString(2131427505, String.valueOf(article.getEditor()), DateUtil.getShortTime(article.getPub_time())));
                    }
                    threeImageHolder.reviewCount.setText(String.valueOf(article.getReview_count()));
                    break;
                // Unlike types 1 and 3, this case does not read the hide-image setting: the big
                // image is always made visible and loaded.
                case 4:
                    if (SettingDBHelper.getIsNightTheme()) {
                        if (article.getIsRead() == 1) {
                            bigImageHolder.title.setTextColor(context.getResources().getColor(2131165270));
                        } else {
                            bigImageHolder.title.setTextColor(context.getResources()
                                    .getColor(2131165268));
                        }
                        if (article.getTid() == 1 && article.getCid() == 0) {
                            bigImageHolder.topIcon.setVisibility(View.GONE);
                            if (article.getFlag() == 4) {
                                bigImageHolder.title.setTextColor(context
                                        .getResources().getColor(
                                                2131165266));
                            }
                        } else {
                            bigImageHolder.topIcon.setVisibility(View.GONE);
                        }
                        if (article.getIsTop() == 1) {
                            bigImageHolder.topIcon.setVisibility(View.VISIBLE);
                            bigImageHolder.topIcon.setImageResource(2130837679);
                        } else {
                            bigImageHolder.topIcon.setVisibility(View.GONE);
                        }
                        bigImageHolder.image.setAlpha(100);
                        bigImageHolder.sourceTime.setTextColor(context
                                .getResources().getColor(
                                        2131165272));
                        bigImageHolder.reviewCount.setTextColor(context
                                .getResources().getColor(
                                        2131165272));
                        bigImageHolder.icon.setAlpha(100);
                        bigImageHolder.picCount.setTextColor(context
                                .getResources().getColor(
                                        2131165272));
                        bigImageHolder.secondIcon.setAlpha(100);
                        bigImageHolder.topIcon.setAlpha(100);
                        bigImageHolder.divider.setBackgroundColor(context.getResources().getColor(2131165278));
                    } else {
                        if (article.getIsRead() == 1) {
                            bigImageHolder.title.setTextColor(context.getResources().getColor(2131165269));
                        } else {
                            bigImageHolder.title.setTextColor(context.getResources()
                                    .getColor(2131165267));
                        }
                        if (article.getTid() == 1 && article.getCid() == 0) {
                            bigImageHolder.topIcon.setVisibility(View.GONE);
                            if (article.getFlag() == 4) {
                                bigImageHolder.title.setTextColor(context
                                        .getResources().getColor(
                                                2131165265));
                            }
                        } else {
                            bigImageHolder.topIcon.setVisibility(View.GONE);
                        }
                        if (article.getIsTop() == 1) {
                            bigImageHolder.topIcon.setVisibility(View.VISIBLE);
                            bigImageHolder.topIcon.setImageResource(2130837679);
                        } else {
                            bigImageHolder.topIcon.setVisibility(View.GONE);
                        }
                        bigImageHolder.image.setAlpha(255);
                        bigImageHolder.sourceTime.setTextColor(context
                                .getResources().getColor(
                                        2131165271));
                        bigImageHolder.reviewCount.setTextColor(context
                                .getResources().getColor(
                                        2131165271));
                        bigImageHolder.icon.setAlpha(255);
                        bigImageHolder.picCount.setTextColor(context
                                .getResources().getColor(
                                        2131165271));
                        bigImageHolder.secondIcon.setAlpha(255);
                        bigImageHolder.topIcon.setAlpha(255);
                        bigImageHolder.divider.setBackgroundColor(context.getResources().getColor(2131165277));
                    }
                    bigImageHolder.image.setVisibility(View.VISIBLE);
                    // Same first-url and placeholder rule as type 1.
                    if (article.getImgs() != null) {
                        UniversalImageLoader.imageLoader.displayImage(article.getImgs()[0], bigImageHolder.image, imageOptions, null);
                    } else {
                        bigImageHolder.image.setImageResource(2130837678);
                    }
                    bigImageHolder.title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));
                    if (TextUtils.isEmpty(article.getEditor()) && !article.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                        bigImageHolder.sourceTime.setText(NewsApplication.sAppContext.getResources().getString(2131427505, String.valueOf(article.getSource()), DateUtil.getShortTime(article.getPub_time())));
                    } else {
                        bigImageHolder.sourceTime.setText(NewsApplication.sAppContext.getResources().getString(2131427505, String.valueOf(article.getEditor()), DateUtil.getShortTime(article.getPub_time())));
                    }
                    bigImageHolder.reviewCount.setText(String.valueOf(article.getReview_count()));
                    // The picture count is written as decimal text; only this layout has a view
                    // for it.
                    bigImageHolder.picCount.setText(String.valueOf(article.getPiccount()));
                    break;
                // Only the image alpha and the divider colour follow the theme here. The title
                // gets no colour from this method, so it keeps the colour from its layout.
                case 5:
                    if (SettingDBHelper.getIsNightTheme()) {
                        topImageHolder.image.setAlpha(100);
                        topImageHolder.divider.setBackgroundColor(context.getResources().getColor(2131165278));
                    } else {
                        topImageHolder.image.setAlpha(255);
                        topImageHolder.divider.setBackgroundColor(context.getResources().getColor(2131165277));
                    }
                    // First url only, or the placeholder drawable when there is no image array.
                    if (article.getImgs() != null) {
                        UniversalImageLoader.imageLoader.displayImage(article.getImgs()[0], topImageHolder.image, imageOptions, null);
                    } else {
                        topImageHolder.image.setImageResource(2130837678);
                    }

                    topImageHolder.title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));
                    break;
            }
        }

        // When the article is null, the convertView passed in is returned unchanged, which may be
        // null.
        return convertView;
    }

    /**
     * @param isRefreshH 为true时向List对象下标为0的位置添加对象
     */
    public void refrensh(List<NewsArticle> articles, boolean isRefreshH) {
        // Example: with a list [A, B], passing [C, D] with isRefreshH true gives [C, D, A, B], and
        // with false gives [A, B, C, D]. Items are added as given, with no check for ids already
        // in the list.
        if (isRefreshH) {
            this.articles.addAll(0, articles);
        } else {
            this.articles.addAll(articles);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the backing list reference with the given list instead of copying into it, so later
     * in-place edits here act on the caller's list.
     */
    public void refrenshRead(List<NewsArticle> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    /**
     * Replaces the first article with the same article id by the given one, keeping its position.
     * If no id matches, the list is unchanged but the notify call still runs. Example: ids [5, 7,
     * 9] and an updated article 7 overwrite index 1.
     */
    public void refrenshItemData(NewsArticle article) {
        int i = 0;
        for (NewsArticle a : articles) {
            if (article.getArticle_id() == a.getArticle_id()) {
                articles.set(i, article);
                break;
            }
            i++;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the show type, so the list hands getView only recycled rows built for that type. The
     * BaseAdapter contract requires the value to lie between 0 and getViewTypeCount() - 1.
     */
    @Override
    public int getItemViewType(int position) {
        return articles == null ? 0 : ((NewsArticle) getItem(position)).getShowtype();
    }

    /**
     * Six view types cover show types 0 through 5. A new show type needs this count raised and a
     * case added to both switches in getView.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    /**
     * Returns the live backing list, not a copy, so a caller's edits change what the adapter shows
     * after the next notify.
     */
    public List<NewsArticle> getmNewsArticleList() {
        return articles;
    }

}
