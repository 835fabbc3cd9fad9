package com.solsanix.news.client.news.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsanix.news.client.R;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.bean.NewsLive;
import com.solsanix.news.client.model.database.UserInfoDBHelper;

import java.util.List;

/**
 * Handles the server reply to a reservation of the live item at position in list.
 */
class FragmentMainNewsList$LiveNewsListener$ReserveActionCallback implements UserActionHelper.PostAction {
    final FragmentMainNewsList$LiveNewsListener liveListener;
    final BaseQuickAdapter adapter;
    final int position;
    final List list;

    @Override
    public void onSuccess(int i, String s) {
        // 1 means reserved. The item is marked reserved, so the next tap on its button opens the
        // content instead.
        if (i == 1) {
            TextView textView = (TextView) adapter.getViewByPosition(position, R.id.order_live_button);
            liveListener.fragment.showToast("预约成功");
            ((NewsLive) list.get(position)).setIsliveyuyue(1);
            if (textView != null) {
                textView.setTextColor(liveListener.fragment.getResources().getColor(R.color.white));
            }
            liveListener.fragment.adapterMainLive.notifyDataSetChanged();
        } else if (i == -1) {
            UserInfoDBHelper.logout2();
            liveListener.fragment.showToast(s);
            liveListener.fragment.startActivity(new Intent(liveListener.fragment.getActivity(), ActivityUserLogin.class));
        }
    }

    @Override
    public void onFailure(int i) {

    }

    FragmentMainNewsList$LiveNewsListener$ReserveActionCallback(FragmentMainNewsList$LiveNewsListener fragmentMainNewsList$LiveNewsListener, BaseQuickAdapter baseQuickAdapter, int i, List list) {
        liveListener = fragmentMainNewsList$LiveNewsListener;
        adapter = baseQuickAdapter;
        position = i;
        this.list = list;
    }
}
