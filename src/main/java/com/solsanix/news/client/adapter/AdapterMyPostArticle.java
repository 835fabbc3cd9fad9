/*
 * Binds NewsArticle items to news-list rows. getView inflates a row once, keeps its five child
 * views in an ArticleViewHolder stored as the row's tag, then colors them by the night-theme
 * setting and the article's read flag before filling in title, publish time and review count.
 * refrensh, refrenshItemData and refrenshRead each change the backing list and then notify the
 * list view.
 */
package com.solsanix.news.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.model.NewsArticle;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.date.DateUtil;

import java.util.List;

import unnamed.ArticleViewHolder;

/**
 * 普通文章的绑定
 */
public class AdapterMyPostArticle extends BaseAdapter {


	private Context context;
	private LayoutInflater inflater;
	private List<NewsArticle> articles;
	/**
	 * Shared across calls; each getView call reassigns it to the holder of the row being bound.
	 */
	ArticleViewHolder holder;

	public AdapterMyPostArticle(Context context, List<NewsArticle> articles) {
		this.context = context;
		this.articles = articles;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list may be null, which reads as empty.
		return (articles == null) ? 0 : articles.size();
	}

	@Override
	public Object getItem(int position) {
		return (articles == null) ? null : articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return (articles == null) ? 0 : ((NewsArticle) getItem(position)).getShowtype();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ArticleViewHolder();
			// Inflated with attachToRoot false so the parent's layout params apply without adding
			// the row to the parent; the ListView adds it itself.
			convertView = inflater.inflate(R.layout.main_newslist_cell, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.newslist_article_title_tv);
			holder.sourceView = (TextView) convertView.findViewById(R.id.newslist_article_stats1_tv);
			holder.imageView = (ImageView) convertView.findViewById(R.id.newslist_article_thumb_iv);
			holder.countView = (TextView) convertView.findViewById(R.id.newslist_article_stats2_tv);
			holder.iconView = (ImageView) convertView.findViewById(R.id.newslist_title_divider_iv);
			convertView.setTag(holder);
		} else {
			// Recycled rows carry their holder in the tag, which skips the findViewById calls.
			holder = (ArticleViewHolder) convertView.getTag();
		}
		NewsArticle article = articles.get(position);
		if (article != null) {
			// 日夜间模式
			if (SettingDBHelper.getIsNightTheme()) {
				// 阅读模式
				if (article.getIsRead() == 1) {
					// A read flag of exactly 1 marks a read article; any other value takes the
					// unread color.
					holder.titleView.setTextColor(context.getResources().getColor(R.color.news_list_cell_hasread_title));
				} else {
					holder.titleView.setTextColor(context.getResources().getColor(R.color.news_list_cell_noread_title));
				}
				holder.sourceView.setTextColor(context.getResources().getColor(R.color.news_list_cell_subtitle));
				holder.countView.setTextColor(context.getResources().getColor(R.color.news_list_cell_subtitle));
				// setAlpha(int) takes 0 to 255, so 100 dims the thumbnail at night while 255 in
				// the day branch leaves it fully opaque.
				holder.imageView.setAlpha(100);
				holder.iconView.setBackgroundColor(context.getResources().getColor(R.color.theme_listview_deliver_night));
			} else {
				// 阅读模式
				if (article.getIsRead() == 1) {
					holder.titleView.setTextColor(context.getResources().getColor(R.color.news_list_cell_hasread_title_deep));
				} else {
					holder.titleView.setTextColor(context.getResources().getColor(R.color.news_list_cell_noread_title_deep));
				}
				holder.sourceView.setTextColor(context.getResources().getColor(R.color.news_list_cell_subtitle_deep));
				holder.countView.setTextColor(context.getResources().getColor(R.color.news_list_cell_subtitle_deep));
				holder.imageView.setAlpha(255);
				holder.iconView.setBackgroundColor(context.getResources().getColor(R.color.theme_listview_deliver));
			}

			holder.titleView.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));
			// 原创文章
			if (!TextUtils.isEmpty(article.getEditor()) || FinalData.NEWS_ORIGINAL_STR.equals(article.getSource())) {
				holder.sourceView.setText(NewsApplication.sAppContext.getResources().getString(R.string.artic_list_source,
						DateUtil.getShortTime(article.getPub_time())));

			} else {
				holder.sourceView.setText(NewsApplication.sAppContext.getResources().getString(R.string.artic_list_source,
						DateUtil.getShortTime(article.getPub_time())));

			}
			holder.countView.setText(String.valueOf(article.getReview_count()));
			
		}

		return convertView;
	}

	public void refrensh(List<NewsArticle> result, boolean isRefrensh) {
		if (isRefrensh) {
			// Refresh puts the new page at the top; load-more appends it. Both articles and result
			// must be non-null here or addAll throws.
			articles.addAll(0, result);
		} else {
			// 加载更多
			articles.addAll(result);
		}
		notifyDataSetChanged();
	}

	public void refrenshItemData(NewsArticle item) {
		// Linear scan that replaces the first article with a matching id; e.g. ids [5, 7, 9] and
		// an item with id 7 replace position 1. With no match the list is unchanged but the view
		// still refreshes.
		int index = 0;
		for (NewsArticle article : articles) {
			if (item.getArticle_id() == article.getArticle_id()) {
				articles.set(index, item);
				break;
			}
			index++;
		}
		notifyDataSetChanged();
	}
	

	    public void refrenshRead(List<NewsArticle> articleb) {
		// Adopts the caller's list itself, so later refrensh calls add to that same list.
		articles = articleb;
		notifyDataSetChanged();
	}
}
