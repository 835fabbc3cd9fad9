/*
 * Fills a grid of news columns, one cell per NewsColumn, and inflates a fresh cell on each getView
 * call instead of recycling one. Three flags set from outside change how cells are drawn. dragMove
 * shows each cell's close icon, visible set to false blanks the first cell, and mRemove_position
 * blanks one cell until remove() deletes it.
 */
package com.solsanix.news.client.ui.adapter;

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
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.model.bean.NewsColumn;
import com.solsanix.news.client.util.ViewFinder;

import java.util.List;

public class AdapterMoreCategoriesDrag extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<NewsColumn> newsColumns;

	public AdapterMoreCategoriesDrag(Context context2, List<NewsColumn> list) {
		this.context = context2;
		this.newsColumns = list;
		inflater = LayoutInflater.from(context2);
	}

	/**
	 * Inserts at the front, so every existing column moves one position later.
	 */
	public void addItem(NewsColumn newColumn) {
		newsColumns.add(0, newColumn);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return newsColumns == null ? 0 : newsColumns.size();
	}

	@Override
	public Object getItem(int position) {
		return newsColumns == null ? null : newsColumns.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from each column's own id rather than its position.
		return newsColumns == null ? position : newsColumns.get(position).getNewsColumnId();
	}

	public List<NewsColumn> getMoreNewsColumns() {
		return newsColumns;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view on each call means no text, color or icon state carries over from another
		// cell.
		convertView = inflater.inflate(R.layout.item_subscribe_category_more, parent, false);
		NewsColumn column = (NewsColumn) getItem(position);
		textItem = (TextView) ViewFinder.getView(convertView, R.id.text_item);
        textItem.setText(column.getNewsColumnTitle());
        ImageView imageView = (ImageView) ViewFinder.getView(convertView, R.id.item_close);
		if ((!visible) && (position == 0)) {
			textItem.setText("");
			textItem.setSelected(true);
			textItem.setEnabled(true);
		}
		if (this.mRemove_position == position) {
			textItem.setText("");
		}
		if (dragMove) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}
		if (SettingDBHelper.getIsNightTheme()) {
			textItem.setTextColor(Color.parseColor("#ff8f8f8f"));
			textItem.setBackgroundResource(R.drawable.custom_columns_item_bg_night);
		} else {
			textItem.setTextColor(Color.parseColor("#ff4d4d4d"));
			textItem.setBackgroundResource(R.drawable.custom_columns_item_bg);
		}
		return convertView;
	}

	private boolean dragMove = false;
	public void isDragMove(boolean dragMove) {
		this.dragMove = dragMove;
		notifyDataSetChanged();
	}

	private boolean visible = true;
	public boolean isVisible() {
		return visible;
	}

	/**
	 * setRemove must be called first with a valid index. Afterwards the index goes back to -1, so
	 * no cell stays blank.
	 */
	public void remove() {
		this.newsColumns.remove(mRemove_position);
		this.mRemove_position = -1;
		notifyDataSetChanged();
	}

	public void setRemove(int position) {
		this.mRemove_position = position;
		notifyDataSetChanged();
	}

	/**
	 * Unlike the other setters this does not notify, so the change appears at the next redraw.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Text view of the cell built most recently; it is only used inside getView.
	 */
	private TextView textItem;
	public int mRemove_position = -1;

}
