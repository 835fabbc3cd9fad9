/*
 * Backs a grid of the user's chosen news columns that can be reordered by drag, deleted and
 * appended to. Callers drive it through state setters: isDragMove switches edit mode, exchange
 * moves an item and marks its new slot, setRemove blanks a row that remove then deletes, and
 * updataIsFouceItem moves the highlight. Every setter except setVisible calls
 * notifyDataSetChanged, and getView rebuilds each row from the list plus these flags. The
 * constructor's list is used directly, so edits here change the caller's list, and addItem and
 * remove also fire OnItemChangeListener.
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
import com.solsanix.news.client.util.MLog;
import com.solsanix.news.client.util.ViewFinder;

import java.util.List;

/**
 * 我的频道适配器
 */
public class AdapterMyCategoriesDrag extends BaseAdapter {
    private LayoutInflater inflater;
    private List<NewsColumn> columns;
    /**
     * When true, the row at exchangePosition keeps its title after an exchange instead of being
     * drawn as a blank slot.
     */
    private boolean showDropItem = false;
    /**
     * Index of the row marked for deletion, or -1 for none; getView blanks that row's text and
     * remove() deletes it.
     */
    public int mRemove_position = -1;
    /**
     * Row drawn pressed while not in move mode; starts at the first column.
     */
    public int mFocusPosition = 0;
    private boolean visible = true;
    private Context context;
    private OnItemChangeListener onItemChangeListener;
    /**
     * Set by exchange together with isExchange and consumed by the next getView for that index.
     */
    private int exchangePosition;
    private boolean isExchange = false;


    /**
     * Edit mode set through isDragMove; it decides delete icons, pressed state and whether row 0
     * is enabled.
     */
    private boolean isMove = false;

    public AdapterMyCategoriesDrag(Context context, List<NewsColumn> columns) {
        this.context = context;
        this.columns = columns;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends at the end; the listener fires before the grid redraws.
     */
    public void addItem(NewsColumn column) {
        columns.add(column);
        if (onItemChangeListener != null) {
            onItemChangeListener.OnItemChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * Moves rather than swaps: it inserts the item at the target, then drops the old entry, with
     * indices chosen so the item ends at dropPosition. Example on [A,B,C,D]: dragging 1 to 3
     * inserts at 4, giving [A,B,C,D,B], then removing 1 gives [A,C,D,B]. Dragging 3 to 1 inserts
     * at 1, giving [A,D,B,C,D], then removing 4 gives [A,D,B,C]. Exceptions are only logged.
     */
    public void exchange(int dragPosition, int dropPosition) {
        try {
            exchangePosition = dropPosition;
            Object dragItem = getItem(dragPosition);
            if (dragPosition < dropPosition) {
                columns.add(dropPosition + 1, (NewsColumn) dragItem);
                columns.remove(dragPosition);
            } else {
                columns.add(dropPosition, (NewsColumn) dragItem);
                columns.remove(dragPosition + 1);
            }
            isExchange = true;
            notifyDataSetChanged();
        } catch (Exception e) {
            MLog.e("AdapterMyCategoriesDrag:", e.toString());
        }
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
        // The column id follows an item when it is reordered; position is used only when there is
        // no list.
        return (columns == null) ? position : columns.get(position).
                getNewsColumnId();
    }

    public List<NewsColumn> getNewsColumns() {
        return columns;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated on every call and convertView is ignored, so nothing from an earlier
        // row carries over.
        convertView = inflater.inflate(R.layout.item_subscribe_category,
                parent, false);
        TextView column = (TextView) ViewFinder.getView(convertView, R.id.text_item);
        ImageView delete = (ImageView) ViewFinder.getView(convertView, R.id.item_close);
        column.setText(((NewsColumn) getItem(position)).getNewsColumnTitle());
        // Row 0 never shows a delete icon and is disabled in move mode; other rows show the icon
        // only in move mode.
        if (position <= 0) {
            delete.setVisibility(View.GONE);
            if (isMove) {
                column.setEnabled(false);
            } else {
                column.setEnabled(true);
            }
        } else {
            if (isMove) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
        }
        // The focus highlight applies only outside move mode; in move mode no row is drawn
        // pressed.
        if (!isMove) {
            if (position == mFocusPosition) {
                column.setPressed(true);
            } else {
                column.setPressed(false);
            }
        } else {
            column.setPressed(false);
        }
        // One-shot: the first bind of exchangePosition after exchange draws it blank and selected,
        // then clears isExchange so later redraws show the title.
        if (isExchange && position == exchangePosition && !showDropItem) {
            column.setText("");
            column.setSelected(true);
            column.setEnabled(true);
            isExchange = false;
        }
        // With visible off, the last row (index 4 of five, say) is drawn blank and selected, the
        // same way as a drop slot.
        if (!visible && (position == columns.size() - 1)) {
            column.setText("");
            column.setSelected(true);
            column.setEnabled(true);
        }
        // Keeps the row pending deletion blank until remove() runs.
        if (mRemove_position == position) {
            column.setText("");
        }
        if (SettingDBHelper.getIsNightTheme()) {
            column.setTextColor(Color.parseColor("#ff8f8f8f"));
            column.setBackgroundResource(R.drawable.custom_columns_item_bg_night);
        } else {
            column.setTextColor(Color.parseColor("#ff4d4d4d"));
            column.setBackgroundResource(R.drawable.custom_columns_item_bg);
        }
        return convertView;
    }

    public void isDragMove(boolean move) {
        isMove = move;
        notifyDataSetChanged();
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Precondition: setRemove was called with a valid index. The index resets to -1 afterwards,
     * and List.remove(-1) would throw.
     */
    public void remove() {
        columns.remove(mRemove_position);
        mRemove_position = -1;
        if (onItemChangeListener != null) {
            onItemChangeListener.OnItemChanged();
        }
        notifyDataSetChanged();
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        onItemChangeListener = listener;
    }

    public void setRemove(int position) {
        mRemove_position = position;
        notifyDataSetChanged();
    }

    public void setShowDropItem(boolean show) {
        showDropItem = show;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the change appears only on the next redraw.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void updataIsFouceItem(int position) {
        mFocusPosition = position;
        notifyDataSetChanged();
    }

    public interface OnItemChangeListener {
        void OnItemChanged();
    }
}
