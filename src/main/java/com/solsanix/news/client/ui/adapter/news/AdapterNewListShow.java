/*
 * Feeds a RecyclerView with news articles from a caller-supplied list, optionally preceded by one
 * header view. Whenever a header is set, adapter positions and list indexes differ by one, so
 * toDataPosition and toAdapterPosition translate between them for binding, clicks and change
 * notifications. getItemViewType maps each article's show type to a row layout id.
 * onCreateViewHolder inflates that id and picks the matching holder, and onBindViewHolder hands
 * the article to that holder's initData. The list object is shared with the caller and changed in
 * place by refrensh, refrenshItemData and removeADView, each of which sends the matching
 * RecyclerView notification.
 */
package com.solsanix.news.client.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.ui.adapter.viewholder.Payload;
import com.solsanix.news.client.ui.adapter.viewholder.ViewHolderBase;
import com.solsanix.news.client.ui.adapter.viewholder.ViewHolderHighlightSecond;
import com.solsanix.news.client.ui.adapter.viewholder.ViewHolderOne;
import com.solsanix.news.client.ui.adapter.viewholder.ViewHolderPics;
import com.solsanix.news.client.ui.adapter.viewholder.ViewHolderThree;
import com.solsanix.news.client.ui.adapter.viewholder.ViewHolderZero;

import java.util.List;

/**
 * RecyclerView新闻列表的Adapter
 */
public class AdapterNewListShow extends RecyclerView.Adapter{
    /**
     * Held by reference, not copied. Each element is cast to NewsArticle when read, so only
     * articles may be stored here.
     */
    private List<Object> items;

    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    /**
     * Passed to each row holder's initData as its Context.
     */
    private Activity activity;

    /**
     * Scratch slot overwritten by getItemViewType, onBindViewHolder and handleItemClick; it
     * carries no state from one call to the next.
     */
    private NewsArticle article;

    /**
     * 列表头部View,为null时不显示头部
     */
    private View headerView;

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException.
     */
    public AdapterNewListShow(Context context, List list) {
        activity = (Activity) context;
        items = list;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Converts an adapter position to a list index. With a header, adapter position 3 is list
     * index 2; without a header the two are equal.
     */
    private int toDataPosition(int position) {
        return headerView != null ? position -1 : position;
    }

    /**
     * Converts a list index to an adapter position, the inverse of toDataPosition; it is used when
     * reporting list changes to RecyclerView.
     */
    private int toAdapterPosition(int position) {
        return headerView != null ? position + 1 : position;
    }

    public Object getItem(int position) {
        // Any negative index, such as the -1 that toDataPosition gives for the header row, returns
        // null instead of reaching the list.
        if (position <= 0 && position != 0) {
            return null;
        }
        return items != null ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header when it is set.
        return  headerView == null ? items.size() : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header row is type 7. It is checked before any list access, so position 0 never
        // reads an article while a header exists.
        if (headerView != null && position == 0) {
            return 7;
        }
        // An empty list has no article to inspect, so -1 is returned.
        if (items.size() == 0){
            return -1;
        }
        // Shifts past the header: with a header, position 4 reads list index 3.
        if (headerView == null || position <= 0){
            article = (NewsArticle) getItem(position);
        }else {
            article = (NewsArticle) getItem(position - 1);
        }
        // 7 为头部View的类型
        if (headerView != null && position == 0) {
            return 7;
        }
        // The returned layout resource id doubles as the view type, so onCreateViewHolder can
        // inflate it directly.
        switch (article.getShowtype()) {
            case 0:
                return R.layout.item_main_news_list_zero;
            case 1:
                return R.layout.item_main_news_list_one;
            case 3:
                return R.layout.item_main_news_list_three;
            case 4:
                return R.layout.item_main_news_list_pics;
            case 5:
                return R.layout.item_main_news_list_highlight_one;
            default:
                // Show types without a layout here are listed as text-only rows (type 0).
                return R.layout.item_main_news_list_zero;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Listeners are attached at bind time, so a listener set after rows are bound only takes
        // effect as those rows are rebound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> handleItemClick(holder,  v));
            holder.itemView.setOnLongClickListener(v -> handleItemLongClick(holder,  v));
        }
        // The header holder gets the click listeners above but no data.
        if (getItemViewType(position) == 7) {
            return;
        }
        // Takes the index from the holder's layout position through toDataPosition, not from the
        // position argument.
        article = (NewsArticle) getItem( toDataPosition(holder.getLayoutPosition()));
        switch (getItemViewType(position)) {
            case R.layout.item_main_news_list_zero:
                ((ViewHolderZero) holder).initData(article,activity);
                break;
            case R.layout.item_main_news_list_one:
                ((ViewHolderOne) holder).initData(article,activity);
                break;
            case R.layout.item_main_news_list_three:
                ((ViewHolderThree) holder).initData(article,activity);
                break;
            case R.layout.item_main_news_list_pics:
                ((ViewHolderPics) holder).initData(article,activity);
                break;
            case R.layout.item_main_news_list_highlight_one:
                ((ViewHolderHighlightSecond) holder).initData(article,activity);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 7) {
            return new HeaderViewHolder(headerView);
        }
        // Here viewType is a layout id, as produced by getItemViewType.
        View convertView = inflater.inflate(viewType, parent, false);
        ViewHolderBase holder = null;
        switch (viewType) {
            case R.layout.item_main_news_list_zero:
                holder = new ViewHolderZero(convertView);
                break;
            case R.layout.item_main_news_list_one:
                holder = new ViewHolderOne(convertView);
                break;
            case R.layout.item_main_news_list_three:
                holder = new ViewHolderThree(convertView);
                break;
            case R.layout.item_main_news_list_pics:
                holder = new ViewHolderPics(convertView);
                break;
            case R.layout.item_main_news_list_highlight_one:
                holder = new ViewHolderHighlightSecond(convertView);
                break;
        }
        return holder;
    }

    /**
     * 刷新列表
     * true:添加到头部
     * false:添加到列表尾部(用于加载更多).
     */
    public void refrensh(List<NewsArticle> data, boolean isTitlePage) {
        // Prepending inserts at list index 0, which is adapter position 1 when a header sits above
        // it.
        if (isTitlePage) {
            items.addAll(0, data);
            notifyItemRangeInserted( toAdapterPosition(0), data.size());
        } else {
            // The row count before appending equals the adapter position of the first new row.
            // With a header and 10 articles it is 11, and the new rows start at 11.
            int msgSize = getItemCount();
            items.addAll(data);
            notifyItemRangeInserted(msgSize, data.size());
        }
    }

    /**
     * 刷新数据条目的变化
     */
    public void refrenshItemData(NewsArticle item) {
        // i and j advance together, so j always equals i. Only the first article whose id matches
        // is replaced.
        for (int i = 0, j = 0; i < items.size(); i++, j++) {
            NewsArticle article = (NewsArticle) items.get(i);
            if (item.getArticle_id() == article.getArticle_id()) {
                items.set(j, item);
                // Payload.CHANGE is sent so that only this row is asked for a partial rebind.
                notifyItemChanged( toAdapterPosition(j),Payload.CHANGE);
                break;
            }
        }
    }

    /**
     * 删除列表
     */
    public void removeADView(int position) {
        // position is a list index; the removal is reported at its adapter position.
        items.remove(position);
        notifyItemRemoved(toAdapterPosition(position));
        // Rebinds every row so each holder re-reads the article at its new position.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * 刷新全部数据
     */
    public void updateLoadStatus(int status) {
        // status is not read; every row is rebound.
        notifyDataSetChanged();
    }


    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 更换header
     */
    public void setHeaderView(View view) {
        View oldHeader = headerView;
        headerView = view;
        // Replacing one header with another reports both a removal and an insertion at position 0.
        // Clearing the header reports only the removal, and setting the first header reports only
        // the insertion.
        if (oldHeader != null) {
            notifyItemRemoved(0);
        }
        if (view != null) {
            notifyItemInserted(0);
        }
    }

    /**
     * 处理click
     */
    private void handleItemClick(RecyclerView.ViewHolder holder, View v) {
        // The listener receives a list index, which is -1 when the header row is clicked.
        int position = toDataPosition(holder.getLayoutPosition());
        article = (NewsArticle) getItem(position);
        onItemClickListener.onItemClick(holder.itemView,  position);
    }

    /**
     * 处理longClick
     */
    private boolean handleItemLongClick(RecyclerView.ViewHolder holder, View v) {
        int position = toDataPosition(holder.getLayoutPosition());
        onItemClickListener.onItemLongClick(holder.itemView, position);
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Item的点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * HeaderView的Holder
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);

        }
    }
}
