/*
 * Shows report reasons in a popup attached to an anchor view. onCreate inflates one row per
 * string. A tap on a row records the choice, reports its index and text to the OnSelectListener,
 * and closes the popup.
 */
package com.solsanix.news.client.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solsanix.news.client.R;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class ReportReasonAttachPopup extends AttachPopupView {
    private String[] reasons;
    private int popupWidth;
    private int selectedIndex;
    private OnSelectListener listener;

    public ReportReasonAttachPopup(@NonNull Context context, String[] reasons, int selectedIndex, int popupWidth, OnSelectListener listener) {
        super(context);
        this.reasons = reasons;
        this.selectedIndex = selectedIndex;
        this.popupWidth = popupWidth;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_report_reason_list;
    }

    @Override
    protected int getPopupWidth() {
        // A zero or negative width is passed on as 0.
        return popupWidth > 0 ? popupWidth : 0;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout container = findViewById(R.id.ll_reasons);
        // If the layout has no ll_reasons container, no rows are added.
        if (container != null) {
            for (int i = 0; i < reasons.length; i++) {
                // A per-iteration copy, so each lambda keeps its own row index rather than the
                // loop variable.
                int index = i;
                View itemView = View.inflate(getContext(), R.layout.item_report_reason, null);
                TextView tvReason = itemView.findViewById(R.id.tv_reason);
                tvReason.setText(reasons[i]);
                tvReason.setTextSize(14);
                itemView.setOnClickListener(v -> onReasonClick(index, v));
                container.addView(itemView);
            }
        }
    }

    private void onReasonClick(int index, View view) {
        // The index is stored before the callback runs. The popup is dismissed even when no
        // listener was given.
        selectedIndex = index;
        if (listener != null) {
            listener.onSelect(index, reasons[index]);
        }
        dismiss();
    }
}
