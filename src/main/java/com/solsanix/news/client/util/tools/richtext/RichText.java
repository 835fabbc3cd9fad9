/*
 * Shows HTML in a single TextView. setRichText parses it with a GlideImageGeter as the image
 * source, then covers every image span and every link span with its own ClickableSpan. Each of
 * these passes the list of image or link URLs and the tapped index to the matching listener. The
 * previous getter's recycle is called before each new text and when the view leaves its window,
 * and LinkMovementMethod is installed so taps reach the spans.
 */
package com.solsanix.news.client.util.tools.richtext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Desc 富文本控件
 *
 */
@SuppressLint("AppCompatCustomView")
public class RichText extends TextView implements Drawable.Callback, View.OnAttachStateChangeListener {
    Context mContext;
    private GlideImageGeter glideImageGetter;

    private OnRichLinkClickListener linkClickListener;
    private OnRichTextImageClickListener imageClickListener;

    public RichText(Context context) {
        this(context, null);
        // mContext is already set by the three-argument constructor this call delegates to.
        mContext=context;
    }


    public RichText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext=context;
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView();
    }

    private void initView() {
        // Highlight color 0 is fully transparent, so a tapped span shows no selection background.
        setHighlightColor(0);
        setTextIsSelectable(false);
        setLinksClickable(true);
        setLongClickable(false);
        // The view registers as its own listener so that detaching recycles the image getter.
        addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if(null != glideImageGetter){
            glideImageGetter.recycle();
        }
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        // A drawable using this view as its callback triggers only an outline invalidation; the
        // scheduling requests below are ignored.
        invalidateOutline();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {

    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {

    }

    public void setRichText(String html) {

        // The old getter is recycled before a new one replaces it, since its loads belong to the
        // previous text.
        if(null != glideImageGetter){
            glideImageGetter.recycle();
        }
        glideImageGetter = new GlideImageGeter(getContext(),this);
        Spanned spanned = Html.fromHtml(html, glideImageGetter,new CustomTagHandler(mContext));
        SpannableStringBuilder spannableStringBuilder;
        // Html.fromHtml normally returns a SpannableStringBuilder, which is edited in place; any
        // other Spanned type is copied into one.
        if (spanned instanceof SpannableStringBuilder) {
            spannableStringBuilder = (SpannableStringBuilder) spanned;
        } else {
            spannableStringBuilder = new SpannableStringBuilder(spanned);
        }

        ImageSpan[] imageSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), ImageSpan.class);
        List<String> imageUrls = new ArrayList<>();

        for (int i = 0; i < imageSpans.length; i++) {
            ImageSpan imageSpan = imageSpans[i];
            // getSource is the src attribute of the img tag.
            final String url = imageSpan.getSource();
            int start = spannableStringBuilder.getSpanStart(imageSpan);
            int end = spannableStringBuilder.getSpanEnd(imageSpan);
            imageUrls.add(url);
            // index is the span's position in the getSpans result, which lines up with imageUrls
            // because both are filled by the same loop.
            final int index = i;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (null != imageClickListener) {
                        imageClickListener.imageClicked(imageUrls, index);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Images get the link color with no underline.
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };

            // Any ClickableSpan already over the image range is removed so a tap reaches only the
            // new span.
            ClickableSpan[] clickableSpans = spannableStringBuilder.getSpans(start, end, ClickableSpan.class);
            if (clickableSpans != null && clickableSpans.length != 0) {
                for (ClickableSpan cs : clickableSpans) {
                    spannableStringBuilder.removeSpan(cs);
                }
            }
            spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // URLSpan is itself a ClickableSpan, so the removal below drops the original link span
        // together with its default opening of the URL. It also drops any image span found over
        // the same range, so an image inside a link ends up with the link handler only.
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
        List<String> linkUrls = new ArrayList<>();
        for (int i = 0; i < urlSpans.length; i++) {
            URLSpan urlSpan = urlSpans[i];
            final String url = urlSpan.getURL();
            int start = spannableStringBuilder.getSpanStart(urlSpan);
            int end = spannableStringBuilder.getSpanEnd(urlSpan);
            linkUrls.add(url);
            final int index = i;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (null != linkClickListener) {
                        // All link spans share one linkUrls list, which is filled completely
                        // before any tap can happen.
                        linkClickListener.linkClicked(linkUrls, index);
                    }
                }

            };
            ClickableSpan[] clickableSpans = spannableStringBuilder.getSpans(start, end, ClickableSpan.class);
            if (clickableSpans != null && clickableSpans.length != 0) {
                for (ClickableSpan cs : clickableSpans) {
                    spannableStringBuilder.removeSpan(cs);
                }
            }
            spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannableStringBuilder);

        // Without a movement method, taps on ClickableSpans are not delivered.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setOnRichLinkClickListener(OnRichLinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    public void setOnRichTextImageClickListener(OnRichTextImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }


    public interface OnRichLinkClickListener {
        void linkClicked(List<String> urlList, int index);
    }

    public interface OnRichTextImageClickListener {
        void imageClicked(List<String> imageUrlList, int index);
    }

    /**
     * Consumes single-tap-up and fling events by returning true; the stored context is not read by
     * either method.
     */
    public class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {

        private Context context;

        public CustomGestureListener(Context context){
            this.context = context;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

    }

}
