/*
 * Adapter for the tiles of a column-editing grid that supports dragging; it inflates a fresh tile
 * on every getView call. A tile's text is blanked when it is the pending removal or when position
 * 0 is set invisible, and its close icon shows only while dragging is on. setRemove marks one tile
 * and remove deletes it, and every state change except setVisible redraws at once.
 */
package com.solsanix.news.client.news.adapter;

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
import com.solsanix.news.client.model.bean.NewsColumn;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.util.ViewFinder;

import java.util.List;

public class AdapterMoreCategoriesDrag extends BaseAdapter {
	private List<NewsColumn> columns;
	
	private LayoutInflater inflater;
	private Context context;

	
	/**是否可见*/
	private boolean visible = true;
	// 要删除的position
	public int mRemove_position = -1;
	private TextView itemText;
	private boolean dragMoving=false;

	public AdapterMoreCategoriesDrag(Context ctx, List<NewsColumn> items) {
		this.context = ctx;
		this.columns = items;
		this.inflater = LayoutInflater.from(ctx);
	}
	
	/**
	 * Inserts at the head, which shifts every other position by one.
	 */
	public void addItem(NewsColumn col)
	{
		columns.add(0, col);
		notifyDataSetChanged();
	}
	

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView=inflater.inflate(R.layout.item_subscribe_category_more, parent,
				false);
		NewsColumn column = (NewsColumn) getItem(position);
		itemText = ViewFinder.getView(convertView, R.id.text_item);
		itemText.setText(column.getNewsColumnTitle());
		ImageView close = ViewFinder.getView(convertView, R.id.item_close);
		if (!visible && position == 0) {
			itemText.setText("");
			itemText.setSelected(true);
			itemText.setEnabled(true);
		}
		if (mRemove_position == position) {
			itemText.setText("");
		}
		if (dragMoving) {
			close.setVisibility(View.VISIBLE);
		} else {
			close.setVisibility(View.GONE);
		}
		
		if(SettingDBHelper.getIsNightTheme())
		{
			itemText.setTextColor(Color.parseColor("#ff8f8f8f"));
			itemText.setBackgroundResource(R.drawable.custom_columns_item_bg_night);
		}else {
			itemText.setTextColor(Color.parseColor("#ff4d4d4d"));
			itemText.setBackgroundResource(R.drawable.custom_columns_item_bg);
		}
		return convertView;
	}
	
	//是否滑动移动，是的话就显示“X”
	public void isDragMove(boolean isMove)
	{
		this.dragMoving = isMove;
		notifyDataSetChanged();
	}
	
	/**
	 * Needs an earlier setRemove with a valid index, since List.remove(int) throws for -1.
	 * Afterwards the mark is reset to -1.
	 */
	public void remove() {
		columns.remove(mRemove_position);
		mRemove_position = -1;
		notifyDataSetChanged();
	}


	public void setRemove(int position) {
		mRemove_position = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return columns == null ? 0 : columns.size();
	}

	@Override
	public Object getItem(int position) {
		return columns == null ? null : columns.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the column's own id when the list exists, so ids follow the column rather than its
		// position.
		return columns == null ? position : columns.get(position).getNewsColumnId();
	}

	/**
	 * Returns the live list, so edits the caller makes change this adapter's data.
	 */
	public List<NewsColumn> getMoreNewsColumns() {
		return columns;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * Does not notify, so the change shows only on the next redraw.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;

	}

}
