// Stands in for XPopup (com.lxj.xpopup), which no registry serves: written from the app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A centred list under a title; the checked item has a tick, and picking one closes it. */
public class CenterListPopupView extends CenterPopupView {
    private final CharSequence title;
    private final String[] data;
    private final int[] iconIds;
    private final int checkedPosition;
    private final OnSelectListener selectListener;
    private final int bindLayoutId;
    private final int bindItemLayoutId;

    /**
     * bindLayoutId, when not 0, is the app's layout for the popup (its views tv_title and
     * recyclerView), and bindItemLayoutId for each row (tv_text and check_view).
     */
    public CenterListPopupView(@NonNull Context context, CharSequence title, String[] data, int[] iconIds, int checkedPosition, OnSelectListener selectListener, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        this.checkedPosition = checkedPosition;
        this.selectListener = selectListener;
    }

    @Override
    protected View createImplView() {
        Looks looks = new Looks(getContext(), popupInfo.isDarkTheme);
        if (bindLayoutId != 0) {
            View popup = LayoutInflater.from(getContext()).inflate(bindLayoutId, this, false);
            TextView titleView = (TextView) looks.find(popup, "tv_title");
            if (titleView != null) {
                titleView.setText(title);
                titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
            }
            RecyclerView list = (RecyclerView) looks.find(popup, "recyclerView");
            if (list != null) {
                // With a bound item layout, this stub puts each icon on tv_text as a start
                // drawable; XPopup's own rows show it in a separate iv_image view.
                looks.fill(list, data, iconIds, checkedPosition, bindItemLayoutId, selectListener, this::dismiss);
            }
            return popup;
        }
        LinearLayout card = looks.card();
        card.setMinimumWidth(looks.dp(270));
        card.setPadding(0, looks.dp(8), 0, looks.dp(8));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = looks.text(title, 17, looks.textColor());
            titleView.setPadding(looks.dp(16), looks.dp(8), looks.dp(16), looks.dp(8));
            card.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        card.addView(looks.list(data, iconIds, checkedPosition, selectListener, this::dismiss));
        return card;
    }
}
