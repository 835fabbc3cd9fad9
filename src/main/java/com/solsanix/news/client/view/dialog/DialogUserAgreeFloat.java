/*
 * Asks the user to accept or decline the user agreement in a dialog that a tap outside cannot
 * close. Each button first calls the matching listener method and then dismisses. onCreate ends by
 * playing a short vertical unfold on the card.
 */
package com.solsanix.news.client.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.solsanix.news.client.R;

/**
 * 用户协议对话框
 */
public class DialogUserAgreeFloat extends Dialog {

    private RelativeLayout reTipDialog;
    private onBtnClickListener listener;
    private Context context;

    public DialogUserAgreeFloat(Context context, onBtnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    public interface onBtnClickListener {
        void onExit();

        void onAgree();
    }

    /**
     * The listener runs while the dialog is still showing, and dismiss follows it.
     */
    private void onExitClicked(View view) {
        listener.onExit();
        dismiss();
    }

    private void onAgreeClicked(View view) {
        listener.onAgree();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_user_agree_float);
        // Outside taps are ignored, so the user has to choose one of the two buttons.
        this.setCanceledOnTouchOutside(false);
        reTipDialog = (RelativeLayout) this.findViewById(R.id.re_tip_dialog);
        findViewById(R.id.bt_cancle).setOnClickListener(this::onExitClicked);
        findViewById(R.id.bt_agree).setOnClickListener(this::onAgreeClicked);
        // Width stays at full scale while height grows from 0 to full around the card's center
        // over 200 ms, so the card opens outward from its middle line.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        reTipDialog.startAnimation(scaleAnimation);
    }


}
