/*
 * Shows one image, loaded through GlideUtil from the URL given to the constructor, in a dimmed
 * dialog. The panel opens with a 200 ms vertical scale-in. Tapping the image calls onExit and
 * shrinks the panel about its centre over 400 ms, and only then is the dialog dismissed.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsanix.news.client.R;
import com.solsanix.news.client.util.image.GlideUtil;

/**
 * 图片预览
 */
public class DialogPreview extends Dialog implements View.OnClickListener {

    private onBtnClickListener listener;
    private Context context;
    private ImageView imageView;
    private RelativeLayout tipLayout;
    private String imageUrl;
    /**
     * Set by the first image tap and cleared when the close animation ends.
     */
    private boolean dismissing;

    public DialogPreview(Context context,String imageUrl, onBtnClickListener listener) {
        super(context);
        this.context = context;
        this.imageUrl = imageUrl;
        this.listener = listener;
    }

    private void dismissWithAnimation() {
        // Pivot type 0 is Animation.ABSOLUTE, so the pivot is half the panel's current size in
        // pixels. A 800x600 panel shrinks toward (400, 300).
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, 0, tipLayout.getWidth() / 2, 0, tipLayout.getHeight() / 2);
        scaleAnimation.setDuration(400);
        tipLayout.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared before dismiss so a reshown instance accepts taps again, since onCreate
                // does not run a second time.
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
        // R.id.img is the only id handled. onExit is called before the close animation starts;
        // taps during that animation are ignored.
        if (dismissing) {
            return;
        }
        switch (v.getId()) {
            case R.id.img:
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
        setContentView(R.layout.item_pic_preview);
        imageView = (ImageView) findViewById(R.id.img);
        // Only the image has a listener, so taps elsewhere on the panel do nothing.
        imageView.setOnClickListener(this);
        tipLayout = (RelativeLayout) findViewById(R.id.re_tip_dialog);
        // Called after the view lookup, so the target ImageView exists when loading starts.
        GlideUtil.loadImg(context,imageUrl,imageView);
        ScaleAnimation mAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(200);
        tipLayout.startAnimation(mAnimation);

        Window window = getWindow();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // An empty BitmapDrawable removes the default window background. dimAmount 0.5 darkens
        // what lies behind to half.
        window.setBackgroundDrawable(new BitmapDrawable());
        wl.dimAmount = 0.5f;
        window.setAttributes(wl);
    }

    public interface onBtnClickListener {
        void onExit();
    }
}
