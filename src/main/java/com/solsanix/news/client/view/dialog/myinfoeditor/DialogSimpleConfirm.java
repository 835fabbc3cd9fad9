/*
 * Shows a one-button confirmation dialog with a title, an optional tip line and a confirm label
 * that falls back to a string resource. The tip and the label are kept in fields so they can be
 * changed either before or after the dialog is created. onCreate renders the current values, and
 * the two update methods store new values and redraw only when the views already exist. Pressing
 * confirm notifies the listener, if there is one, and then dismisses the dialog.
 */
package com.solsanix.news.client.view.dialog.myinfoeditor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsanix.news.client.R;

public class DialogSimpleConfirm extends Dialog implements View.OnClickListener {

    private final CharSequence titleText;
    private CharSequence tipText;
    /**
     * The tip is shown only when this flag is true and tipText is non-empty.
     */
    private boolean showTip;
    private CharSequence positiveText;
    private final OnConfirmListener confirmListener;
    private TextView tipView;

    public DialogSimpleConfirm(@NonNull Context context, @NonNull CharSequence titleText,
                               @Nullable CharSequence tipText, boolean showTip,
                               @Nullable CharSequence positiveText,
                               @Nullable OnConfirmListener confirmListener) {
        super(context);
        this.titleText = titleText;
        this.tipText = tipText;
        this.showTip = showTip;
        this.positiveText = positiveText;
        this.confirmListener = confirmListener;
    }

    private void refreshTip() {
        // Before onCreate, tipView is still null, so an early updateTip call only stores its
        // values and onCreate applies them later.
        if (tipView == null) {
            return;
        }
        if (showTip && !TextUtils.isEmpty(tipText)) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tipText);
        } else {
            tipView.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so old tip text does not stay in the view.
            tipView.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_confirm) {
            // The listener may be null, and in that case confirm simply closes the dialog.
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_simple_confirm);

        TextView titleView = (TextView) findViewById(R.id.tv_dialog_title);
        tipView = (TextView) findViewById(R.id.tv_dialog_tip);
        TextView confirmButton = (TextView) findViewById(R.id.bt_confirm);
        titleView.setText(titleText);
        refreshTip();
        // A null or empty positiveText falls back to the dialog_confirm_positive string.
        if (!TextUtils.isEmpty(positiveText)) {
            confirmButton.setText(positiveText);
        } else {
            confirmButton.setText(getContext().getString(R.string.dialog_confirm_positive));
        }
        confirmButton.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        // getWindow can return null, so the window styling is skipped instead of failing; the
        // width is not set, so the layout keeps its own width.
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new BitmapDrawable());
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.dimAmount = 0.5f;
            dialogWindow.setAttributes(lp);
        }
    }

    public void updatePositiveText(@Nullable CharSequence positiveText) {
        this.positiveText = positiveText;
        TextView confirmButton = (TextView) findViewById(R.id.bt_confirm);
        // The button is looked up again each time; if it is not there yet, only the field changes
        // and onCreate applies it when the dialog is built.
        if (confirmButton != null) {
            if (!TextUtils.isEmpty(positiveText)) {
                confirmButton.setText(positiveText);
            } else {
                confirmButton.setText(getContext().getString(R.string.dialog_confirm_positive));
            }
        }
    }

    public void updateTip(@Nullable CharSequence tipText, boolean showTip) {
        this.tipText = tipText;
        this.showTip = showTip;
        refreshTip();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
