/*
 * Receives the server's answer to a reservation posted from a live item's button, and carries the
 * adapter, position and list captured when the button was tapped. On code 1 it marks that list
 * item reserved, turns the button text white if its view is bound, and refreshes the fragment's
 * live adapter. On -1 it clears the local login, shows the server message and opens the login
 * screen. Other codes and failures do nothing.
 */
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
class FragmentMainNewsListLiveNewsListenerReserveActionCallback implements UserActionHelper.PostAction {
    final FragmentMainNewsListLiveNewsListener liveListener;
    final BaseQuickAdapter adapter;
    final int position;
    final List list;

    @Override
    public void onSuccess(int code, String msg) {
        // 1 means reserved. The item is marked reserved, so the next tap on its button opens the
        // content instead.
        if (code == 1) {
            // This may be null when no view is bound at this position. Only the colour change
            // depends on it; the reserved flag below is set either way.
            TextView textView = (TextView) adapter.getViewByPosition(position, R.id.order_live_button);
            liveListener.fragment.showToast("预约成功");
            ((NewsLive) list.get(position)).setIsliveyuyue(1);
            if (textView != null) {
                textView.setTextColor(liveListener.fragment.getResources().getColor(R.color.white));
            }
            liveListener.fragment.adapterMainLive.notifyDataSetChanged();
        } else if (code == -1) {
            // The local login is ended before the server message is shown and the login screen
            // opens.
            UserInfoDBHelper.logout2();
            liveListener.fragment.showToast(msg);
            liveListener.fragment.startActivity(new Intent(liveListener.fragment.getActivity(), ActivityUserLogin.class));
        }
    }

    @Override
    public void onFailure(int code) {

    }

    FragmentMainNewsListLiveNewsListenerReserveActionCallback(FragmentMainNewsListLiveNewsListener liveNewsListener, BaseQuickAdapter baseQuickAdapter, int position, List list) {
        liveListener = liveNewsListener;
        adapter = baseQuickAdapter;
        this.position = position;
        this.list = list;
    }
}
