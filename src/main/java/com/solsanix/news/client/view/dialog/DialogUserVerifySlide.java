/*
 * Shows a slider captcha from the captcha library inside a dialog that outside taps cannot close.
 * A successful slide calls onAgree and closes the dialog. A miss shows a toast and resets the
 * puzzle, and reaching the library's failure limit shows a lock message. The quit icon calls
 * onExit and then dismisses.
 */
package com.solsanix.news.client.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solsanix.news.client.R;
import com.luozm.captcha.Captcha;

/**
 * 滑动验证提示框
 */
public class DialogUserVerifySlide extends Dialog {

    private RelativeLayout reTipDialog;
    private onBtnClickListener listener;
    private Context context;
    private Captcha captcha;

    public DialogUserVerifySlide(Context context, onBtnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    public interface onBtnClickListener {
        void onExit();

        void onAgree();
    }

    /**
     * Reached only from the quit icon; a solved captcha calls onAgree instead.
     */
    private void onExitClicked(View view) {
        listener.onExit();
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.dialog_user_verify_code_slide);
        this.setCanceledOnTouchOutside(false);
        reTipDialog = (RelativeLayout) this.findViewById(R.id.re_tip_dialog);
        captcha=(Captcha) this.findViewById(R.id.captCha);
        findViewById(R.id.ic_quit).setOnClickListener(this::onExitClicked);
        // The transparent window background shows only the layout's card around the captcha.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置透明背景
        // All three callbacks return an empty string to the captcha view.
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                // The listener is told about the success before the dialog closes.
                listener.onAgree();
                dismiss();
                return "";
            }

            @Override
            public String onFailed(int count) {
                // Every miss shows the same toast and then calls reset(true) on the captcha for
                // another try.
                Toast.makeText(context, "你没有对齐哦，请重新尝试", Toast.LENGTH_SHORT).show();
                captcha.reset(true);
                return "";
            }

            @Override
            public String onMaxFailed() {
                // Only shows the toast: the dialog stays open and the listener is not called.
                Toast.makeText(context, "验证超过次数，你的帐号被封锁", Toast.LENGTH_SHORT).show();
                return "";}
        });
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(200);
    }


}
