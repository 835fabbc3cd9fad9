/*
 * Shows a small popup of text or an image above an anchor view that rises and fades out, then
 * dismisses itself when the animation ends. The content is a single TextView pinned to the bottom
 * centre of a RelativeLayout. The popup is made distance pixels taller than that content, which
 * gives the upward move room. Setters for alpha, distance, duration and offsets only mark the
 * animation stale, and show or showTopRight rebuilds it before starting it. Text and image setters
 * resize the popup at once, so they belong before a show call.
 */
package com.pelsaria.cutomwiget.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GoodView extends PopupWindow implements IGoodView {
    private String text = TEXT;// Text

    private int textColor = TEXT_COLOR; // Text font color

    private int textSize = TEXT_SIZE;// Text size

    private int fromYDelta = FROM_Y_DELTA;// Vertical coordinate movement start

    private int toYDelta = TO_Y_DELTA;// Vertical coordinate movement end

    private float fromAlpha = FROM_ALPHA; // Alpha value start

    private float toAlpha = TO_ALPHA; // Alpha value end

    private int duration = DURATION;// Duration

    private int distance = DISTANCE;// Move distance

    /**
     * Reused for every show until a setter marks it stale through needsRebuild.
     */
    private AnimationSet animationSet;// Composite animation

    private boolean needsRebuild = false;// Whether to rebuild the animation

    private TextView textView = null;

    private Context context;

    public GoodView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    // Initialize the animation
    private AnimationSet createAnimation() {
        // The content moves from fromYDelta to minus toYDelta, that is upward. With the defaults
        // it travels from 0 to -60 pixels while alpha goes from 1 to 0 over 800 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, fromYDelta, -toYDelta);
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(duration);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Guarded so that an end callback arriving after the popup has already closed does
                // nothing.
                if(isShowing()){
                    // The no-argument Handler posts to the looper of the current thread, so
                    // dismiss runs after this callback has returned rather than inside it.
                    Handler handler = new Handler() ;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                }
            }
        });
        return animationSet;
    }

    /**
     * Measures the text wrapped at no more than width pixels, with unbounded height, and returns
     * that height.
     */
    private static int measureHeight(TextView tv, int width) {
        tv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return tv.getMeasuredHeight();
    }

    // Initialize the view
    private void initView() {
        RelativeLayout mLayout = new RelativeLayout(context);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Bottom alignment keeps the content at the popup's lower edge, where the upward animation
        // starts.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        textView = new TextView(context);

        textView.setIncludeFontPadding(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
        textView.setTextColor(textColor);
        textView.setText(text);
        textView.setLayoutParams(lp);

        mLayout.addView(textView);

        setContentView(mLayout);

        // Unbounded specs give the text its natural size, which becomes the popup width and, plus
        // distance, its height.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        textView.measure(widthSpec, heightSpec);

        setWidth(textView.getMeasuredWidth());
        setHeight(distance+textView.getMeasuredHeight());

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// Set background to fully transparent
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
        animationSet = createAnimation(); // Animation initialized
    }

    private void applyTextColor(int textColor) {
        this.textColor = textColor;
        textView.setTextColor(textColor);
    }

    private void applyTextSize(int textSize) {
        this.textSize = textSize;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
    }

    // Revert to the default options
    public void reset(){
        // Restores every default, resizes the popup from the default text and rebuilds the
        // animation at once, so needsRebuild ends up cleared rather than set.
        text = TEXT;
        applyTextColor(TEXT_COLOR);
        applyTextSize(TEXT_SIZE);
        fromYDelta = FROM_Y_DELTA;
        toYDelta = TO_Y_DELTA;
        fromAlpha = FROM_ALPHA;
        toAlpha = TO_ALPHA;
        duration = DURATION;
        distance = DISTANCE;
        textView.setText(text);
        // The transparent background removes any image set earlier by setImage.
        textView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int textWidth = (int) textView.getPaint().measureText(text);
        setWidth(textWidth);
        setHeight(distance+measureHeight(textView,textWidth));
        needsRebuild = false;
        animationSet = createAnimation();
    }

    // Set the transparency
    public void setAlpha(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        // Takes effect on the next show, when the stale animation is rebuilt.
        needsRebuild = true;
    }

    // Set the movement distance
    public void setDistance(int distance) {
        this.distance = distance;
        // toYDelta follows distance, so the rise equals the extra popup height. The new height
        // uses the text view's last measured height.
        toYDelta = distance;
        needsRebuild = true;
        setHeight(distance+textView.getMeasuredHeight());
    }

    // Animation duration
    public void setDuration(int duration) {
        this.duration = duration;
        needsRebuild = true;
    }

    public void setImage(int resID) {
        setImage(context.getResources().getDrawable(resID));
    }


    /**
     * Null or empty text is rejected. The width is the paint's text width truncated to an int, and
     * the height is the text measured at that width plus distance.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            // Text can't be empty.
            throw new IllegalArgumentException("text cannot be null.");
        }
        this.text = text;
        textView.setText(text);
        textView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Paint paint = textView.getPaint();
        int textWidth = (int) paint.measureText(text);
        setWidth(textWidth);
        setHeight(distance+measureHeight(textView,textWidth));
    }

    // Set the text information
    public void setTextInfo(String text, int textColor, int textSize) {
        // Colour and size are applied first, so setText measures with the new size.
        applyTextColor(textColor);
        applyTextSize(textSize);
        setText(text);
    }

    // Set the offset
    public void setTranslateY(int fromYDelta, int toYDelta) {
        this.fromYDelta = fromYDelta;
        this.toYDelta = toYDelta;
        needsRebuild = true;
    }

    // Show the view, default option
    public void show(View view) {
        // Does nothing while the popup is showing, so a second call during the animation is
        // ignored.
        if (!isShowing()) {
            // showAsDropDown puts the popup's top left at the anchor's bottom left. These offsets
            // lift the popup by the anchor's height plus its own and centre it. Example: an anchor
            // of 100x40 and a popup of 30x80 give offsetX 35 and offsetY -120, so the popup's
            // bottom sits on the anchor's top.
            int offsetY = -view.getHeight()-getHeight();
            int offsetX = (view.getWidth()/2)-(getWidth()/2);
            showAsDropDown(view, offsetX, offsetY);

            if (animationSet == null || needsRebuild) {
                animationSet = createAnimation();
                needsRebuild = false;
            }
            textView.startAnimation(animationSet);
        }
    }

    public void showTopRight(View view) {

        if (!isShowing()) {
            int offsetY = -view.getHeight()-getHeight();
            // Lines up the popup's right edge with the anchor's right edge. The vertical placement
            // is the same as in show.
            int offsetX = view.getWidth()-getWidth();
            showAsDropDown(view, offsetX,offsetY);

            if (animationSet == null || needsRebuild) {
                animationSet = createAnimation();
                needsRebuild = false;
            }
            textView.startAnimation(animationSet);
        }
    }

    /**
     * Shows the drawable as the text view's background with empty text, and sizes the popup to the
     * drawable's intrinsic size plus distance.
     */
    public void setImage(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("drawable cannot be null.");
        }
        textView.setBackground(drawable);
        textView.setText("");
        setWidth(drawable.getIntrinsicWidth());
        setHeight(distance+drawable.getIntrinsicHeight());
    }
}
