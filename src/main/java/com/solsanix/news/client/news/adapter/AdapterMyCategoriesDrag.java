/*
 * Backs a grid of news columns that the user can reorder and delete, and changes the caller's list
 * in place. Drag handling calls isDragMove, exchange, setShowDropItem, setRemove and remove. Each
 * of these updates a flag or the list and then calls notifyDataSetChanged, so getView redraws
 * every cell. getView reads those flags to show close icons, blank the cell being dropped or
 * removed, and highlight the focused column. addItem and remove notify the OnItemChangeListener;
 * exchange does not.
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
import com.pelsaria.commonutils.log.MLog;

import java.util.List;

/**
 * 自定义栏目管理的子标签的 管理器
 */
public class AdapterMyCategoriesDrag extends BaseAdapter {
    /**
     * This is the caller's own list, so every add, remove and reorder here is visible to its
     * owner, and getNewsColumns returns the same instance.
     */
    private List<NewsColumn> columns;
    private Context context;
    /**
     * 标记当前的item是否可见
     **/
    private boolean visible = true;
    /**
     * 标记 如果用户拖动ITEM 到应该放置的位置的时候，会有一个交换的过程，标记是否交换
     **/
    private boolean exchanged = false;
    /**
     * 标记手否隐藏了 拖动的item
     **/
    private boolean showDropItem = false;
    /**
     * 判断是否有拖动发生
     **/
    private boolean dragMove = false;// 初始化值，默认无拖动发生
    /**
     * 判断是否有删除操作发生
     **/
    public int mRemove_position = -1;//初始化值，无删除操作发生
    /**
     * 当前获得焦点的item位置
     **/
    public int mFocusPosition = 0;//初始化默认所在的位置为第0个item
    private LayoutInflater inflater;
    /**
     * 记录最后一次item所在的位置
     */
    private int lastExchangePosition;
    /**
     * Called after addItem and remove, but never after exchange.
     */
    private OnItemChangeListener onItemChangeListener;

    /***
     * 交换ITEM位置
     *
     * @param startPosition
     * @param endPosition
     */
    public void exchange(int startPosition, int endPosition) {
        try {
            // Records the target cell so the next getView shows it blank as the drop slot, unless
            // showDropItem is set.
            lastExchangePosition = endPosition;
            //获得拖动对象
            NewsColumn startItem = (NewsColumn) getItem(startPosition);
            //根据拖动方向插入到新位置并移除原位置
            if (startPosition < endPosition) {
                columns.add((endPosition + 1), startItem);
                columns.remove(startPosition);
            } else {
                columns.add(endPosition, startItem);
                columns.remove((startPosition + 1));
            }
            exchanged = true;
            notifyDataSetChanged();
        } catch (Exception e) {
            // Out-of-range positions are logged here instead of being thrown to the drag handler.
            MLog.e("AdapterMyCategoriesDrag:", e.toString());
        }
    }

    /**
     * 添加手动添加列表的item
     *
     * @param item
     */
    public void addItem(NewsColumn item) {
        columns.add(item);
        if (onItemChangeListener != null) {
            onItemChangeListener.OnItemChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * 设置是否有拖动操作
     */
    public void isDragMove(boolean isDragMove) {
        dragMove = isDragMove;
        notifyDataSetChanged();
    }

    /**
     * 标记是否删除当前item项的值
     *
     * @param itemId
     */
    public void setRemove(int itemId) {
        mRemove_position = itemId;
        notifyDataSetChanged();
    }

    /**
     * 标记隐藏 拖动的 item
     *
     * @param show
     */
    public void setShowDropItem(boolean show) {
        showDropItem = show;
        notifyDataSetChanged();
    }

    /**
     * 执行删除操作
     */
    public void remove() {
        // Uses the index stored by setRemove; while it is still the default -1, no element
        // matches.
        columns.remove(mRemove_position);
        // Reset so that getView stops blanking this position.
        mRemove_position = -1;
        if (onItemChangeListener != null) {
            onItemChangeListener.OnItemChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * 设置焦点 在某个位置
     *
     * @param isFouceItem
     */
    public void updataIsFouceItem(int isFouceItem) {
        // The focused column is drawn pressed, but only while no drag is active.
        mFocusPosition = isFouceItem;
        notifyDataSetChanged();
    }

    public AdapterMyCategoriesDrag(Context context,
                                   List<NewsColumn> columns) {
        this.context = context;
        this.columns = columns;
        inflater = LayoutInflater.from(context);
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * @param visible
     */
    public void setVisible(boolean visible) {
        // Unlike the other setters, this does not call notifyDataSetChanged, so the change appears
        // only on the next redraw.
        this.visible = visible;
    }

    public int getCount() {
        return columns == null ? 0 : columns.size();
    }

    public Object getItem(int position) {
        return columns == null ? null : columns.get(position);
    }

    /**
     * 获得当前位置栏目的id
     *
     * @param position
     * @return
     */
    public long getItemId(int position) {
        // With a null list the position itself serves as the id; otherwise the column's own id is
        // returned.
        return columns == null ? position : columns.get(position).getNewsColumnId();
    }

    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is ignored, so no blanking or
        // pressed state carries over from a recycled cell.
        convertView = inflater.inflate(R.layout.item_subscribe_category, parent, false);
        TextView imageItem = ViewFinder.getView(convertView, R.id.text_item);
        ImageView itemClose = ViewFinder.getView(convertView, R.id.item_close);
        //		动态加载item项
        imageItem.setText(((NewsColumn) getItem(position)).getNewsColumnTitle());
        // Cells after the first show their close icon only while dragging. The first cell never
        // shows one, and its text is disabled during a drag.
        if (position > 0) { //第一个 是头条栏目 不支持拖拽 和删除
            if (dragMove) {//有拖动发生
                itemClose.setVisibility(View.VISIBLE);
            } else {
                itemClose.setVisibility(View.GONE);
            }

        } else {
            itemClose.setVisibility(View.GONE);
            if (dragMove) {
                imageItem.setEnabled(false);
            } else {
                imageItem.setEnabled(true);
            }
        }
        if (!dragMove) {
            if (position == mFocusPosition) {
                imageItem.setPressed(true);
            } else {
                imageItem.setPressed(false);
            }
        } else {
            imageItem.setPressed(false);
        }
        // One-shot: the cell just exchanged into is drawn blank and selected, and exchanged is
        // cleared so that later redraws show its title again.
        if (exchanged && position == lastExchangePosition && !showDropItem) {
            imageItem.setText("");
            imageItem.setSelected(true);
            imageItem.setEnabled(true);
            exchanged = false;
        }
        // When visible is false, the last cell is blanked; with 8 columns that is position 7.
        if (!visible && (position == -1 + columns.size())) {
            imageItem.setText("");
            imageItem.setSelected(true);
            imageItem.setEnabled(true);
        }
        // The cell marked by setRemove stays blank until remove() runs.
        if (mRemove_position == position) {
            imageItem.setText("");
        }
        // The night-theme flag is read again for every cell, so a theme change applies on the next
        // redraw.
        if (SettingDBHelper.getIsNightTheme()) {
            imageItem.setTextColor(Color.parseColor("#ff8f8f8f"));
            imageItem.setBackgroundResource(R.drawable.custom_columns_item_bg_night);
        } else {
            imageItem.setTextColor(Color.parseColor("#ff4d4d4d"));
            imageItem.setBackgroundResource(R.drawable.custom_columns_item_bg);
        }
        return convertView;
    }

    /**
     * 获取frame数据列表
     */
    public List<NewsColumn> getNewsColumns() {
        return columns;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    public interface OnItemChangeListener {
        public void OnItemChanged();
    }


}
