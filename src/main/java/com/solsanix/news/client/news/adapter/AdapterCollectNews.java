/*
 * Binds a list of saved NewsArticle objects to list rows for an Android BaseAdapter, choosing one
 * of four row layouts per article. getItemViewType maps each article's showtype to a layout type.
 * getView inflates that layout when no recycled view is given, caches its child views in a holder
 * stored as the view's tag, then fills the title, editor line, comment count and images. Settings
 * read from SettingDBHelper on every bind decide the night-theme alpha, whether images are hidden
 * and the title text size. The list is held by reference, so clearDataFromNewsList empties the
 * caller's list and refrenshRead swaps in another one.
 */
package com.solsanix.news.client.news.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.view.image.GlideUtil;
import com.pelsaria.commonutils.date.DateUtil;
import com.pelsaria.cutomwiget.image.ImageViewViewAutoStretchRatio;
import com.pelsaria.cutomwiget.image.RoundImageView;

import java.util.List;

/**
 * 收藏的新闻列表
 */
public class AdapterCollectNews extends BaseAdapter {
    /**
     * Adapter for the list of saved news. Each row's layout and holder class are picked from the
     * article's showtype: 0, 1, 3 or 4; any other showtype takes those of 0.
     */
    private List<NewsArticle> articles;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Scratch state for the current getView call: the row type and the four holder fields below
     * are overwritten on every call and belong to no single row, so they are only meaningful
     * within one getView.
     */
    private int currentType;
    ZeroViewHolder zeroHolder;
    OneViewHolder oneHolder;
    ThreeViewHolder threeHolder;
    PicsViewHolder picsHolder;

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to it show
     * up after a notify call; a null list gives a count of zero.
     */
    public AdapterCollectNews(Context ctx,
            List<NewsArticle> items) {
        this.context = ctx;
        this.articles = items;
        this.inflater = LayoutInflater.from(ctx);

    }

    /**
     * Empties the shared list in place and invalidates the data set; clear is called with no null
     * check, so the list must not be null here.
     */
    public void clearDataFromNewsList() {
        this.articles.clear();
        notifyDataSetInvalidated();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null item, from a null list or a null element, skips all binding and returns
        // convertView as it was passed in.
        NewsArticle item = (NewsArticle) getItem(position);
        if (item != null) {
            // The type is computed once into the shared currentType field, and every branch below
            // reads it.
            currentType = getItemViewType(position);
            // A null convertView means a fresh row, so the holder and layout are built for this
            // type. A non-null one comes from the ListView's recycler, which only hands back views
            // of the same view type, so its tag is the matching holder class.
            if (convertView == null) {
                if (currentType == 0) {
                    zeroHolder = new ZeroViewHolder();
                } else if (currentType == 1) {
                    oneHolder = new OneViewHolder();
                } else if (currentType == 3) {
                    threeHolder = new ThreeViewHolder();
                } else if (currentType == 4) {
                    picsHolder = new PicsViewHolder();
                }
                if (context != null) {
                    if (currentType == 0) {
                        convertView = inflater.inflate(R.layout.item_main_news_list_zero, parent, false);
                    } else if (currentType == 1) {
                        convertView = inflater.inflate(R.layout.item_main_news_list_one, parent, false);
                    } else if (currentType == 3) {
                        convertView = inflater.inflate(R.layout.item_main_news_list_three, parent, false);
                    } else if (currentType == 4) {
                        convertView = inflater.inflate(R.layout.item_main_news_list_pics, parent, false);
                    }
                }
                if (currentType == 0) {
                    zeroHolder.title = (TextView) convertView
                            .findViewById(R.id.news_title);
                    zeroHolder.commentNum = (TextView) convertView
                            .findViewById(R.id.news_comment_num);
                    zeroHolder.editorDate = (TextView) convertView
                            .findViewById(R.id.news_editor_date);
                    zeroHolder.commentNumImg = (ImageView) convertView
                            .findViewById(R.id.news_comment_num_img);
                    zeroHolder.divider = (ImageView) convertView
                            .findViewById(R.id.imagedivider);
                    // Storing the holder as the tag lets the recycled branch below get it back
                    // without another findViewById.
                    convertView.setTag(zeroHolder);
                } else if (currentType == 1) {
                    oneHolder.image = (RoundImageView) convertView
                            .findViewById(R.id.news_images1);
                    oneHolder.title = (TextView) convertView
                            .findViewById(R.id.news_title);
                    // Saves the layout's default title colors once per inflated row so they can be
                    // restored on every bind.
                    oneHolder.titleColors = oneHolder.title.getTextColors();
                    oneHolder.commentNum = (TextView) convertView
                            .findViewById(R.id.news_comment_num);
                    oneHolder.editorDate = (TextView) convertView
                            .findViewById(R.id.news_editor_date);
                    oneHolder.commentNumImg = (ImageView) convertView
                            .findViewById(R.id.news_comment_num_img);
                    oneHolder.divider = (ImageView) convertView
                            .findViewById(R.id.imagedivider);
                    convertView.setTag(oneHolder);
                } else if (currentType == 3) {
                    threeHolder.contentImages = (LinearLayout) convertView
                            .findViewById(R.id.news_content_images);
                    threeHolder.img1 = (ImageViewViewAutoStretchRatio) convertView
                            .findViewById(R.id.news_img1);
                    threeHolder.img2 = (ImageViewViewAutoStretchRatio) convertView
                            .findViewById(R.id.news_img2);
                    threeHolder.img3 = (ImageViewViewAutoStretchRatio) convertView
                            .findViewById(R.id.news_img3);
                    threeHolder.title = (TextView) convertView
                            .findViewById(R.id.news_title);
                    threeHolder.commentNum = (TextView) convertView
                            .findViewById(R.id.news_comment_num);
                    threeHolder.editorDate = (TextView) convertView
                            .findViewById(R.id.news_editor_date);
                    threeHolder.commentNumImg = (ImageView) convertView
                            .findViewById(R.id.news_comment_num_img);
                    threeHolder.divider = (ImageView) convertView
                            .findViewById(R.id.imagedivider);
                    convertView.setTag(threeHolder);
                } else if (currentType == 4) {
                    picsHolder.title = (TextView) convertView
                            .findViewById(R.id.news_title);
                    picsHolder.image = (ImageViewViewAutoStretchRatio) convertView
                            .findViewById(R.id.news_images1);
                    picsHolder.editorDate = (TextView) convertView
                            .findViewById(R.id.news_editor_date);
                    picsHolder.commentNum = (TextView) convertView
                            .findViewById(R.id.news_comment_num);
                    picsHolder.commentNumImg = (ImageView) convertView
                            .findViewById(R.id.news_comment_num_img);
                    picsHolder.picsNum = (TextView) convertView
                            .findViewById(R.id.news_pics_num);
                    picsHolder.picsNumImg = (ImageView) convertView
                            .findViewById(R.id.news_pics_num_img);
                    picsHolder.divider = (ImageView) convertView
                            .findViewById(R.id.imagedivider);
                    convertView.setTag(picsHolder);
                }
            } else {
                if (currentType == 0) {
                    zeroHolder = (ZeroViewHolder) convertView.getTag();
                } else if (currentType == 1) {
                    oneHolder = (OneViewHolder) convertView.getTag();
                } else if (currentType == 3) {
                    threeHolder = (ThreeViewHolder) convertView.getTag();
                } else if (currentType == 4) {
                    picsHolder = (PicsViewHolder) convertView.getTag();
                }
            }

            //set data
            if (currentType == 0) {
                // Night theme dims the comment icon to alpha 200 out of 255. Day theme sets full
                // opacity again, which a recycled row needs because it may still carry the night
                // value.
                if (SettingDBHelper.getIsNightTheme()) {
                    zeroHolder.commentNumImg.setAlpha(200);
                } else {
                    zeroHolder.commentNumImg.setAlpha(255);
                }
                zeroHolder.title
                        .setText(StringUtil.stringFilter(StringUtil.ToDBC(item
                                .getTitle())));
                zeroHolder.editorDate.setText(editorDate(item, DateUtil.getShortTime1(item.getPub_time())));
                zeroHolder.commentNum
                        .setText(String.valueOf(item.getReview_count()));
                // The stored setting is a string, and Integer.parseInt throws
                // NumberFormatException if it is not a number. Levels 0 to 4 map to 14 to 18 sp,
                // one step per level, so 2 gives 16. Any other value leaves the title at whatever
                // size the view already has.
                int textSize = Integer
                        .parseInt(SettingDBHelper.getListTextSize());
                switch (textSize) {
                    case 0:
                        zeroHolder.title.setTextSize(14);
                        break;
                    case 1:
                        zeroHolder.title.setTextSize(15);
                        break;
                    case 2:
                        zeroHolder.title.setTextSize(16);
                        break;
                    case 3:
                        zeroHolder.title.setTextSize(17);
                        break;
                    case 4:
                        zeroHolder.title.setTextSize(18);
                        break;
                }
            } else if (currentType == 1) {
                // Resets the title to the saved default first, because a recycled row may have
                // been given the hot color by an earlier article.
                oneHolder.title.setTextColor(oneHolder.titleColors);
                if (SettingDBHelper.getIsNightTheme()) {
                    oneHolder.image.setAlpha(200);
                    oneHolder.commentNumImg.setAlpha(200);
                } else {
                    // Only in day theme does an article with tid 1, cid 0 and flag 4 get the hot
                    // title color; in night theme the default colors set above stay.
                    if (item.getTid() == 1 && item.getCid() == 0
                            && item.getFlag() == 4) {
                        //热门新闻的标题使用高亮颜色
                        oneHolder.title.setTextColor(context.getResources()
                                .getColor(R.color.news_list_title_hot_color));
                    }
                    oneHolder.image.setAlpha(255);
                    oneHolder.commentNumImg.setAlpha(255);
                }
                // Visibility is set on both branches so that a recycled row that was hidden comes
                // back when images are turned on again.
                if (!SettingDBHelper.getHideImage()) {
                    oneHolder.image.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getImgs())) {
                        // Only the first parsed entry is shown in this layout, so translateImg
                        // must return at least one entry for a non-empty imgs string, or imgs[0]
                        // throws.
                        String[] imgs = HtmlImgParser
                                .translateImg(item.getImgs());
                        GlideUtil.loadImg(context, imgs[0], oneHolder.image,
                                R.drawable.list_item_icon_defualt);

                    } else {
                        // With no image string the placeholder is set directly, replacing any
                        // picture left on a recycled row.
                        oneHolder.image.setImageResource(
                                R.drawable.list_item_icon_defualt);
                    }
                } else {
                    oneHolder.image.setVisibility(View.GONE);
                }
                oneHolder.title
                        .setText(StringUtil.stringFilter(StringUtil.ToDBC(item
                                .getTitle())));
                oneHolder.editorDate.setText(editorDate(item, DateUtil.getShortTime(item.getPub_time())));
                oneHolder.commentNum
                        .setText(String.valueOf(item.getReview_count()));
                int textSize = Integer
                        .parseInt(SettingDBHelper.getListTextSize());
                switch (textSize) {
                    case 0:
                        oneHolder.title.setTextSize(14);
                        break;
                    case 1:
                        oneHolder.title.setTextSize(15);
                        break;
                    case 2:
                        oneHolder.title.setTextSize(16);
                        break;
                    case 3:
                        oneHolder.title.setTextSize(17);
                        break;
                    case 4:
                        oneHolder.title.setTextSize(18);
                        break;
                }
            } else if (currentType == 3) {
                // In night theme all three thumbnails and the comment icon are dimmed together.
                if (SettingDBHelper.getIsNightTheme()) {
                    threeHolder.img1.setAlpha(200);
                    threeHolder.img2.setAlpha(200);
                    threeHolder.img3.setAlpha(200);
                    threeHolder.commentNumImg.setAlpha(200);
                } else {
                    threeHolder.img1.setAlpha(255);
                    threeHolder.img2.setAlpha(255);
                    threeHolder.img3.setAlpha(255);
                    threeHolder.commentNumImg.setAlpha(255);
                }
                if (!SettingDBHelper.getHideImage()) {
                    threeHolder.contentImages.setVisibility(View.VISIBLE);
                    // A null or empty imgs string skips parsing and shows the placeholder in all
                    // three slots.
                    if (!TextUtils.isEmpty(item.getImgs())) {
                        String[] imgs = HtmlImgParser
                                .translateImg(item.getImgs());
                        // The index counts every parsed entry, including empty ones. The first
                        // three entries go to img1, img2 and img3, and later entries are ignored.
                        // For example, with "a", "", "c", img1 loads a, img3 loads c, and img2
                        // shows the placeholder.
                        threeHolder.img1.setImageResource(R.drawable.list_item_icon_defualt);
                        threeHolder.img2.setImageResource(R.drawable.list_item_icon_defualt);
                        threeHolder.img3.setImageResource(R.drawable.list_item_icon_defualt);
                        // The three placeholder resets above keep a recycled row from showing the
                        // previous article's pictures in slots that this article leaves empty.
                        int index = 0;
                        for (String img : imgs) {
                            if (!TextUtils.isEmpty(img)) {
                                switch (index) {
                                    case 0:
                                        GlideUtil.loadImg(context, img,
                                                threeHolder.img1,
                                                R.drawable
                                                        .list_item_icon_defualt);
                                        break;
                                    case 1:
                                        GlideUtil.loadImg(context, img,
                                                threeHolder.img2,
                                                R.drawable
                                                        .list_item_icon_defualt);
                                        break;
                                    case 2:
                                        GlideUtil.loadImg(context, img,
                                                threeHolder.img3,
                                                R.drawable
                                                        .list_item_icon_defualt);
                                        break;
                                }
                            }
                            index++;

                        }
                    } else {
                        threeHolder.img1.setImageResource(
                                R.drawable.list_item_icon_defualt);
                        threeHolder.img2.setImageResource(
                                R.drawable.list_item_icon_defualt);
                        threeHolder.img3.setImageResource(
                                R.drawable.list_item_icon_defualt);
                    }
                } else {
                    // Hiding the whole container removes all three thumbnails at once.
                    threeHolder.contentImages.setVisibility(View.GONE);
                }
                threeHolder.title
                        .setText(StringUtil.stringFilter(StringUtil.ToDBC(item
                                .getTitle())));
                threeHolder.editorDate.setText(editorDate(item, DateUtil.getShortTime(item.getPub_time())));
                threeHolder.commentNum
                        .setText(String.valueOf(item.getReview_count()));
                int textSize = Integer
                        .parseInt(SettingDBHelper.getListTextSize());
                switch (textSize) {
                    case 0:
                        threeHolder.title.setTextSize(14);
                        break;
                    case 1:
                        threeHolder.title.setTextSize(15);
                        break;
                    case 2:
                        threeHolder.title.setTextSize(16);
                        break;
                    case 3:
                        threeHolder.title.setTextSize(17);
                        break;
                    case 4:
                        threeHolder.title.setTextSize(18);
                        break;
                }
            } else if (currentType == 4) {
                // The pictures layout shows one image, the first parsed entry, and follows the
                // same hide-image setting as the other types; it sets no night-theme alpha and no
                // title size.
                if (!SettingDBHelper.getHideImage()) {
                    picsHolder.image.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getImgs())) {
                        String[] imgs = HtmlImgParser
                                .translateImg(item.getImgs());
                        GlideUtil.loadImg(context, imgs[0], picsHolder.image,
                                R.drawable.list_item_icon_defualt);
                    } else {
                        picsHolder.image.setImageResource(
                                R.drawable.list_item_icon_defualt);
                    }
                } else {
                    picsHolder.image.setVisibility(View.GONE);
                }
                picsHolder.title
                        .setText(StringUtil.stringFilter(StringUtil.ToDBC(item
                                .getTitle())));
                picsHolder.editorDate.setText(editorDate(item, DateUtil.getShortTime(item.getPub_time())));
                picsHolder.commentNum
                        .setText(String.valueOf(item.getReview_count()));
            }
        }

        // This is null when the item was null and no view was passed in.
        return convertView;
    }

    /**
     * A row's editor and time line. The source is shown only when there is no editor and the
     * source is not the original-content marker. Otherwise the editor is shown. getSource must not
     * be null when the editor is empty, since equals is called on it. A null editor is shown as
     * empty text.
     */
    private static String editorDate(NewsArticle item, String time) {
        String name;
        if (TextUtils.isEmpty(item.getEditor()) && !item.getSource()
                .equals(FinalData.NEWS_ORIGINAL_STR)) {
            name = String.valueOf(item.getSource());
        } else {
            name = TextUtils.isEmpty(item.getEditor()) ? "" : item.getEditor();
        }
        // Uses the application context so the method can stay static; the string resource takes
        // the name as its first argument and the time as its second.
        return NewsApplication.sAppContext.getResources()
                .getString(R.string.news_list_item_editor_date, name, time);
    }

    /**
     * Holds the child views of a text-only row so that findViewById runs only once per inflated
     * view.
     */
    private static class ZeroViewHolder {
        TextView title;
        TextView commentNum;
        TextView editorDate;
        ImageView divider;
        ImageView commentNumImg;
    }

    private static class OneViewHolder {
        RoundImageView image;
        TextView title;
        /**
         * Default title colors captured at inflation; they are restored before each bind because
         * the hot highlight changes them.
         */
        ColorStateList titleColors;
        TextView commentNum;
        TextView editorDate;
        ImageView divider;
        ImageView commentNumImg;
    }

    private static class ThreeViewHolder {
        LinearLayout contentImages;
        ImageViewViewAutoStretchRatio img1;
        ImageViewViewAutoStretchRatio img2;
        ImageViewViewAutoStretchRatio img3;
        TextView title;
        TextView commentNum;
        TextView editorDate;
        ImageView divider;
        ImageView commentNumImg;
    }

    /**
     * Holder for the single large-image pictures row.
     */
    private static class PicsViewHolder {
        ImageViewViewAutoStretchRatio image;
        TextView title;
        TextView commentNum;
        TextView picsNum;
        TextView editorDate;
        ImageView picsNumImg;
        ImageView commentNumImg;
        ImageView divider;
    }

    /**
     * Replaces the list reference instead of copying into the old list, so a later
     * clearDataFromNewsList clears this new list. It then redraws.
     */
    public void refrenshRead(List<NewsArticle> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a position.
        return this.articles == null ? 0 : this.articles.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list makes List.get throw.
        return this.articles == null ? null : this.articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the article's showtype when it has a layout here (0, 1, 3 or 4);
        // any other showtype is listed as a text-only row, type 0. It must stay within 0 to 5 to
        // match getViewTypeCount.
        int type = articles == null ? 0 : ((NewsArticle) getItem(position)).getShowtype();
        return type == 1 || type == 3 || type == 4 ? type : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Reports six types so that the recycler keeps separate pools for types 0 to 5, although
        // getItemViewType only returns 0, 1, 3 or 4.
        return 6;
    }
}
