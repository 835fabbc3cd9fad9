/*
 * Asks the user to confirm a comment report with two buttons whose labels come from the
 * constructor. onCreate scales the panel in over 200 ms and dims the window to half. Either button
 * calls the listener at once, onSure or onExit. The panel then shrinks to nothing over 400 ms, and
 * only then is the dialog dismissed. The dismissing flag is set by the first tap and cleared when
 * that animation ends.
 */
package com.solsanix.news.client.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.solsanix.news.client.R;

/**
 * 评论举报确认弹窗
 */
public class DialogInformAgainst extends Dialog implements View.OnClickListener {

    private onBtnClickListener listener;
    private Context context;
    private Button sureButton;
    private Button cancelButton;
    private RelativeLayout tipLayout;
    private String sureText;
    private String cancelText;
    private String extraText;
    /**
     * True from the first button tap until the close animation ends.
     */
    private boolean dismissing;

    public DialogInformAgainst(Context context, onBtnClickListener listener,String sureText,String cancelText,String extraText) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.extraText = extraText;
        this.sureText = sureText;
        this.cancelText = cancelText;
    }

    private void dismissWithAnimation(){
        // Pivot type 0 is Animation.ABSOLUTE, so the pivot is in pixels at half the panel's
        // current size. A 600x400 panel shrinks toward (300, 200). Integer division drops the half
        // pixel on odd sizes.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, 0, tipLayout.getWidth() / 2, 0, tipLayout.getHeight() / 2);
        scaleAnimation.setDuration(400);
        tipLayout.startAnimation(scaleAnimation);
        // The listener is attached after startAnimation but still gets onAnimationEnd, since the
        // animation runs on later frames.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared before dismiss so the same instance accepts taps again if it is shown
                // once more, because onCreate does not run again to reset it.
                dismissing = false;
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // The listener fires before the close animation. Taps during those 400 ms are ignored.
        if (dismissing) {
            return;
        }
        switch (v.getId()){
            case R.id.sure:
                dismissing = true;
                listener.onSure();
                dismissWithAnimation();
                break;
            case R.id.cancel:
                dismissing = true;
                listener.onExit();
                dismissWithAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_comment_jubao);

        sureButton = (Button)findViewById(R.id.sure);
        cancelButton = (Button)findViewById(R.id.cancel);
        tipLayout = (RelativeLayout)findViewById(R.id.re_tip_dialog);

        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        ScaleAnimation mAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(200);
        tipLayout.startAnimation(mAnimation);

        Window window = getWindow();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // An empty BitmapDrawable replaces the window's default background so only the layout's
        // own panel is drawn. dimAmount 0.5 darkens the content behind it to half.
        window.setBackgroundDrawable(new BitmapDrawable());
        wl.dimAmount = 0.5f;
        window.setAttributes(wl);
        // Labels are applied only after the views exist. Setting them before onCreate would hit
        // null buttons.
        sureButton.setText(sureText);
        cancelButton.setText(cancelText);
    }

    public interface onBtnClickListener{
        void onExit();
        void onSure();
    }
}
