/*
 * Supplies a ListView with one row per saved NewsArticle and picks one of four row layouts from
 * the article's showtype. getItemViewType reduces the showtype to 0, 1, 3 or 4. For a new row,
 * getView inflates the layout and tags it with a holder; for a recycled row, it reads the holder
 * back from the tag. It then binds the title, the editor-or-source and date line, the review count
 * and the images. Settings are read on every bind, so a night theme, hidden images or a new text
 * size show up on the next redraw.
 */
package com.solsanix.news.client.ui.adapter;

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

public class AdapterCollectNews extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Type of the row being bound in the current getView call. It is set again at the start of
	 * each call, so it means nothing between calls.
	 */
	private int viewType;
	private Context context;
	private List<NewsArticle> newsList;
	/**
	 * Scratch holders. Each getView call sets the one for its row type, either new or read from
	 * the recycled view's tag, and reads only that one during the call.
	 */
	OneViewHolder oneHolder;
	ZeroViewHolder zeroHolder;
	ThreeViewHolder threeHolder;
	PicsViewHolder picsHolder;

	/**
	 * The caller's list is kept by reference, not copied, so later changes to it appear after a
	 * notify call.
	 */
	public AdapterCollectNews(Context context2, List<NewsArticle> list) {
		this.context = context2;
		this.newsList = list;
		inflater = LayoutInflater.from(context2);
	}

	/**
	 * Empties the held list in place, which also empties the caller's list while it is still the
	 * one held. The list must be non-null. notifyDataSetInvalidated tells the ListView the old
	 * rows are no longer valid.
	 */
	public void clearDataFromNewsList() {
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
		// Ids are only positions, so they do not stay with an article when items are added or
		// removed.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The ListView needs every value from getItemViewType to be in 0..5; it reports 0, 1, 3
		// or 4.
		return 6;
	}

	@Override
	public int getItemViewType(int position) {
		// Gives the same type getView switches on, so a recycled convertView always comes from a
		// row with the same showtype. Showtypes without a layout here are listed as text-only
		// rows, type 0.
		int type = newsList == null ? 0 : ((NewsArticle) getItem(position))
				.getShowtype();
		// For example, showtype 2 or 5 gives 0 and uses the text-only layout, while showtype 3
		// stays 3.
		return type == 1 || type == 3 || type == 4 ? type : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Null only when newsList is null; no row is built or bound then.
		NewsArticle item = (NewsArticle) getItem(position);
		if (item != null) {
			viewType = getItemViewType(position);
			// A new row is inflated and its holder stored as the tag. viewType is 0, 1, 3 or 4.
			if (convertView == null) {
				switch (viewType) {
				case 0:
					zeroHolder = new ZeroViewHolder();
					convertView = inflater.inflate(
							R.layout.item_main_news_list_zero, parent, false);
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
					convertView.setTag(zeroHolder);
					break;
				case 1:
					oneHolder = new OneViewHolder();
					convertView = inflater.inflate(
							R.layout.item_main_news_list_one, parent, false);
					oneHolder.image = (RoundImageView) convertView
							.findViewById(R.id.news_images1);
					oneHolder.title = (TextView) convertView
							.findViewById(R.id.news_title);
					// Keeps the layout's own title colors so each bind can restore them first;
					// otherwise the hot-news color would stay on a recycled row.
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
					break;

				case 3:
					threeHolder = new ThreeViewHolder();
					convertView = inflater.inflate(
							R.layout.item_main_news_list_three, parent, false);
					threeHolder.contentImages = (LinearLayout) convertView
							.findViewById(R.id.news_content_images);
					threeHolder.img1 = (ImageView) convertView
							.findViewById(R.id.news_img1);
					threeHolder.img2 = (ImageView) convertView
							.findViewById(R.id.news_img2);
					threeHolder.img3 = (ImageView) convertView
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
					break;
				case 4:
					picsHolder = new PicsViewHolder();
					convertView = inflater.inflate(
							R.layout.item_main_news_list_pics, parent, false);
					picsHolder.title = (TextView) convertView
							.findViewById(R.id.news_title);
					picsHolder.image1 = (ImageViewViewAutoStretchRatio) convertView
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
					break;
				}
			} else {
				// Reuse is only valid because getItemViewType matches viewType. A recycled view's
				// tag is then always the holder class for this type.
				switch (viewType) {
				case 0:
					zeroHolder = (ZeroViewHolder) convertView.getTag();
					break;
				case 1:
					oneHolder = (OneViewHolder) convertView.getTag();
					break;
				case 3:
					threeHolder = (ThreeViewHolder) convertView.getTag();
					break;
				case 4:
					picsHolder = (PicsViewHolder) convertView.getTag();
					break;
				}
			}
			// This binding runs for new and recycled rows alike, so each value a row shows is set
			// again here.
			switch (viewType) {
			case 0:
				// Night theme dims the icon to alpha 200 out of 255. The day branch sets it back
				// to 255 so a recycled row does not stay dimmed.
				if (SettingDBHelper.getIsNightTheme()) {
					zeroHolder.commentNumImg.setAlpha(200);
				} else {
					zeroHolder.commentNumImg.setAlpha(255);
				}

				zeroHolder.title.setText(StringUtil
						.stringFilter(StringUtil.ToDBC(item.getTitle())));
				// The editor, or an empty string, is shown when an editor is set or the source
				// equals NEWS_ORIGINAL_STR; otherwise the source is shown. When the editor is
				// empty, getSource must be non-null because equals is called on it. Example: empty
				// editor and source "X" that is not the constant gives "X" with the short date.
				if (!TextUtils.isEmpty(item.getEditor())||item.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
					zeroHolder.editorDate
							.setText(NewsApplication.sAppContext.getResources()
									.getString(R.string.news_list_item_editor_date,
											TextUtils.isEmpty(item.getEditor()) ? "" : item.getEditor(),
											DateUtil.getShortTime(item.getPub_time())));
				} else {
					zeroHolder.editorDate
							.setText(NewsApplication.sAppContext.getResources()
									.getString(R.string.news_list_item_editor_date,
											String.valueOf(item.getSource()),
											DateUtil.getShortTime(item.getPub_time())));
				}
				zeroHolder.commentNum.setText(String.valueOf(item
						.getReview_count()));
				// The stored setting must parse as an integer. 0, 1 and 2 map to 16, 15 and 13 sp;
				// any other value leaves the size the view already had.
				switch (Integer.parseInt(SettingDBHelper.getListTextSize())) {
				case 0:
					zeroHolder.title.setTextSize(16);
					break;
				case 1:
					zeroHolder.title.setTextSize(15);
					break;
				case 2:
					zeroHolder.title.setTextSize(13);
					break;
				}

				break;
			case 1:
				// Restored before the theme check, so only a day-theme article matching the three
				// ids ends up with the hot color.
				oneHolder.title.setTextColor(oneHolder.titleColors);
				if (SettingDBHelper.getIsNightTheme()) {
					oneHolder.image.setAlpha(200);
					oneHolder.commentNumImg.setAlpha(200);
				} else {
					if (item.getTid() == 1 && item.getCid() == 0 && item.getFlag() ==4) { //热门新闻标题变色
						oneHolder.title.setTextColor(context.getResources().getColor(R.color.news_list_title_hot_color));
					}
					oneHolder.image.setAlpha(255);
					oneHolder.commentNumImg.setAlpha(255);
				}

				// Made visible again on each bind because a recycled row may have had the image
				// hidden.
				if (!SettingDBHelper.getHideImage()) {
					oneHolder.image.setVisibility(View.VISIBLE);
					if (item.getImgs() != null) {
						// Only the first entry from translateImg is used, so the parsed array must
						// hold at least one URL.
						String url = HtmlImgParser.translateImg(item.getImgs())[0];
						GlideUtil.loadImg(context, url, oneHolder.image, R.drawable.list_item_icon_defualt);
					} else {
						oneHolder.image
								.setImageResource(R.drawable.list_item_icon_defualt);
					}
				} else {
					oneHolder.image.setVisibility(View.GONE);
				}

				oneHolder.title.setText(StringUtil
						.stringFilter(StringUtil.ToDBC(item.getTitle())));
				if (!TextUtils.isEmpty(item.getEditor())||item.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
					oneHolder.editorDate
							.setText(NewsApplication.sAppContext.getResources()
									.getString(R.string.news_list_item_editor_date,
											TextUtils.isEmpty(item.getEditor()) ? "" : item.getEditor(),
											DateUtil.getShortTime(item.getPub_time())));
				} else {
					oneHolder.editorDate
							.setText(NewsApplication.sAppContext.getResources()
									.getString(R.string.news_list_item_editor_date,
											String.valueOf(item.getSource()),
											DateUtil.getShortTime(item.getPub_time())));
				}
				oneHolder.commentNum.setText(String.valueOf(item
						.getReview_count()));
				switch (Integer.parseInt(SettingDBHelper.getListTextSize())) {
				case 0:
					oneHolder.title.setTextSize(16);
					break;
				case 1:
					oneHolder.title.setTextSize(15);
					break;
				case 2:
					oneHolder.title.setTextSize(13);
					break;
				}
				break;
			case 3:
				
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
					if (item.getImgs() != null) {
						String[] urls = HtmlImgParser
								.translateImg(item.getImgs());
						// All three slots are reset first, so a recycled row whose new article has
						// fewer URLs keeps no earlier image.
						threeHolder.img1.setImageResource(R.drawable.list_item_icon_defualt);
						threeHolder.img2.setImageResource(R.drawable.list_item_icon_defualt);
						threeHolder.img3.setImageResource(R.drawable.list_item_icon_defualt);
						int index = 0;
						// index counts every entry, empty ones included, so each URL keeps its
						// slot. For [a, "", b, c], a goes to img1, img2 keeps the default icon, b
						// goes to img3 and c is dropped.
						for (String url : urls) {
							if (!TextUtils.isEmpty(url)) {
								switch (index) {
								case 0:
									GlideUtil.loadImg(context, url, threeHolder.img1, R.drawable.list_item_icon_defualt);
									break;
								case 1:
									GlideUtil.loadImg(context, url, threeHolder.img2, R.drawable.list_item_icon_defualt);
									break;
								case 2:
									GlideUtil.loadImg(context, url, threeHolder.img3, R.drawable.list_item_icon_defualt);
									break;
								default:
									break;
								}
							}
							index++;
						}
					} else {
						threeHolder.img1
								.setImageResource(R.drawable.list_item_icon_defualt);
						threeHolder.img2
								.setImageResource(R.drawable.list_item_icon_defualt);
						threeHolder.img3
								.setImageResource(R.drawable.list_item_icon_defualt);

					}
				} else {
					threeHolder.contentImages.setVisibility(View.GONE);
				}

				threeHolder.title.setText(StringUtil.stringFilter(StringUtil
						.ToDBC(item.getTitle())));
				if (!TextUtils.isEmpty(item.getEditor()) || item.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
					threeHolder.editorDate
							.setText(NewsApplication.sAppContext.getResources()
									.getString(R.string.news_list_item_editor_date,
											TextUtils.isEmpty(item.getEditor()) ? "" : item.getEditor(),
											DateUtil.getShortTime(item.getPub_time())));
				} else {
					threeHolder.editorDate
							.setText(NewsApplication.sAppContext.getResources()
									.getString(R.string.news_list_item_editor_date,
											String.valueOf(item.getSource()),
											DateUtil.getShortTime(item.getPub_time())));
				}
				threeHolder.commentNum.setText(String.valueOf(item
						.getReview_count()));
				switch (Integer.parseInt(SettingDBHelper.getListTextSize())) {
				case 0:
					threeHolder.title.setTextSize(16);
					break;
				case 1:
					threeHolder.title.setTextSize(15);
					break;
				case 2:
					threeHolder.title.setTextSize(13);
					break;
				}
				break;
			case 4:
				// Picture rows set no night alpha, text size or hide-image state, and picsNum is
				// not bound here, so these keep what the layout or an earlier type-4 bind gave
				// them.
				picsHolder.title.setText(StringUtil.stringFilter(StringUtil
						.ToDBC(item.getTitle())));
				if (!TextUtils.isEmpty(item.getEditor()) || item.getSource().equals(FinalData.NEWS_ORIGINAL_STR)) {
					picsHolder.editorDate
							.setText(NewsApplication.sAppContext.getResources()
									.getString(R.string.news_list_item_editor_date,
											TextUtils.isEmpty(item.getEditor()) ? "" : item.getEditor(),
											DateUtil.getShortTime(item.getPub_time())));
				} else {
					picsHolder.editorDate
							.setText(NewsApplication.sAppContext.getResources()
									.getString(R.string.news_list_item_editor_date,
											String.valueOf(item.getSource()),
											DateUtil.getShortTime(item.getPub_time())));
				}
				picsHolder.commentNum.setText(String.valueOf(item
						.getReview_count()));
				// As in type 1, only the first parsed URL is loaded.
				if (item.getImgs() != null) {
					String url = HtmlImgParser.translateImg(item.getImgs())[0];
					GlideUtil.loadImg(context, url, picsHolder.image1, R.drawable.list_item_icon_defualt);
				} else {
					picsHolder.image1
							.setImageResource(R.drawable.list_item_icon_defualt);
				}
				break;
			}
		}
		// Null when the position has no article.
		return convertView;
	}

	/**
	 * Replaces the held list reference instead of copying into the old list, then redraws. A later
	 * clearDataFromNewsList empties this new list.
	 */
	public void refrenshRead(List<NewsArticle> newsList) {
		this.newsList = newsList;
		notifyDataSetChanged();
	}

	private static class ZeroViewHolder {
		TextView title, commentNum, editorDate;
		ImageView commentNumImg, divider;
	}

	private static class OneViewHolder {
		RoundImageView image;
		TextView title, commentNum, editorDate;
		ColorStateList titleColors;
		ImageView commentNumImg, divider;
	}

	private static class ThreeViewHolder {
		ImageView img1, img2, img3, commentNumImg, divider;
		TextView title, commentNum, editorDate;
		LinearLayout contentImages;
	}

	private static class PicsViewHolder {
		TextView title, commentNum, editorDate, picsNum;
		ImageViewViewAutoStretchRatio image1;
		ImageView commentNumImg, divider, picsNumImg;
	}

}
