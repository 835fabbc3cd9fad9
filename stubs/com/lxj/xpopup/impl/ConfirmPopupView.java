// Stands in for XPopup (com.lxj.xpopup), which no registry serves: written from the app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/** A centred title and message with 取消 and 确定; either closes it, 确定 then confirms. */
public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;

    public ConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected View createImplView() {
        Looks looks = new Looks(getContext(), popupInfo.isDarkTheme);
        LinearLayout card = looks.card();
        card.setMinimumWidth(looks.dp(270));
        card.setPadding(looks.dp(20), looks.dp(20), looks.dp(20), looks.dp(8));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = looks.text(title, 18, looks.textColor());
            titleView.setGravity(Gravity.CENTER);
            card.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView contentView = looks.text(content, 15, looks.textColor());
        contentView.setPadding(0, looks.dp(12), 0, looks.dp(12));
        card.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        // The button labels are fixed strings in this stub, while XPopup takes them from its
        // string resources.
        TextView cancel = looks.text("取消", 15, 0xFF999999);
        TextView confirm = looks.text("确定", 15, looks.accentColor());
        cancel.setPadding(looks.dp(16), looks.dp(12), looks.dp(16), looks.dp(12));
        confirm.setPadding(looks.dp(16), looks.dp(12), looks.dp(8), looks.dp(12));
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
        // Confirm always closes the popup in this stub; in XPopup it closes only when the
        // builder's autoDismiss is on, which is the default.
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        card.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }
}
