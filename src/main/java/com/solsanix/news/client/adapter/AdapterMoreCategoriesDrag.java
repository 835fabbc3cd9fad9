/*
 * Feeds a grid of NewsColumn categories from a list shared with the caller, inflating a new cell
 * on every getView call. Callers drive drag feedback through flags. setVisible(false) blanks the
 * first cell, setRemove blanks the cell at a chosen index until remove() deletes it from the list,
 * and isDragMove shows or hides every close icon. Text colour and background follow the
 * night-theme setting, read again on each bind.
 */
package com.solsanix.news.client.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.database.SettingDBHelper;
import com.solsanix.news.client.model.bean.NewsColumn;
import com.solsanix.news.client.util.ViewFinder;

import java.util.List;

public class AdapterMoreCategoriesDrag extends BaseAdapter {
	private List<NewsColumn> columns;
	private LayoutInflater inflater;
	private Context context;
	private boolean visible = true;
	/**
	 * Index of the cell pending removal, where -1 means none; remove() relies on setRemove having
	 * stored a real index first.
	 */
	public int mRemove_position = -1;
	private boolean dragMove = false;
	private TextView itemText;

	public AdapterMoreCategoriesDrag(Context context, List<NewsColumn> columns) {
		this.context = context;
		this.columns = columns;
		this.inflater = LayoutInflater.from(this.context);
	}

	public void addItem(NewsColumn newsColumn) {
		// Inserts at the head of the shared list in place, so a category moved here appears first.
		columns.add(0, newsColumn);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (columns == null) ? 0 : columns.size();
	}

	@Override
	public Object getItem(int position) {
		return (columns == null) ? null : columns.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the column id as the row id whenever the list exists.
		return (columns == null) ? position : columns.get(position)
				.getNewsColumnId();
	}

	public List<NewsColumn> getMoreNewsColumns() {
		return columns;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.item_subscribe_category_more,
				parent, false);
		NewsColumn newsColumn = (NewsColumn) getItem(position);
		itemText = ViewFinder.getView(convertView, R.id.text_item);
		itemText.setText(newsColumn.getNewsColumnTitle());
		ImageView item_close = ViewFinder.getView(convertView, R.id.item_close);
		// With visible false the head cell, where addItem puts new entries, renders empty and
		// selected as a placeholder.
		if (visible == false && position == 0) {
			itemText.setText("");
			itemText.setSelected(true);
			itemText.setEnabled(true);
		}
		if (mRemove_position == position){
			itemText.setText("");
		}
		if(dragMove){
			item_close.setVisibility(View.VISIBLE);
		}else{
			item_close.setVisibility(View.GONE);
		}

		//根据当前状态决定显示
		if (SettingDBHelper.getIsNightTheme()) {
			itemText.setTextColor(Color.parseColor("#ff8f8f8f"));
			itemText.setBackgroundResource(R.drawable.custom_columns_item_bg_night);
		}else {
			itemText.setTextColor(Color.parseColor("#ff4d4d4d"));
			itemText.setBackgroundResource(R.drawable.custom_columns_item_bg);
		}
		return convertView;
	}

	public void isDragMove(boolean isDrag){
		this.dragMove = isDrag;
		notifyDataSetChanged();
	}

	public boolean isVisible() {
		return visible;
	}

	public void remove() {
		columns.remove(mRemove_position);
		mRemove_position = -1;
		notifyDataSetChanged();
	}

	public void setRemove(int position) {
		this.mRemove_position = position;
		notifyDataSetChanged();
	}

	/**
	 * Unlike setRemove this does not refresh, so the change shows only on the next
	 * notifyDataSetChanged.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
