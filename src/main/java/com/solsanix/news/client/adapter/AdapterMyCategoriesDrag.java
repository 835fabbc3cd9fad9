/*
 * Feeds the user's own category grid from a NewsColumn list shared with the caller and rebuilds
 * each cell on every getView call. exchange moves a dragged item to a drop index and marks that
 * index so its next bind renders blank. setRemove and remove first blank a cell and then delete
 * it, and updataIsFouceItem marks one cell as pressed. The first cell never shows a close icon.
 * addItem and remove notify the OnItemChangeListener before redrawing, while exchange does not.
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
import com.solsanix.news.client.util.MLog;
import com.solsanix.news.client.util.ViewFinder;

import java.util.List;

public class AdapterMyCategoriesDrag extends BaseAdapter {
	private boolean showDropItem = false;
	private LayoutInflater inflater;
	private List<NewsColumn> columns;
	private Context context;
	/**
	 * -1 means no cell is pending removal; remove() uses this index directly.
	 */
	public int mRemove_position = -1;
	public int mFocusPosition = 0;
	private boolean visible = true;
	/**
	 * Set by exchange and cleared when the target cell is bound blank, so the placeholder lasts
	 * for a single bind.
	 */
	private boolean exchanged=false;
	private boolean dragMove = false;
	private int targetPosition;
	private OnItemChangeListener onIthemChangerListener;

	public AdapterMyCategoriesDrag(Context context, List<NewsColumn> columns) {
		this.context = context;
		this.columns = columns;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * 添加项
	 */
	public void addItem(NewsColumn col) {
		columns.add(col);
		if (onIthemChangerListener != null) {
			onIthemChangerListener.OnItemChanged();
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 拖拽互换项
	 */
	public void exchange(int dragPosition, int dropPosition) {
		try {
			targetPosition = dropPosition;
			NewsColumn dragItem = (NewsColumn) getItem(dragPosition);
			// Moving forward inserts after the drop slot before removing the original, whose index
			// is unchanged; e.g. [A,B,C,D] dragging 0 to 2 adds A at 3, giving [A,B,C,A,D], then
			// removes index 0, giving [B,C,A,D].
			if (dragPosition < dropPosition) {
				columns.add(dropPosition + 1, dragItem);
				columns.remove(dragPosition);

			} else {
				// Moving back inserts first, which shifts the original one place right, hence
				// remove(dragPosition + 1); e.g. [A,B,C,D] dragging 3 to 1 gives [A,D,B,C,D], then
				// [A,D,B,C].
				columns.add(dropPosition, dragItem);
				columns.remove(dragPosition + 1);
			}
			exchanged=true;
			notifyDataSetChanged();
		} catch (Exception e) {
			// An out-of-range index is logged rather than thrown, so exchanged stays unset and no
			// redraw happens.
			MLog.e("AdapterMyCategoriesDrag:", e.toString());
		}
	}

	/**
	 * 获取项的数量
	 */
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
		return (columns == null) ? position : columns.get(position)
				.getNewsColumnId();
	}

	public List<NewsColumn> getNewsColumns() {
		return columns;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.item_subscribe_category, parent,
				false);
		TextView item_text = ViewFinder.getView(convertView, R.id.text_item);
		ImageView item_close = ViewFinder.getView(convertView, R.id.item_close);
		NewsColumn channel = (NewsColumn) getItem(position);
		item_text.setText(channel.getNewsColumnTitle());
		// The head cell never offers a close icon and is disabled while drag mode is on.
		if (position <= 0) {
			item_close.setVisibility(View.GONE);
			if(dragMove){
				item_text.setEnabled(false);
			}else{
				item_text.setEnabled(true);
			}
		} else {
			if(dragMove){
				item_close.setVisibility(View.VISIBLE);
			}else{
				item_close.setVisibility(View.GONE);
			}
		}
		// During drag no cell shows as pressed; otherwise only mFocusPosition does.
		if(dragMove){
			item_text.setPressed(false);
		}else{
			if(position==mFocusPosition){
				item_text.setPressed(true);
			}else{
				item_text.setPressed(false);
			}
		}
		// While showDropItem is false the drop target renders empty and selected for this one
		// bind, and exchanged is cleared here.
		if (exchanged && (position == targetPosition) && showDropItem == false) {
			item_text.setText("");
			item_text.setSelected(true);
			item_text.setEnabled(true);
			exchanged = false;
		}
		// With visible false the last cell, where addItem appends, renders as an empty selected
		// placeholder.
		if (visible == false && position == (columns.size() - 1)) {
			item_text.setText("");
			item_text.setSelected(true);
			item_text.setEnabled(true);
		}
		if (mRemove_position == position) {
			item_text.setText("");
		}


		if (SettingDBHelper.getIsNightTheme()) {
			item_text.setTextColor(Color.parseColor("#ff8f8f8f"));
			item_text.setBackgroundResource(R.drawable.custom_columns_item_bg_night);
		}else {
			item_text.setTextColor(Color.parseColor("#ff4d4d4d"));
			item_text.setBackgroundResource(R.drawable.custom_columns_item_bg);
		}


		return convertView;
	}

	/**
	 * 是否正在拖动中
	 */
    public void isDragMove(boolean isDrag) {
        this.dragMove = isDrag;
        notifyDataSetChanged();
    }

	/**
	 * 是否可见
	 */
	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * 删除
	 */
	public void remove() {
		columns.remove(mRemove_position);
		mRemove_position = -1;
		if (onIthemChangerListener != null) {
			onIthemChangerListener.OnItemChanged();
		}
		notifyDataSetChanged();
	}

	public void setOnItemChangeListener(OnItemChangeListener onIthemChangerListener){
		this.onIthemChangerListener = onIthemChangerListener;
	}

	/**
	 * 设置删除的position
	 */
	public void setRemove(int position) {
		mRemove_position = position;
		notifyDataSetChanged();
	}

	public void setShowDropItem(boolean show) {
		showDropItem = show;
		notifyDataSetChanged();
	}

	/**
	 * 设置是否可见
	 */
	public void setVisible(boolean visible) {
		// Unlike the other setters this does not refresh, so the change appears only on the next
		// redraw.
		this.visible = visible;
	}

	/**
	 * Moves the pressed highlight to position and redraws the grid.
	 */
	public void updataIsFouceItem(int position){
		mFocusPosition = position;
		notifyDataSetChanged();
	}

	public interface OnItemChangeListener {
    	void OnItemChanged();
	}
}
