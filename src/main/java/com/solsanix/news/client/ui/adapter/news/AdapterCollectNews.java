/*
 * Binds favourited news articles to list rows, using one of four layouts per row. getItemViewType
 * reduces each article's show type to 0, 1, 3 or 4. getView inflates that layout once per recycled
 * row and stores a holder in the view's tag. On later calls it fetches the holder and rebinds the
 * title, the source or editor with the date, the review count, images, night-theme dimming and the
 * title size setting. The holder and type fields are scratch state that is overwritten on each
 * getView call. The list is kept by reference: clearDataFromNewsList empties the caller's list,
 * while refrenshRead swaps in another.
 */
package com.solsanix.news.client.ui.adapter.news;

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
import com.solsanix.news.client.db.SettingDBHelper;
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
 * Favourites list adapter. The layout is picked by the article's show type: 0 no image, 1 one
 * image, 3 three images, 4 picture set; any other show type takes the layout of 0.
 */
public class AdapterCollectNews extends BaseAdapter {

    /**
     * Used for image loading and for the hot title colour.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<NewsArticle> newsList;
    /**
     * View type of the row being bound; it is set at the start of each getView and read only
     * within that call.
     */
    private int currentShowType;

    /**
     * The last holder created or fetched for each layout; each is reassigned on every bind, so it
     * only describes the row currently being bound.
     */
    ZeroImageViewHolder zeroImageHolder;
    OneImageViewHolder oneImageHolder;
    ThreeImagesViewHolder threeImageHolder;
    PicsViewHolder picsHolder;

    public AdapterCollectNews(Context context, List<NewsArticle> newsList) {
        this.context = context;
        this.newsList = newsList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 清空数据
     */
    public void clearDataFromNewsList() {
        // Clears the list the caller passed in, not a copy, then tells the list its data is
        // invalid.
        newsList.clear();
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList == null ? null : newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so an id does not stay with an article if the list order
        // changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every value from getItemViewType to be below this count. The largest in
        // use is 4, so 6 is enough, and types 2 and 5 are never returned.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the show type itself, so a recycled convertView always comes from the
        // same layout. This is what lets the getTag casts below match the holder class. Show
        // types without a layout here are listed as text-only rows, type 0.
        int type = newsList == null ? 0 : ((NewsArticle) getItem(position)).getShowtype();
        return type == 1 || type == 3 || type == 4 ? type : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsArticle currentArticle = (NewsArticle) getItem(position);

        // For a null article nothing is bound, and convertView is returned as it came.
        if (currentArticle != null) {
            currentShowType = getItemViewType(position);
            // Inflation path: each branch looks up its layout's views once and keeps them in a
            // holder set as the view's tag, so later binds skip findViewById.
            if (convertView == null) {
                if (currentShowType == 0) {
                    zeroImageHolder = new ZeroImageViewHolder();
                    convertView = inflater.inflate(R.layout.item_main_news_list_zero, parent, false);
                    zeroImageHolder.title = convertView.findViewById(R.id.news_title);
                    zeroImageHolder.commentNum = convertView.findViewById(R.id.news_comment_num);
                    zeroImageHolder.editorDate = convertView.findViewById(R.id.news_editor_date);
                    zeroImageHolder.commentNumImg = convertView.findViewById(R.id.news_comment_num_img);
                    zeroImageHolder.divider = convertView.findViewById(R.id.imagedivider);
                    convertView.setTag(zeroImageHolder);
                } else if (currentShowType == 1) {
                    oneImageHolder = new OneImageViewHolder();
                    convertView = inflater.inflate(R.layout.item_main_news_list_one, parent, false);
                    oneImageHolder.image1 = convertView.findViewById(R.id.news_images1);
                    oneImageHolder.title = convertView.findViewById(R.id.news_title);
                    // Captures the layout's own title colours so each bind can restore them before
                    // the hot-colour rule may change them.
                    oneImageHolder.titleColors = oneImageHolder.title.getTextColors();
                    oneImageHolder.commentNum = convertView.findViewById(R.id.news_comment_num);
                    oneImageHolder.editorDate = convertView.findViewById(R.id.news_editor_date);
                    oneImageHolder.commentNumImg = convertView.findViewById(R.id.news_comment_num_img);
                    oneImageHolder.divider = convertView.findViewById(R.id.imagedivider);
                    convertView.setTag(oneImageHolder);
                } else if (currentShowType == 3) {
                    threeImageHolder = new ThreeImagesViewHolder();
                    convertView = inflater.inflate(R.layout.item_main_news_list_three, parent, false);
                    threeImageHolder.contentImages = convertView.findViewById(R.id.news_content_images);
                    threeImageHolder.img1 = convertView.findViewById(R.id.news_img1);
                    threeImageHolder.img2 = convertView.findViewById(R.id.news_img2);
                    threeImageHolder.img3 = convertView.findViewById(R.id.news_img3);
                    threeImageHolder.title = convertView.findViewById(R.id.news_title);
                    threeImageHolder.commentNum = convertView.findViewById(R.id.news_comment_num);
                    threeImageHolder.editorDate = convertView.findViewById(R.id.news_editor_date);
                    threeImageHolder.commentNumImg = convertView.findViewById(R.id.news_comment_num_img);
                    threeImageHolder.divider = convertView.findViewById(R.id.imagedivider);
                    convertView.setTag(threeImageHolder);
                } else if (currentShowType == 4) {
                    picsHolder = new PicsViewHolder();
                    convertView = inflater.inflate(R.layout.item_main_news_list_pics, parent, false);
                    picsHolder.title = convertView.findViewById(R.id.news_title);
                    picsHolder.image1 = convertView.findViewById(R.id.news_images1);
                    picsHolder.editorDate = convertView.findViewById(R.id.news_editor_date);
                    picsHolder.commentNum = convertView.findViewById(R.id.news_comment_num);
                    picsHolder.commentNumImg = convertView.findViewById(R.id.news_comment_num_img);
                    picsHolder.picsNum = convertView.findViewById(R.id.news_pics_num);
                    picsHolder.picsNumImg = convertView.findViewById(R.id.news_pics_num_img);
                    picsHolder.divider = convertView.findViewById(R.id.imagedivider);
                    convertView.setTag(picsHolder);
                }
            } else {
                // Recycled path: the tag cast matches because a recycled view only comes back for
                // the same view type.
                if (currentShowType == 0) {
                    zeroImageHolder = (ZeroImageViewHolder) convertView.getTag();
                } else if (currentShowType == 1) {
                    oneImageHolder = (OneImageViewHolder) convertView.getTag();
                } else if (currentShowType == 3) {
                    threeImageHolder = (ThreeImagesViewHolder) convertView.getTag();
                } else if (currentShowType == 4) {
                    picsHolder = (PicsViewHolder) convertView.getTag();
                }
            }

            //fill in
            if (currentShowType == 0) {//zero image
                // Night theme dims the comment icon to 200 of 255. The day branch resets it to 255
                // because a recycled row may still carry the night value.
                if (SettingDBHelper.getIsNightTheme()) {
                    zeroImageHolder.commentNumImg.setAlpha(200);
                } else {
                    zeroImageHolder.commentNumImg.setAlpha(255);
                }
                // The title passes through ToDBC first and stringFilter second.
                zeroImageHolder.title.setText(StringUtil.stringFilter(StringUtil.ToDBC(currentArticle.getTitle()))); //过滤半角、全角特殊字符
                // The source is shown when the editor is empty and the source differs from
                // NEWS_ORIGINAL_STR; otherwise the editor is shown. Either one fills the
                // news_list_item_editor_date format with the publish time, which this layout
                // formats with getShortTime1 and the other layouts with getShortTime.
                if (TextUtils.isEmpty(currentArticle.getEditor()) && !currentArticle.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                    zeroImageHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(currentArticle.getSource()), DateUtil.getShortTime1(currentArticle.getPub_time())));
                } else {
                    zeroImageHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(currentArticle.getEditor()), DateUtil.getShortTime1(currentArticle.getPub_time())));
                }
                zeroImageHolder.commentNum.setText(String.valueOf(currentArticle.getReview_count()));
                // The list text size setting is a numeric string: 0, 1 and 2 give 16, 15 and 13
                // sp. Any other number leaves the size as the layout or an earlier bind set it,
                // and a non-numeric value makes parseInt throw.
                switch (Integer.parseInt(SettingDBHelper.getListTextSize())) {
                    case 0:
                        zeroImageHolder.title.setTextSize(16);
                        break;
                    case 1:
                        zeroImageHolder.title.setTextSize(15);
                        break;
                    case 2:
                        zeroImageHolder.title.setTextSize(13);
                        break;
                    default:
                        break;
                }
            } else if (currentShowType == 1) {// one image
                // Restores the captured colours first, so a hot-coloured title does not carry over
                // to the next article bound into this recycled row.
                oneImageHolder.title.setTextColor(oneImageHolder.titleColors);
                if (SettingDBHelper.getIsNightTheme()) {
                    oneImageHolder.image1.setAlpha(200);
                    oneImageHolder.commentNumImg.setAlpha(200);
                } else {
                    // The hot colour applies only in day theme, and only when tid is 1, cid is 0
                    // and flag is 4 together.
                    if (currentArticle.getTid() == 1 && currentArticle.getCid() == 0 && currentArticle.getFlag() == 4) {
                        oneImageHolder.title.setTextColor(context.getResources().getColor(R.color.news_list_title_hot_color));
                    }
                    oneImageHolder.image1.setAlpha(255);
                    oneImageHolder.commentNumImg.setAlpha(255);
                }
                // With the hide-image setting on, the image is taken out of the layout. Otherwise
                // it is made VISIBLE again, since a recycled row may have been hidden.
                if (!SettingDBHelper.getHideImage()) {
                    oneImageHolder.image1.setVisibility(View.VISIBLE);
                    if (currentArticle.getImgs() != null) {
                        // Only the first entry that translateImg parses from the imgs field
                        // becomes the thumbnail.
                        String topic_image = HtmlImgParser.translateImg(currentArticle.getImgs())[0]; //第一张缩略图
                        GlideUtil.loadImg(context, topic_image, oneImageHolder.image1, R.drawable.list_item_icon_defualt);
                    } else {
                        // Without an imgs field the default icon is set, so the previous row's
                        // picture does not remain.
                        oneImageHolder.image1.setImageResource(R.drawable.list_item_icon_defualt);
                    }
                } else {
                    oneImageHolder.image1.setVisibility(View.GONE);
                }
                oneImageHolder.title.setText(StringUtil.stringFilter(StringUtil.ToDBC(currentArticle.getTitle())));//过滤半角、全角特殊字符

                if (TextUtils.isEmpty(currentArticle.getEditor()) && !currentArticle.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                    oneImageHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(currentArticle.getSource()), DateUtil.getShortTime(currentArticle.getPub_time())));
                } else {
                    oneImageHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(currentArticle.getEditor()), DateUtil.getShortTime(currentArticle.getPub_time())));
                }

                oneImageHolder.commentNum.setText(String.valueOf(currentArticle.getReview_count()));

                // Same size mapping as the text-only layout.
                switch (Integer.parseInt(SettingDBHelper.getListTextSize())) {
                    case 0:
                        oneImageHolder.title.setTextSize(16);
                        break;
                    case 1:
                        oneImageHolder.title.setTextSize(15);
                        break;
                    case 2:
                        oneImageHolder.title.setTextSize(13);
                        break;
                    default:
                        break;
                }
            } else if (currentShowType == 3) {//three images
                // All three thumbnails and the comment icon share the night dimming and the day
                // reset.
                if (SettingDBHelper.getIsNightTheme()) {
                    threeImageHolder.img1.setAlpha(200);
                    threeImageHolder.img2.setAlpha(200);
                    threeImageHolder.img3.setAlpha(200);
                    threeImageHolder.commentNumImg.setAlpha(200);
                } else {
                    threeImageHolder.img1.setAlpha(255);
                    threeImageHolder.img2.setAlpha(255);
                    threeImageHolder.img3.setAlpha(255);
                    threeImageHolder.commentNumImg.setAlpha(255);
                }
                // contentImages holds all three thumbnails, so its visibility shows or hides them
                // together.
                if (!SettingDBHelper.getHideImage()) {
                    threeImageHolder.contentImages.setVisibility(View.VISIBLE);
                    if (currentArticle.getImgs() != null) {
                        String[] topic_images = HtmlImgParser.translateImg(currentArticle.getImgs()); //缩略图
                        // i advances even for empty entries, so image k always lands in slot k.
                        // Example: ["a","","c"] loads a into img1 and c into img3, and leaves img2
                        // with the placeholder. Entries past the third are ignored.
                        threeImageHolder.img1.setImageResource(R.drawable.list_item_icon_defualt);
                        threeImageHolder.img2.setImageResource(R.drawable.list_item_icon_defualt);
                        threeImageHolder.img3.setImageResource(R.drawable.list_item_icon_defualt);
                        int i = 0;
                        for (String topicLogo : topic_images) {
                            if (!TextUtils.isEmpty(topicLogo)) {
                                switch (i) {
                                    case 0:
                                        GlideUtil.loadImg(context, topicLogo, threeImageHolder.img1, R.drawable.list_item_icon_defualt);
                                        break;
                                    case 1:
                                        GlideUtil.loadImg(context, topicLogo, threeImageHolder.img2, R.drawable.list_item_icon_defualt);
                                        break;
                                    case 2:
                                        GlideUtil.loadImg(context, topicLogo, threeImageHolder.img3, R.drawable.list_item_icon_defualt);
                                        break;
                                }
                            }
                            i++;
                        }
                    } else {
                        // Without an imgs field every slot gets the placeholder.
                        threeImageHolder.img1.setImageResource(R.drawable.list_item_icon_defualt);
                        threeImageHolder.img2.setImageResource(R.drawable.list_item_icon_defualt);
                        threeImageHolder.img3.setImageResource(R.drawable.list_item_icon_defualt);
                    }
                } else {
                    threeImageHolder.contentImages.setVisibility(View.GONE);
                }
                threeImageHolder.title.setText(StringUtil.stringFilter(StringUtil.ToDBC(currentArticle.getTitle())));//过滤半角、全角特殊字符

                //编辑为空且来源不是原创时用来源字段，否则用编辑字段
                if (TextUtils.isEmpty(currentArticle.getEditor()) && !currentArticle.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                    threeImageHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(currentArticle.getSource()), DateUtil.getShortTime(currentArticle.getPub_time())));
                } else {
                    threeImageHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(currentArticle.getEditor()), DateUtil.getShortTime(currentArticle.getPub_time())));
                }
                threeImageHolder.commentNum.setText(String.valueOf(currentArticle.getReview_count()));

                switch (Integer.parseInt(SettingDBHelper.getListTextSize())) {
                    case 0:
                        threeImageHolder.title.setTextSize(16);
                        break;
                    case 1:
                        threeImageHolder.title.setTextSize(15);
                        break;
                    case 2:
                        threeImageHolder.title.setTextSize(13);
                        break;
                    default:
                        break;
                }
            } else if (currentShowType == 4) {//pics
                // Picture-set rows skip the night dimming and the title size setting. The cover
                // image, title, byline and review count are bound the same way as in the one-image
                // layout.
                if (!SettingDBHelper.getHideImage()) {
                    picsHolder.image1.setVisibility(View.VISIBLE);
                    if (currentArticle.getImgs() != null) {
                        String topic_image = HtmlImgParser.translateImg(currentArticle.getImgs())[0]; //第一张缩略图
                        GlideUtil.loadImg(context, topic_image, picsHolder.image1, R.drawable.list_item_icon_defualt);
                    } else {
                        picsHolder.image1.setImageResource(R.drawable.list_item_icon_defualt);
                    }
                } else {
                    picsHolder.image1.setVisibility(View.GONE);
                }
                picsHolder.title.setText(StringUtil.stringFilter(StringUtil.ToDBC(currentArticle.getTitle())));//过滤半角、全角特殊字符

                if (TextUtils.isEmpty(currentArticle.getEditor()) && !currentArticle.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
                    picsHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(currentArticle.getSource()), DateUtil.getShortTime(currentArticle.getPub_time())));
                } else {
                    picsHolder.editorDate.setText(NewsApplication.sAppContext.getResources().getString(R.string.news_list_item_editor_date, String.valueOf(currentArticle.getEditor()), DateUtil.getShortTime(currentArticle.getPub_time())));
                }
                picsHolder.commentNum.setText(String.valueOf(currentArticle.getReview_count()));
            }
        }
        // For a recycled row this is the same view with its holder refilled; for a new row it is
        // the freshly inflated layout.
        return convertView;
    }

    /**
     * zero pic
     * 没图样式
     */
    private static class ZeroImageViewHolder {
        TextView title;

        TextView commentNum;
        TextView editorDate;
        ImageView commentNumImg;
        ImageView divider;
    }

    /**
     * one pic
     * 常规列表样式
     */
    private static class OneImageViewHolder {
        RoundImageView image1;
        TextView title;
        ColorStateList titleColors;
        TextView commentNum;
        TextView editorDate;
        ImageView commentNumImg;
        ImageView divider;
    }

    /**
     * three pic
     * 三张图样式
     */
    private static class ThreeImagesViewHolder {
        LinearLayout contentImages;
        ImageViewViewAutoStretchRatio img1;
        ImageViewViewAutoStretchRatio img2;
        ImageViewViewAutoStretchRatio img3;
        TextView title;
        TextView commentNum;
        TextView editorDate;
        ImageView commentNumImg;
        ImageView divider;
    }

    /**
     * pics
     * 组图样式
     */
    private static class PicsViewHolder {
        TextView title;
        ImageViewViewAutoStretchRatio image1;
        TextView commentNum;
        TextView editorDate;
        ImageView commentNumImg;
        ImageView divider;
        TextView picsNum;
        ImageView picsNumImg;
    }

    /**
     * 阅读后刷新数据
     */
    public void refrenshRead(List<NewsArticle> list) {
        this.newsList = list;
        notifyDataSetChanged();
    }
}
