/*
 * Lists saved quick-news items in one row layout, reusing row views through a ViewHolder stored as
 * each view's tag. The caller's list is kept and changed in place: refrenshRead refills it and
 * clearDataFromNewsList empties it, and both then ask the list view to redraw. bind sets the title
 * and time, sizes the title from the list text-size setting, and hides the comment and view-count
 * widgets.
 */
package com.solsanix.news.client.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.model.bean.QuickNews;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.util.StringUtil;
import com.pelsaria.commonutils.date.DateUtil;

import java.util.List;

public class AdapterQuickCollect extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * A final reference to the caller's list; it is cleared and refilled, never replaced, so the
     * caller's list always matches what is shown.
     */
    private final List<QuickNews> news;

    public AdapterQuickCollect(Context context, List<QuickNews> news) {
        this.news = news;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 清除数据
     */
    public void clearDataFromNewsList() {
        news.clear();
        // Invalidated rather than changed, so the list view treats the old rows as no longer
        // valid.
        notifyDataSetInvalidated();
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A view is inflated only when none is recycled, and the holder kept in its tag means
        // findViewById runs once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_main_news_list_zero, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QuickNews news = (QuickNews) getItem(position);

        // A null item skips binding, so the row keeps whatever its recycled view last showed.
        if (news != null) {
            holder.bind(news);
        }

        return convertView;
    }


    /**
     * 更新数据
     *
     * @param data
     */
    public void refrenshRead(List<QuickNews> data) {

        // Null empties the list. Passing the same instance skips the copy, because clearing it
        // first would also empty the source before addAll.
        if ((data == null)) {
            news.clear();
        } else if (data != news) {
            news.clear();
            news.addAll(data);
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return news == null ? 0 : news.size();
    }

    public Object getItem(int i) {
        return news == null ? null : news.get(i);
    }

    public long getItemId(int i) {
        // Positions double as ids, so an id belongs to a slot and not to an item across refreshes.
        return i;
    }

    private static final class ViewHolder {

        private final TextView titleView;
        private final TextView dateView;
        private final TextView commentNumView;
        private final ImageView commentIconView;
        private final ImageView eyeIconView;
        private final TextView eyeNumView;

        ViewHolder(View convertView) {

            titleView = (TextView) convertView.findViewById(R.id.news_title);
            dateView = (TextView) convertView.findViewById(R.id.news_editor_date);
            commentNumView = (TextView) convertView.findViewById(R.id.news_comment_num);
            commentIconView = (ImageView) convertView.findViewById(R.id.news_comment_num_img);
            eyeIconView = (ImageView) convertView.findViewById(R.id.news_eye_num_img);
            eyeNumView = (TextView) convertView.findViewById(R.id.news_eye_num);
        }

        void bind(QuickNews news) {
            titleView.setText(StringUtil.stringFilter(StringUtil.ToDBC(news.getTitle())));
            String time = news.getAddtime();

            // The stored addtime string is shown as is. Only when it is empty and pub_time is
            // positive is pub_time formatted instead; otherwise the empty value is shown.
            if (TextUtils.isEmpty(time) && news.getPub_time() > 0) {
                time = DateUtil.getShortTime1(news.getPub_time());
            }
            dateView.setText(time);

            // Setting values 0 to 4 map to 14 to 18 sp; for example "2" gives 16. Any other number
            // leaves the size from an earlier bind of a recycled view, and a non-numeric value
            // throws NumberFormatException.
            int textSize = Integer.parseInt(SettingDBHelper.getListTextSize());
            switch (textSize) {
                case 0:
                    titleView.setTextSize(14);
                    break;
                case 1:
                    titleView.setTextSize(15);
                    break;
                case 2:
                    titleView.setTextSize(16);
                    break;
                case 3:
                    titleView.setTextSize(17);
                    break;
                case 4:
                    titleView.setTextSize(18);
                    break;
            }
            // These counters are hidden for every quick-news row.
            commentNumView.setVisibility(View.GONE);
            commentIconView.setVisibility(View.GONE);
            eyeIconView.setVisibility(View.GONE);
            eyeNumView.setVisibility(View.GONE);
        }
    }


}
