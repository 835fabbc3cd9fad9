/*
 * Binds a list of NewsArticle items to search-result rows, each showing a cleaned title, a short
 * publish time and a divider. addItem grows the shared list at either end and calls
 * notifyDataSetChanged so the list view asks getCount and getView again. getView reuses row views
 * through a ViewHolder kept in the view's tag, and recolors every row it binds from the current
 * theme setting.
 */
package com.solsanix.news.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.model.NewsArticle;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.date.DateUtil;

import java.util.List;

import unnamed.ViewHolder;

public class AdapterSearchNews extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<NewsArticle> newsList;
	/**
	 * Holds the holder of the row being bound; it is reassigned on each getView call, so it
	 * carries no state from one row to the next.
	 */
	ViewHolder viewHolder;

	public AdapterSearchNews(Context context, List<NewsArticle> newsList) {
		this.context = context;
		this.newsList = newsList;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * With top true the new batch goes in at index 0 in its own order, e.g. [c,d] added to [a,b]
	 * gives [c,d,a,b]; otherwise it is appended. The list passed to the constructor is changed in
	 * place.
	 */
	public void addItem(List<NewsArticle> newsList, boolean top) {
		if (top) {
			this.newsList.addAll(0, newsList);
		} else {
			this.newsList.addAll(newsList);
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (newsList == null) ? 0 : newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return (newsList == null) ? null : newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the article id, not the list position.
		return newsList.get(position).getArticle_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and view lookups happen only for a fresh row; recycled rows get their holder
		// back from the tag set below.
		if (convertView == null) {
			viewHolder = new ViewHolder(null);
			convertView = inflater.inflate(R.layout.list_view_item_search_news,
					parent, false);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.result_textView_title);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.result_textView_time);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.result_ImageView_devider);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		NewsArticle article = newsList.get(position);
		if (article != null) {
			viewHolder.title.setText(StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())));
			viewHolder.time.setText(DateUtil.getShortTime(article.getPub_time()));
			
			// Colors are set on every bind, so a recycled row picks up a theme change the next
			// time it is shown.
			if(SettingDBHelper.getIsNightTheme()){
				viewHolder.title.setTextColor(context.getResources().getColor(R.color.night_theme_textView_black));
				viewHolder.time.setTextColor(context.getResources().getColor(R.color.night_theme_textView_gray));
				viewHolder.image.setBackgroundColor(context.getResources().getColor(R.color.night_theme_line));
			}else{
				viewHolder.title.setTextColor(context.getResources().getColor(R.color.day_theme_textView_black));
				viewHolder.time.setTextColor(context.getResources().getColor(R.color.day_theme_textView_gray));
				viewHolder.image.setBackgroundColor(context.getResources().getColor(R.color.day_theme_line));
			}

		}

		return convertView;
	}

}
