/*
 * Feeds a RecyclerView with news articles, optionally preceded by one header view at adapter
 * position 0. Each article's show type maps to a layout resource id, which serves both as the view
 * type and as the layout onCreateViewHolder inflates. The matching holder class then fills the row
 * through initData with the hosting Activity. Conversions between adapter positions and list
 * indexes go through toAdapterPosition and toDataPosition, which shift by one only while a header
 * is set. currentArticle is shared state that getItemViewType, binding and clicks each overwrite.
 */
package com.solsanix.news.client.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.adapter.viewholder.Payload;
import com.solsanix.news.client.adapter.viewholder.ViewHolderBase;
import com.solsanix.news.client.adapter.viewholder.ViewHolderOne;
import com.solsanix.news.client.adapter.viewholder.ViewHolderPics;
import com.solsanix.news.client.adapter.viewholder.ViewHolderThree;
import com.solsanix.news.client.adapter.viewholder.ViewHolderZero;
import com.solsanix.news.client.model.bean.NewsArticle;

import java.util.List;

public class AdapterNewListShow extends RecyclerView.Adapter {
    private List<Object> dataList;
    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    private View headerView;
    private Activity activity;

    /**
     * Holds only the article from the most recent of those calls, so it is not tied to any
     * particular row.
     */
    private NewsArticle currentArticle;


    public AdapterNewListShow(Context context, List dataList) {
        // The context must be an Activity or this cast throws ClassCastException; the activity is
        // handed to every holder's initData.
        activity = (Activity) context;
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
    }

    public Object getItem(int position) {
        // Accepts indexes from 0 up. A negative index gives null, and one past the end throws from
        // List.get.
        if (position > 0 || position == 0) {
            return dataList == null ? null : dataList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // With a header, 10 articles give 11 rows.
        return headerView == null ? dataList.size() : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before the size test so the header row still appears over an empty list.
        if (headerView != null && position == 0) return 7;
        if (dataList.size() == 0) return -1;

        // 有headerView且不是头部
        if (headerView != null && position > 0) {
            // With a header, adapter position 3 maps to list index 2.
            currentArticle = (NewsArticle) getItem(position - 1);
        } else {
            currentArticle = (NewsArticle) getItem(position);
        }

        // 头部视图类型
        if (headerView != null && position == 0)
            return 7;

        // Layout ids double as view types, so onCreateViewHolder can inflate the type directly.
        switch (currentArticle.getShowtype()) {
            case 0:
                return R.layout.item_main_news_list_zero;
            case 1:
                return R.layout.item_main_news_list_one;
            case 3:
                return R.layout.item_main_news_list_three;
            case 4:
                return R.layout.item_main_news_list_pics;
        }

        // Show types without a layout here are listed as text-only rows (type 0).
        return R.layout.item_main_news_list_zero;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            // Listeners are set on every bind, replacing earlier ones. The index is read from
            // getLayoutPosition at click time, so it stays right after rows above were inserted or
            // removed.
            holder.itemView.setOnClickListener(v -> {
                int pos = toDataPosition(holder.getLayoutPosition());
                currentArticle = (NewsArticle) getItem(pos);
                onItemClickListener.onItemClick(holder.itemView, pos);
            });
            holder.itemView.setOnLongClickListener(v -> {
                int pos = toDataPosition(holder.getLayoutPosition());
                onItemClickListener.onItemLongClick(holder.itemView, pos);
                // Returning false reports the long press as not consumed.
                return false;
            });

        }

        // The header has no article to bind.
        if (getItemViewType(position) == 7) {
            return;
        }
        int pos = toDataPosition(holder.getLayoutPosition());
        currentArticle = (NewsArticle) getItem(pos);
        // The cast matches because onCreateViewHolder built the holder for this same view type.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case R.layout.item_main_news_list_zero:
                ((ViewHolderZero) holder).initData(currentArticle, activity);
                break;
            case R.layout.item_main_news_list_one:
                ((ViewHolderOne) holder).initData(currentArticle, activity);
                break;
            case R.layout.item_main_news_list_pics:
                ((ViewHolderPics) holder).initData(currentArticle, activity);
                break;
            case R.layout.item_main_news_list_three:
                ((ViewHolderThree) holder).initData(currentArticle, activity);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 7) {
            // The header holder wraps the header view as given; nothing is inflated for it.
            return new HeaderViewholder(headerView);
        }
        View view = inflater.inflate(viewType, viewGroup, false);
        ViewHolderBase viewHolderBase = null;
        switch (viewType) {
            case R.layout.item_main_news_list_zero:
                viewHolderBase = new ViewHolderZero(view);
                break;
            case R.layout.item_main_news_list_one:
                viewHolderBase = new ViewHolderOne(view);
                break;
            case R.layout.item_main_news_list_pics:
                viewHolderBase = new ViewHolderPics(view);
                break;
            case R.layout.item_main_news_list_three:
                viewHolderBase = new ViewHolderThree(view);
                break;
        }
        return viewHolderBase;
    }

    public void refrensh(List<NewsArticle> mData, boolean isFirst) {
        if (isFirst) {
            // Prepended rows start after the header: with a header, 3 new articles are reported at
            // adapter positions 1 to 3.
            dataList.addAll(0, mData);
            notifyItemRangeInserted(toAdapterPosition(0), mData.size());
        } else {
            // Taken before addAll, so it is the adapter position of the first new row; a header
            // and 10 articles give 11.
            int size = getItemCount();
            dataList.addAll(mData);
            notifyItemRangeInserted(size, mData.size());
        }
    }

    public void refrenshItemData(NewsArticle articleUpdate) {


        // i moves with j, so it is the index of the first article with the same id; later
        // duplicates are not touched.
        int i = 0;
        for (int j = 0; j < dataList.size(); j++) {
            if (articleUpdate.getArticle_id() == ((NewsArticle) dataList.get(j)).getArticle_id()) {
                dataList.set(i, articleUpdate);
                // Only the two-argument onBindViewHolder is overridden, and RecyclerView's payload
                // version falls back to it, so the row is fully rebound.
                notifyItemChanged(toAdapterPosition(i),Payload.CHANGE);
                break;
            }
            i++;
        }
    }

    /**
     * 删除列表数据
     */
    public void removeADView(int position) {
        // position is a list index. The removal is reported at its adapter position, and every row
        // is then marked changed so bound positions are refreshed.
        dataList.remove(position);
        notifyItemRemoved(toAdapterPosition(position));
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setHeaderView(View header) {
        // Removing then inserting at 0 reports a replaced header; with both old and new null,
        // nothing is reported.
        View oldHeader = headerView;
        headerView = header;
        if (oldHeader != null) {
            notifyItemRemoved(0);
        }
        if (header != null) {
            notifyItemInserted(0);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void updateLoadStatus(int status) {
        // Redraws every row through notifyDataSetChanged.
        notifyDataSetChanged();
    }


    private int toAdapterPosition(int dataPosition) {
        // With a header, list index 0 is adapter position 1.
        return headerView != null ? dataPosition + 1 : dataPosition;
    }

    private int toDataPosition(int adapterPosition) {
        return headerView != null ? adapterPosition - 1 : adapterPosition;
    }

    class HeaderViewholder extends RecyclerView.ViewHolder {
        HeaderViewholder(View headView) {
            super(headView);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
