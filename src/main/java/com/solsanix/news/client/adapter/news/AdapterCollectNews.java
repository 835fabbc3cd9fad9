/*
 * Fills ListView rows for a list of collected articles, with a separate layout and holder class
 * per display type. getView takes the row type from getItemViewType. On a fresh row it inflates
 * the layout and caches the child views in a holder stored as the row's tag, while a recycled row
 * hands back the holder it already carries. The second half of getView writes the article into
 * that holder: the title cleaned by StringUtil, a byline, the comment count and, for image rows,
 * images loaded through GlideUtil. SettingDBHelper is read on every bind for night dimming, image
 * hiding and title size, and refrenshRead and clearDataFromNewsList replace or empty the backing
 * list and notify the ListView.
 */
package com.solsanix.news.client.adapter.news;

import android.annotation.SuppressLint;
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
 * ListView adapter for collected articles. Each article's show type picks its row layout: 0 is
 * text only (also any type without a layout here), 1 has one image, 3 has three images, 4 is a
 * picture set. One holder field per layout is reassigned on every getView call before it is used.
 */
public class AdapterCollectNews extends BaseAdapter {

    ZeroHolder zeroHolder;
    OneHolder oneHolder;
    ThreeHolder threeHolder;
    PicsHolder picsHolder;
    private Context context;
    private List<NewsArticle> newsList;
    /**
     * Type of the row most recently bound. getView sets it once per call and both of its switches
     * read it, so the holder picked in the first switch is the one filled in the second.
     */
    private int currentShowType;
    private LayoutInflater mInflater;

    public AdapterCollectNews(Context context, List<NewsArticle> newsList) {
        super();
        this.context = context;
        // The list is held by reference, so clearDataFromNewsList also empties the caller's list,
        // and outside changes show up after the next notify.
        this.newsList = newsList;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Clears in place, then notifyDataSetInvalidated tells the ListView the old data is no longer
     * valid rather than just changed.
     */
    public void clearDataFromNewsList() {
        newsList.clear();
        this.notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null list; an index outside the list throws from List.get.
        return newsList == null ? null : newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it is not stable: after a removal every later row gets
        // a new id.
        return position;
    }

    /**
     * getItemViewType returns the show type (0, 1, 3 or 4, else 0), and ListView needs every type
     * to be below this count.
     */
    @Override
    public int getViewTypeCount() {

        return 6;
    }

    @Override
    public int getItemViewType(int position) {

        // Stays 0 when there is no list.
        int showType = 0;

        if (newsList != null) {
            // The cast is needed because getItem returns Object. For example, a raw show type of 2
            // reaches the return below and is reported as 0.
            showType = ((NewsArticle) getItem(position)).getShowtype();
        }
        // Show types without a layout here are listed as text-only rows (type 0).
        return showType == 1 || showType == 3 || showType == 4 ? showType : 0;
    }

    /**
     * Resources.getColor(int), used for the hot title color, is deprecated since API 23, which is
     * what the deprecation suppression covers.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Null only when the list is null; in that case nothing is bound and convertView is
        // returned as it came in.
        NewsArticle article = (NewsArticle) getItem(position);



        if (article != null) {
            // Stored in the field so the binding switch below uses the same type that picked the
            // holder.
            currentShowType = getItemViewType(position);
            // First use of a row. The matching layout is inflated with attachToRoot false because
            // the ListView attaches the row itself. Each child view is looked up once and kept in
            // the tag holder, so later binds skip findViewById.
            if (convertView == null) {
                switch (currentShowType) {
                    case 0:
                        zeroHolder = new ZeroHolder();
                        convertView = mInflater.inflate(R.layout.item_main_news_list_zero, parent, false);
                        zeroHolder.title = (TextView) convertView.findViewById(R.id.news_title);
                        zeroHolder.commentNum = (TextView) convertView.findViewById(R.id.news_comment_num);
                        zeroHolder.editorDate = (TextView) convertView.findViewById(R.id.news_editor_date);
                        zeroHolder.commentNumImg = (ImageView) convertView.findViewById(R.id.news_comment_num_img);
                        zeroHolder.divider = (ImageView) convertView.findViewById(R.id.imagedivider);
                        convertView.setTag(zeroHolder);
                        break;
                    case 1:
                        oneHolder = new OneHolder();
                        convertView = mInflater.inflate(R.layout.item_main_news_list_one, parent, false);
                        oneHolder.image = (RoundImageView) convertView.findViewById(R.id.news_picture);
                        oneHolder.title = (TextView) convertView.findViewById(R.id.news_title);
                        // The title's colors as inflated are saved so the bind step can restore
                        // them before deciding on the hot color.
                        oneHolder.titleColors = oneHolder.title.getTextColors();
                        oneHolder.commentNum = (TextView) convertView.findViewById(R.id.news_comment_num);
                        oneHolder.editorDate = (TextView) convertView.findViewById(R.id.news_editor_date);
                        oneHolder.commentNumImg = (ImageView) convertView.findViewById(R.id.news_comment_num_img);
                        oneHolder.divider = (ImageView) convertView.findViewById(R.id.imagedivider);
                        convertView.setTag(oneHolder);
                        break;
                    case 3:
                        threeHolder = new ThreeHolder();
                        convertView = mInflater.inflate(R.layout.item_main_news_list_three, parent, false);
                        threeHolder.contentImages = (LinearLayout) convertView.findViewById(R.id.news_content_images);
                        threeHolder.img1 = (ImageViewViewAutoStretchRatio) convertView.findViewById(R.id.news_img1);
                        threeHolder.img2 = (ImageViewViewAutoStretchRatio) convertView.findViewById(R.id.news_img2);
                        threeHolder.img3 = (ImageViewViewAutoStretchRatio) convertView.findViewById(R.id.news_img3);


                        threeHolder.title = (TextView) convertView.findViewById(R.id.news_title);
                        threeHolder.commentNum = (TextView) convertView.findViewById(R.id.news_comment_num);
                        threeHolder.editorDate = (TextView) convertView.findViewById(R.id.news_editor_date);
                        threeHolder.commentNumImg = (ImageView) convertView.findViewById(R.id.news_comment_num_img);
                        threeHolder.divider = (ImageView) convertView.findViewById(R.id.imagedivider);
                        convertView.setTag(threeHolder);
                        break;
                    case 4:
                        picsHolder = new PicsHolder();
                        convertView = mInflater.inflate(R.layout.item_main_news_list_pics, parent, false);
                        picsHolder.title = (TextView) convertView.findViewById(R.id.news_title);
                        picsHolder.picture = (ImageViewViewAutoStretchRatio) convertView.findViewById(R.id.news_picture);
                        picsHolder.editorDate = (TextView) convertView.findViewById(R.id.news_editor_date);
                        picsHolder.commentNum = (TextView) convertView.findViewById(R.id.news_comment_num);
                        picsHolder.commentNumImg = (ImageView) convertView.findViewById(R.id.news_comment_num_img);


                        picsHolder.picsNum = (TextView) convertView.findViewById(R.id.news_pics_num);
                        picsHolder.picsNumImg = (ImageView) convertView.findViewById(R.id.news_pics_num_img);
                        picsHolder.divider = (ImageView) convertView.findViewById(R.id.imagedivider);
                        convertView.setTag(picsHolder);
                        break;
                    default:
                        break;
                }
            } else {
                // A recycled view comes from the ListView's pool for this same view type, so the
                // tag cast matches the layout chosen when the row was created.
                switch (currentShowType) {
                    case 0:
                        zeroHolder = (ZeroHolder) convertView.getTag();
                        break;
                    case 1:
                        oneHolder = (OneHolder) convertView.getTag();
                        break;
                    case 3:
                        threeHolder = (ThreeHolder) convertView.getTag();
                        break;
                    case 4:
                        picsHolder = (PicsHolder) convertView.getTag();
                        break;
                }
            }

            switch (currentShowType) {
                case 0:

                    // Night theme dims the comment icon to alpha 200 out of 255. The else branch
                    // sets 255 again because a recycled row may still carry the dimmed value.
                    if (SettingDBHelper.getIsNightTheme()) {
                        zeroHolder.commentNumImg.setAlpha(200);
                    } else {
                        zeroHolder.commentNumImg.setAlpha(255);
                    }

                    // 1.设置标题
                    zeroHolder.title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));

                    // 2.作者和发表时间
                    if (!TextUtils.isEmpty(article.getEditor()) || article.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                        // Reached when the article has an editor, or when its source equals
                        // FinalData.NEWS_ORIGINAL_STR even without one; otherwise the else branch
                        // credits the source. Both fill the same string resource with a name and a
                        // short time. The time is formatted here with getShortTime1, while the
                        // image rows use getShortTime.
                        zeroHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date,
                                String.valueOf(article.getEditor()), DateUtil.getShortTime1(article.getPub_time())));
                    } else {
                        zeroHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date,
                                String.valueOf(article.getSource()), DateUtil.getShortTime1(article.getPub_time())));
                    }

                    // 3.评论数
                    zeroHolder.commentNum.setText(String.valueOf(article.getReview_count()));

                    // 4.字体大小
                    int size = Integer.parseInt(SettingDBHelper.getListTextSize());
                    // The text-size setting is stored as a string and must parse as an integer, or
                    // parseInt throws NumberFormatException. 0 gives 16sp, 1 gives 15sp and 2
                    // gives 13sp, since setTextSize(float) takes scaled pixels. Any other value
                    // leaves the size the row already had, which on a recycled row is the last
                    // size set.
                    switch (size) {
                        case 0:
                            // title
                            zeroHolder.title.setTextSize(16);
                            break;
                        case 1:
                            // title
                            zeroHolder.title.setTextSize(15);
                            break;
                        case 2:
                            // title
                            zeroHolder.title.setTextSize(13);
                            break;
                    }

                    break;

                case 1:

                    // Restores the saved colors first, so a row recycled from a hot article does
                    // not keep the hot title color for an ordinary one.
                    oneHolder.title.setTextColor(oneHolder.titleColors);
                    // In night theme the hot color is never applied, so every title keeps its
                    // default colors.
                    if (SettingDBHelper.getIsNightTheme()) {
                        oneHolder.image.setAlpha(200);
                        oneHolder.commentNumImg.setAlpha(200);
                    } else {
                        // 置顶和热点新闻
                        if (article.getTid() == 1 && article.getCid() == 0 && article.getFlag() == 4) {
                            // Only an article whose tid is 1, cid is 0 and flag is 4, all three at
                            // once, gets the hot title color.
                            oneHolder.title.setTextColor(context.getResources().getColor(R.color.news_list_title_hot_color));
                        }
                        oneHolder.image.setAlpha(255);
                        oneHolder.commentNumImg.setAlpha(255);
                    }

                    // 1.设置图片
                    if (!SettingDBHelper.getHideImage()) {
                        // Visibility is set back to VISIBLE on each bind, since a recycled row may
                        // have been hidden while the hide-image setting was on.
                        oneHolder.image.setVisibility(View.VISIBLE);
                        String imgs = article.getImgs();
                        if (imgs != null) {
                            // Only the first URL parsed from the image string is used; a null
                            // image string shows the default icon instead.
                            String url = HtmlImgParser.translateImg(imgs)[0];
                            GlideUtil.loadImg(context, url, oneHolder.image, R.drawable.list_item_icon_defualt);
                        } else {
                            oneHolder.image.setImageResource(R.drawable.list_item_icon_defualt);
                        }
                    } else {
                        // GONE rather than INVISIBLE, so the row gives up the image's space.
                        oneHolder.image.setVisibility(View.GONE);
                    }

                    // 2.设置标题
                    oneHolder.title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));

                    // 3.设置作者和发表时间
                    if (!TextUtils.isEmpty(article.getEditor()) || article.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                        oneHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date,
                                String.valueOf(article.getEditor()), DateUtil.getShortTime(article.getPub_time())));
                    } else {
                        oneHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date,
                                String.valueOf(article.getSource()), DateUtil.getShortTime(article.getPub_time())));
                    }

                    // 4.设置评论数
                    oneHolder.commentNum.setText(String.valueOf(article.getReview_count()));

                    // 5.设置字体大小
                    int oneSize = Integer.parseInt(SettingDBHelper.getListTextSize());
                    switch (oneSize) {
                        case 0:
                            // title
                            oneHolder.title.setTextSize(16);
                            break;
                        case 1:
                            // title
                            oneHolder.title.setTextSize(15);
                            break;
                        case 2:
                            // title
                            oneHolder.title.setTextSize(13);
                            break;
                    }

                    break;

                case 3:

                    // All three slots and the comment icon are dimmed or restored together, so a
                    // recycled row never mixes alpha values.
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

                    // 1.设置图片数组
                    if (!SettingDBHelper.getHideImage()) {
                        // The whole strip is toggled as one container; the three slots are not
                        // hidden separately.
                        threeHolder.contentImages.setVisibility(View.VISIBLE);
                        if (article.getImgs() != null) {
                            String[] urls = HtmlImgParser.translateImg(article.getImgs());
                            // i counts every entry, empty ones included, so entry n always goes to
                            // slot n+1. Entries after the third are ignored, and an empty entry
                            // leaves its slot with the placeholder.
                            threeHolder.img1.setImageResource(R.drawable.list_item_icon_defualt);
                            threeHolder.img2.setImageResource(R.drawable.list_item_icon_defualt);
                            threeHolder.img3.setImageResource(R.drawable.list_item_icon_defualt);
                            // Example: urls {a, "", c, d} load a into img1, leave img2 on the
                            // placeholder set above, load c into img3 and never use d.
                            int i = 0;
                            for (String url : urls) {
                                if (!TextUtils.isEmpty(url)) {
                                    switch (i) {
                                        case 0:
                                            GlideUtil.loadImg(context, url, threeHolder.img1, R.drawable.list_item_icon_defualt);
                                            break;
                                        case 1:
                                            GlideUtil.loadImg(context, url, threeHolder.img2, R.drawable.list_item_icon_defualt);
                                            break;
                                        case 2:
                                            GlideUtil.loadImg(context, url, threeHolder.img3, R.drawable.list_item_icon_defualt);
                                            break;
                                    }
                                }
                                i++;
                            }
                        } else {
                            // With no image string, all three slots show the default icon.
                            threeHolder.img1.setImageResource(R.drawable.list_item_icon_defualt);
                            threeHolder.img2.setImageResource(R.drawable.list_item_icon_defualt);
                            threeHolder.img3.setImageResource(R.drawable.list_item_icon_defualt);
                        }

                    } else {
                        // Hiding the container removes all three images at once, and the image
                        // string is not parsed at all in that case.
                        threeHolder.contentImages.setVisibility(View.GONE);
                    }


                    // set title
                    threeHolder.title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));

                    // 2.设置作者和发表时间
                    if (!TextUtils.isEmpty(article.getEditor()) || article.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                        threeHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date,
                                String.valueOf(article.getEditor()), DateUtil.getShortTime(article.getPub_time())));
                    } else {
                        threeHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date,
                                String.valueOf(article.getSource()), DateUtil.getShortTime(article.getPub_time())));
                    }

                    // 3.设置评论数
                    threeHolder.commentNum.setText(String.valueOf(article.getReview_count()));

                    // 4.设置字体大小
                    int threeSize = Integer.parseInt(SettingDBHelper.getListTextSize());
                    switch (threeSize) {
                        case 0:
                            // title
                            threeHolder.title.setTextSize(16);
                            break;
                        case 1:
                            // title
                            threeHolder.title.setTextSize(15);
                            break;
                        case 2:
                            // title
                            threeHolder.title.setTextSize(13);
                            break;
                    }

                    break;

                // Picture-set rows apply no night dimming and no title size. Their image, title,
                // byline and count follow the same rules as the one-image row.
                case 4:

                    // 1.设置图片
                    if (!SettingDBHelper.getHideImage()) {
                        picsHolder.picture.setVisibility(View.VISIBLE);
                        if (article.getImgs() != null) {
                            // The first parsed URL stands for the whole set.
                            String url = HtmlImgParser.translateImg(article.getImgs())[0];
                            GlideUtil.loadImg(context, url, picsHolder.picture, R.drawable.list_item_icon_defualt);
                        } else {
                            picsHolder.picture.setImageResource(R.drawable.list_item_icon_defualt);
                        }
                    } else {
                        picsHolder.picture.setVisibility(View.GONE);
                    }

                    // 2.设置标题
                    picsHolder.title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));

                    // 3.设置作者和发表时间
                    if (!TextUtils.isEmpty(article.getEditor()) || article.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                        picsHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date,
                                String.valueOf(article.getEditor()), DateUtil.getShortTime(article.getPub_time())));
                    } else {
                        picsHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date,
                                String.valueOf(article.getSource()), DateUtil.getShortTime(article.getPub_time())));
                    }

                    // 4.设置评论数
                    picsHolder.commentNum.setText(String.valueOf(article.getReview_count()));

                    break;
            }
        }


        return convertView;

    }

    /**
     * Replaces the list reference rather than copying it, then notifyDataSetChanged redraws the
     * visible rows from the new list.
     */
    public void refrenshRead(List<NewsArticle> mData) {
        this.newsList = mData;
        notifyDataSetChanged();
    }

    /**
     * Holders are static nested classes, so they keep references only to the row's views and not
     * to the adapter.
     */
    private static class ZeroHolder {
        TextView title;
        TextView commentNum;
        TextView editorDate;
        ImageView commentNumImg;
        ImageView divider;// 分隔线
    }

    private static class OneHolder {
        RoundImageView image;
        TextView title;
        /**
         * Colors captured at inflate time, used to reset the title on each bind.
         */
        ColorStateList titleColors;
        TextView commentNum;
        TextView editorDate;
        ImageView commentNumImg;
        ImageView divider;// 分隔线
    }

    private static class ThreeHolder {
        LinearLayout contentImages;
        ImageViewViewAutoStretchRatio img1;
        ImageViewViewAutoStretchRatio img2;
        ImageViewViewAutoStretchRatio img3;
        TextView title;
        TextView commentNum;
        TextView editorDate;
        ImageView commentNumImg;
        ImageView divider;// 分隔线
    }

    private static class PicsHolder {
        TextView title;
        TextView commentNum;
        TextView editorDate;
        ImageViewViewAutoStretchRatio picture;
        ImageView commentNumImg;
        TextView picsNum;
        ImageView picsNumImg;
        ImageView divider;
    }
}
