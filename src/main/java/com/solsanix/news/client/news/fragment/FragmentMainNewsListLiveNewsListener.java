/*
 * Receives the live-stream list for FragmentMainNewsList and shows it as a header strip above the
 * main news list. On success the list is stored through the fragment's static accessors, a new
 * AdapterMainLive is built, and taps on the order button and on whole items are wired. If the
 * stored list is null, the strip and its header are hidden. A failure changes nothing.
 */
package com.solsanix.news.client.news.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsanix.news.client.R;
import com.solsanix.news.client.http.TopHotNewsHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.model.bean.NewsLive;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.adapter.AdapterMainLive;

import java.util.List;

class FragmentMainNewsListLiveNewsListener implements TopHotNewsHelper.GetNewsLive {
    final FragmentMainNewsList fragment;

    private void handleLiveChildClick(List list, BaseQuickAdapter adapter, View view, int i) {
        // The live is taken from the list this listener received, not from the adapter.
        NewsLive live = ((NewsLive) (list.get(i)));
        if (view.getId() == R.id.order_live_button) {
            // An already reserved live opens its content. State 0 posts user action 9 when logged
            // in and shows a login toast otherwise. States 1 and 2 open the content.
            if (live.getIsliveyuyue() == 1) {
                fragment.jumpToLiveContent(i);
            } else if (live.getM_fabuhui_state() == 0) {
                if (UserInfoDBHelper.isLogined()) {
                    (new UserActionHelper()).postUserAction(fragment.getActivity(), 9, live.getId(), new FragmentMainNewsListLiveNewsListenerReserveActionCallback(this, adapter, i, list));
                } else {
                    fragment.showToast("请登录后再进行预约！");
                }
            } else if (((NewsLive) (list.get(i))).getM_fabuhui_state() == 1 || ((NewsLive) (list.get(i))).getM_fabuhui_state() == 2) {
                fragment.jumpToLiveContent(i);
            }
        }
    }

    @Override
    public void onSuccess(int code, List<NewsLive> list) {
        // The list is stored first, and the null check below reads it back through the fragment.
        FragmentMainNewsList.setLiveList(fragment,list);
        if (FragmentMainNewsList.getLiveList2(fragment) != null) {
            fragment.ry_live.setVisibility(View.VISIBLE);
            fragment.adapterMainLive = new AdapterMainLive(R.layout.item_live_news_list, FragmentMainNewsList.getLiveList2(fragment));
            fragment.ry_live.setAdapter(fragment.adapterMainLive);
            fragment.adapterMainLive.addChildClickViewIds(R.id.order_live_button);//绑定点击的事件id
            // The lambda captures this response's list, so button taps resolve against it.
            fragment.adapterMainLive.setOnItemChildClickListener((adapter, view, position) -> handleLiveChildClick(list, adapter, view, position));
            fragment.mAdapter.notifyDataSetChanged();
            // The header is added only on a non-null result; this listener gives no sign of
            // removing it on a later call.
            fragment.mAdapter.addHeaderView(fragment.view_header_live);
            fragment.adapterMainLive.setOnItemClickListener((adapter, view, position) -> handleLiveItemClick(adapter, view, position));
        } else {
            fragment.ry_live.setVisibility(View.GONE);
            fragment.view_header_live.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure() {

    }

    //响应点击事件
    private void handleLiveItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // A tap on the item body always opens the content, whatever the reservation state.
        fragment.jumpToLiveContent(position);
    }

    FragmentMainNewsListLiveNewsListener(FragmentMainNewsList fragmentMainNewsList) {
        fragment = fragmentMainNewsList;
    }
}
