/*
 * Backs a list of saved NewsArticle rows. getView first asks getItemViewType for the row's type,
 * then either inflates that type's layout and builds a new holder, or takes the holder back from a
 * recycled row, and finally fills the holder's views from the article. Each bind reads the
 * night-theme, hide-image and list-text-size settings from SettingDBHelper, so a change shows the
 * next time rows are drawn. The article list is held by reference and can be swapped with
 * refrenshRead or emptied with clearDataFromNewsList.
 */
package com.solsanix.news.client.adapter;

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
import com.solsanix.news.client.database.SettingDBHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.date.DateUtil;
import com.solsanix.news.client.util.image.GlideUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.view.ImageViewViewAutoStretchRatio;
import com.solsanix.news.client.view.RoundImageView;

import java.util.List;

/**
 * List adapter for saved news. Each row's layout comes from the article's show type, and only
 * types 0, 1, 3 and 4 have a layout here; any other type uses the type 0 layout. Each row keeps
 * its holder in the view tag.
 */
public class AdapterCollectNews extends BaseAdapter {
    /**
     * Used for resources and image loading; the inflater is built from it in the constructor.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept as passed in; getCount, getItem and getItemViewType each treat null as an empty list.
     */
    private List<NewsArticle> newsList;
    /**
     * The four holder fields point at the holder of the row being bound in the current getView
     * call; each call overwrites the one for its type, so between calls they only refer to the
     * last row bound of that type.
     */
    OneImgViewHolder oneHolder;
    PicsViewHolder picsHolder;
    /**
     * Show type of the row currently being bound. It is set from getItemViewType at the start of
     * each getView.
     */
    private int showType;
    ThreeImgViewHolder threeHolder;
    ZeroImgViewHolder zeroHolder;

    /**
     * The list is not copied, so clearDataFromNewsList also empties the caller's list.
     */
    public AdapterCollectNews(Context context, List<NewsArticle> newsList) {
        this.context = context;
        this.newsList = newsList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Calls notifyDataSetInvalidated rather than notifyDataSetChanged; newsList must be non-null
     * here.
     */
    public void clearDataFromNewsList() {
        this.newsList.clear();
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so nothing is drawn.
        List<NewsArticle> list = this.newsList;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        List<NewsArticle> list = this.newsList;
        if (list == null) {
            return null;
        }
        // Positions come from the list view and stay below getCount; List.get throws for any other
        // index.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a different article after refrenshRead or
        // clearDataFromNewsList.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        List<NewsArticle> list = this.newsList;
        if (list == null) {
            return 0;
        }
        int type = ((NewsArticle) getItem(position)).getShowtype();
        // Show types without a layout here are listed as text-only rows (type 0).
        return type == 1 || type == 3 || type == 4 ? type : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        // getItem returns null only for a null list; then nothing is bound and convertView is
        // returned as given.
        NewsArticle news = (NewsArticle) getItem(position);
        if (news != null) {
            // Both switches below key on showType, so it has to be set before either runs.
            this.showType = getItemViewType(position);
            // A fresh row: inflate the layout for its type with attachToRoot false, since the list
            // view adds the row itself, then look up its views once and keep them in the holder.
            if (view == null) {
                switch (this.showType) {
                    case 0:
                        this.zeroHolder = new ZeroImgViewHolder();
                        view = this.inflater.inflate(R.layout.item_main_news_list_zero, viewGroup, false);
                        this.zeroHolder.titleView = (TextView) view.findViewById(R.id.news_title);
                        this.zeroHolder.commentNumView = (TextView) view.findViewById(R.id.news_comment_num);
                        this.zeroHolder.editorDateView = (TextView) view.findViewById(R.id.news_editor_date);
                        this.zeroHolder.commentNumImgView = (ImageView) view.findViewById(R.id.news_comment_num_img);
                        this.zeroHolder.dividerView = (ImageView) view.findViewById(R.id.imagedivider);
                        view.setTag(this.zeroHolder);
                        break;
                    case 1:
                        this.oneHolder = new OneImgViewHolder();
                        view = this.inflater.inflate(R.layout.item_main_news_list_one, viewGroup, false);
                        this.oneHolder.imageView = (RoundImageView) view.findViewById(R.id.news_images1);
                        this.oneHolder.titleView = (TextView) view.findViewById(R.id.news_title);
                        // Saves the layout's default title colors so each bind can reset the title
                        // to them before deciding on the hot color.
                        this.oneHolder.titleColors = this.oneHolder.titleView.getTextColors();
                        this.oneHolder.commentNumView = (TextView) view.findViewById(R.id.news_comment_num);
                        this.oneHolder.editorDateView = (TextView) view.findViewById(R.id.news_editor_date);
                        this.oneHolder.commentNumImgView = (ImageView) view.findViewById(R.id.news_comment_num_img);
                        this.oneHolder.dividerView = (ImageView) view.findViewById(R.id.imagedivider);
                        view.setTag(this.oneHolder);
                        break;
                    case 3:
                        this.threeHolder = new ThreeImgViewHolder();
                        view = this.inflater.inflate(R.layout.item_main_news_list_three, viewGroup, false);
                        this.threeHolder.imagesContainer = (LinearLayout) view.findViewById(R.id.news_content_images);
                        this.threeHolder.img1View = (ImageView) view.findViewById(R.id.news_img1);
                        this.threeHolder.img2View = (ImageView) view.findViewById(R.id.news_img2);
                        this.threeHolder.img3View = (ImageView) view.findViewById(R.id.news_img3);
                        this.threeHolder.titleView = (TextView) view.findViewById(R.id.news_title);
                        this.threeHolder.commentNumView = (TextView) view.findViewById(R.id.news_comment_num);
                        this.threeHolder.editorDateView = (TextView) view.findViewById(R.id.news_editor_date);
                        this.threeHolder.commentNumImgView = (ImageView) view.findViewById(R.id.news_comment_num_img);
                        this.threeHolder.dividerView = (ImageView) view.findViewById(R.id.imagedivider);
                        view.setTag(this.threeHolder);
                        break;
                    case 4:
                        this.picsHolder = new PicsViewHolder();
                        view = this.inflater.inflate(R.layout.item_main_news_list_pics, viewGroup, false);
                        this.picsHolder.titleView = (TextView) view.findViewById(R.id.news_title);
                        this.picsHolder.picView = (ImageViewViewAutoStretchRatio) view.findViewById(R.id.news_images1);
                        this.picsHolder.editorDateView = (TextView) view.findViewById(R.id.news_editor_date);
                        this.picsHolder.commentNumView = (TextView) view.findViewById(R.id.news_comment_num);
                        this.picsHolder.commentNumImgView = (ImageView) view.findViewById(R.id.news_comment_num_img);
                        this.picsHolder.picsNumView = (TextView) view.findViewById(R.id.news_pics_num);
                        this.picsHolder.picsNumImgView = (ImageView) view.findViewById(R.id.news_pics_num_img);
                        this.picsHolder.dividerView = (ImageView) view.findViewById(R.id.imagedivider);
                        view.setTag(this.picsHolder);
                        break;
                }
            } else {
                // A recycled convertView comes from the recycle bin of the same view type, so its
                // tag holds the matching holder class and the cast succeeds.
                switch (this.showType) {
                    case 0:
                        this.zeroHolder = (ZeroImgViewHolder) view.getTag();
                        break;
                    case 1:
                        this.oneHolder = (OneImgViewHolder) view.getTag();
                        break;
                    case 3:
                        this.threeHolder = (ThreeImgViewHolder) view.getTag();
                        break;
                    case 4:
                        this.picsHolder = (PicsViewHolder) view.getTag();
                        break;
                }
            }
            // Views an article may change are set again on every bind, because a recycled row
            // still shows the values of the article it displayed before.
            switch (this.showType) {
                case 0:
                    // In night theme the comment icon is drawn at alpha 200 of 255, otherwise
                    // fully opaque; both branches set it so a recycled row does not keep the other
                    // theme's alpha.
                    if (!SettingDBHelper.getIsNightTheme()) {
                        this.zeroHolder.commentNumImgView.setAlpha(255);
                    } else {
                        this.zeroHolder.commentNumImgView.setAlpha(200);
                    }
                    this.zeroHolder.titleView.setText(StringUtil.stringFilter(StringUtil.ToDBC(news.getTitle())));
                    // The editor is shown when it is non-empty, or when the source equals
                    // FinalData.NEWS_ORIGINAL_STR; otherwise the source is shown. That name fills
                    // the first argument of R.string.news_list_item_editor_date and
                    // DateUtil.getShortTime of the publish time fills the second.
                    if (!TextUtils.isEmpty(news.getEditor()) || news.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                        this.zeroHolder.editorDateView.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, new Object[]{String.valueOf(news.getEditor()), DateUtil.getShortTime(news.getPub_time())}));
                    } else {
                        this.zeroHolder.editorDateView.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, new Object[]{String.valueOf(news.getSource()), DateUtil.getShortTime(news.getPub_time())}));
                    }
                    this.zeroHolder.commentNumView.setText(String.valueOf(news.getReview_count()));
                    // The stored setting must parse as an integer; 0, 1 and 2 give 16, 15 and 13
                    // sp, and any other value leaves the size the title already had, which on a
                    // recycled row is whatever the previous bind set.
                    switch (Integer.parseInt(SettingDBHelper.getListTextSize())) {
                        case 0:
                            this.zeroHolder.titleView.setTextSize(16.0f);
                            break;
                        case 1:
                            this.zeroHolder.titleView.setTextSize(15.0f);
                            break;
                        case 2:
                            this.zeroHolder.titleView.setTextSize(13.0f);
                            break;
                    }
                    break;
                case 1:
                    // Resets the title to its default colors first; without this, a recycled row
                    // once tinted with the hot color would keep it for an ordinary article.
                    this.oneHolder.titleView.setTextColor(this.oneHolder.titleColors);
                    if (!SettingDBHelper.getIsNightTheme()) {
                        // Only in day theme, and only when tid is 1, cid is 0 and flag is 4, does
                        // the title switch to R.color.news_list_title_hot_color; night theme
                        // always keeps the default colors.
                        if (news.getTid() == 1 && news.getCid() == 0 && news.getFlag() == 4) {
                            this.oneHolder.titleView.setTextColor(this.context.getResources().getColor(R.color.news_list_title_hot_color));
                        }
                        this.oneHolder.imageView.setAlpha(255);
                        this.oneHolder.commentNumImgView.setAlpha(255);
                    } else {
                        this.oneHolder.imageView.setAlpha(200);
                        this.oneHolder.commentNumImgView.setAlpha(200);
                    }
                    // With the hide-image setting on the image view is GONE; otherwise it is made
                    // VISIBLE again, since a recycled row may have hidden it.
                    if (!SettingDBHelper.getHideImage()) {
                        this.oneHolder.imageView.setVisibility(View.VISIBLE);
                        if (news.getImgs() != null) {
                            // Loads the first entry of the array HtmlImgParser.translateImg builds
                            // from getImgs, with the default icon as placeholder.
                            GlideUtil.loadImg(this.context, HtmlImgParser.translateImg(news.getImgs())[0], this.oneHolder.imageView, (int) R.drawable.list_item_icon_defualt);
                        } else {
                            // No images: set the default icon directly so the recycled view does
                            // not keep the previous article's picture.
                            this.oneHolder.imageView.setImageResource(R.drawable.list_item_icon_defualt);
                        }
                    } else {
                        this.oneHolder.imageView.setVisibility(View.GONE);
                    }
                    this.oneHolder.titleView.setText(StringUtil.stringFilter(StringUtil.ToDBC(news.getTitle())));
                    if (!TextUtils.isEmpty(news.getEditor()) || news.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                        this.oneHolder.editorDateView.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, new Object[]{String.valueOf(news.getEditor()), DateUtil.getShortTime(news.getPub_time())}));
                    } else {
                        this.oneHolder.editorDateView.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, new Object[]{String.valueOf(news.getSource()), DateUtil.getShortTime(news.getPub_time())}));
                    }
                    this.oneHolder.commentNumView.setText(String.valueOf(news.getReview_count()));
                    switch (Integer.parseInt(SettingDBHelper.getListTextSize())) {
                        case 0:
                            this.oneHolder.titleView.setTextSize(16.0f);
                            break;
                        case 1:
                            this.oneHolder.titleView.setTextSize(15.0f);
                            break;
                        case 2:
                            this.oneHolder.titleView.setTextSize(13.0f);
                            break;
                    }
                    break;
                case 3:
                    if (!SettingDBHelper.getIsNightTheme()) {
                        this.threeHolder.img1View.setAlpha(255);
                        this.threeHolder.img2View.setAlpha(255);
                        this.threeHolder.img3View.setAlpha(255);
                        this.threeHolder.commentNumImgView.setAlpha(255);
                    } else {
                        this.threeHolder.img1View.setAlpha(200);
                        this.threeHolder.img2View.setAlpha(200);
                        this.threeHolder.img3View.setAlpha(200);
                        this.threeHolder.commentNumImgView.setAlpha(200);
                    }
                    // Hiding images collapses the whole three-image container rather than the
                    // single image views.
                    if (!SettingDBHelper.getHideImage()) {
                        this.threeHolder.imagesContainer.setVisibility(View.VISIBLE);
                        if (news.getImgs() != null) {
                            String[] images = HtmlImgParser.translateImg(news.getImgs());
                            int index = 0;
                            // All three slots start on the default icon before any load, so an
                            // empty entry or a short array leaves placeholders instead of the
                            // previous row's images.
                            this.threeHolder.img1View.setImageResource(R.drawable.list_item_icon_defualt);
                            this.threeHolder.img2View.setImageResource(R.drawable.list_item_icon_defualt);
                            this.threeHolder.img3View.setImageResource(R.drawable.list_item_icon_defualt);
                            // index advances for every entry, empty or not, so an empty entry
                            // keeps its slot on the placeholder instead of shifting later images
                            // left, and entries past the third are skipped. For entries a, an
                            // empty one, c and d: slot 1 loads a, slot 2 keeps the default icon,
                            // slot 3 loads c, and d is not shown.
                            for (String image : images) {
                                if (!TextUtils.isEmpty(image)) {
                                    if (index == 0) {
                                        GlideUtil.loadImg(this.context, image, this.threeHolder.img1View, (int) R.drawable.list_item_icon_defualt);
                                    } else if (index == 1) {
                                        GlideUtil.loadImg(this.context, image, this.threeHolder.img2View, (int) R.drawable.list_item_icon_defualt);
                                    } else if (index == 2) {
                                        GlideUtil.loadImg(this.context, image, this.threeHolder.img3View, (int) R.drawable.list_item_icon_defualt);
                                    }
                                }
                                index++;
                            }
                        } else {
                            this.threeHolder.img1View.setImageResource(R.drawable.list_item_icon_defualt);
                            this.threeHolder.img2View.setImageResource(R.drawable.list_item_icon_defualt);
                            this.threeHolder.img3View.setImageResource(R.drawable.list_item_icon_defualt);
                        }
                    } else {
                        this.threeHolder.imagesContainer.setVisibility(View.GONE);
                    }
                    this.threeHolder.titleView.setText(StringUtil.stringFilter(StringUtil.ToDBC(news.getTitle())));
                    if (!TextUtils.isEmpty(news.getEditor()) || news.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                        this.threeHolder.editorDateView.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, new Object[]{String.valueOf(news.getEditor()), DateUtil.getShortTime(news.getPub_time())}));
                    } else {
                        this.threeHolder.editorDateView.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, new Object[]{String.valueOf(news.getSource()), DateUtil.getShortTime(news.getPub_time())}));
                    }
                    this.threeHolder.commentNumView.setText(String.valueOf(news.getReview_count()));
                    switch (Integer.parseInt(SettingDBHelper.getListTextSize())) {
                        case 0:
                            this.threeHolder.titleView.setTextSize(16.0f);
                            break;
                        case 1:
                            this.threeHolder.titleView.setTextSize(15.0f);
                            break;
                        case 2:
                            this.threeHolder.titleView.setTextSize(13.0f);
                            break;
                    }
                    break;
                case 4:
                    // Unlike the other types, this branch applies neither the night-theme alpha
                    // nor the list text size setting.
                    if (!SettingDBHelper.getHideImage()) {
                        this.picsHolder.picView.setVisibility(View.VISIBLE);
                        if (news.getImgs() != null) {
                            GlideUtil.loadImg(this.context, HtmlImgParser.translateImg(news.getImgs())[0], this.picsHolder.picView, (int) R.drawable.list_item_icon_defualt);
                        } else {
                            this.picsHolder.picView.setImageResource(R.drawable.list_item_icon_defualt);
                        }
                    } else {
                        this.picsHolder.picView.setVisibility(View.GONE);
                    }
                    this.picsHolder.titleView.setText(StringUtil.stringFilter(StringUtil.ToDBC(news.getTitle())));
                    if (!TextUtils.isEmpty(news.getEditor()) || news.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                        this.picsHolder.editorDateView.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, new Object[]{String.valueOf(news.getEditor()), DateUtil.getShortTime(news.getPub_time())}));
                    } else {
                        this.picsHolder.editorDateView.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, new Object[]{String.valueOf(news.getSource()), DateUtil.getShortTime(news.getPub_time())}));
                    }
                    this.picsHolder.commentNumView.setText(String.valueOf(news.getReview_count()));
                    break;
            }
        }
        return view;
    }

    /**
     * Swaps in the given list by reference and asks the list view to redraw; a null list shows
     * zero rows.
     */
    public void refrenshRead(List<NewsArticle> unReadNewsList) {
        this.newsList = unReadNewsList;
        notifyDataSetChanged();
    }

    /**
     * Holders cache the views looked up once per inflated row, so later binds skip findViewById;
     * each row type has its own holder class because their layouts hold different views.
     */
    private static class OneImgViewHolder {
        TextView commentNumView;
        ImageView commentNumImgView;
        TextView editorDateView;
        ImageView dividerView;
        RoundImageView imageView;
        TextView titleView;
        /**
         * Default title colors captured at inflation, used to undo the hot-color tint on rebind.
         */
        ColorStateList titleColors;

        private OneImgViewHolder() {
        }
    }

    private static class ThreeImgViewHolder {
        TextView commentNumView;
        ImageView commentNumImgView;
        TextView editorDateView;
        ImageView dividerView;
        ImageView img1View;
        ImageView img2View;
        ImageView img3View;
        LinearLayout imagesContainer;
        TextView titleView;

        private ThreeImgViewHolder() {
        }
    }

    private static class PicsViewHolder {
        TextView commentNumView;
        ImageView commentNumImgView;
        TextView editorDateView;
        ImageView dividerView;
        ImageViewViewAutoStretchRatio picView;
        TextView picsNumView;
        ImageView picsNumImgView;
        TextView titleView;

        private PicsViewHolder() {
        }
    }

    private static class ZeroImgViewHolder {
        TextView commentNumView;
        ImageView commentNumImgView;
        TextView editorDateView;
        ImageView dividerView;
        TextView titleView;

        private ZeroImgViewHolder() {
        }
    }
}
