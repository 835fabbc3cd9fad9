/*
 * Feeds rolling top news into a ViewPager as FragmentTopNews pages, repeating the list in a loop.
 */
package com.solsanix.news.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solsanix.news.client.model.RollingTopNews;
import com.solsanix.news.client.ui.fragment.FragmentTopNews;

import java.util.List;

public class AdapterPagerTopNews extends FragmentStatePagerAdapter {
    private List<RollingTopNews> newsList;

    public AdapterPagerTopNews(FragmentManager fm, List<RollingTopNews> newsList) {
        super(fm);
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the pager keep scrolling, and getItem wraps each position with
        // position % size; for example, size 3 and position 7 give item 1.
        return newsList == null || newsList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Fragment getItem(int position) {
        RollingTopNews news = newsList.get(position % newsList.size());
        return news == null ? null : FragmentTopNews.newInstance(position % newsList.size(), news);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

}
