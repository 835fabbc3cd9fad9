/*
 * Renders an HTML string, with images from GlideImageGeterLiveIntroduce and a CustomTagHandler for
 * tags, then puts its own ClickableSpan over each image and each link. Image taps report all image
 * URLs and the tapped index to the image listener, and link taps do the same for link URLs.
 * Listeners are read at tap time, so they may be set before or after setRichText. The image getter
 * is recycled when setRichText runs again and in onViewDetachedFromWindow.
 */
package com.solsanix.news.client.util.tools.richtext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class RichTextLiveIntroduce extends TextView implements View.OnAttachStateChangeListener {

    /**
     * Set by every constructor, the shorter ones setting it again after delegating; it is only
     * used to build the CustomTagHandler.
     */
    Context mContext;
    private GlideImageGeterLiveIntroduce imageGetter;
    private OnRichLinkClickListener linkClickListener;
    private RichTextLiveIntroduce.OnRichTextImageClickListener imageClickListener;

    public RichTextLiveIntroduce(Context contexts) {

        this(contexts, null);
        this.mContext = contexts;
    }


    public RichTextLiveIntroduce(Context contexts, AttributeSet attrs) {

        this(contexts, attrs, 0);
        this.mContext = contexts;
    }



    public RichTextLiveIntroduce(Context contexts, AttributeSet attrs, int defStyleAttr) {

        super(contexts, attrs, defStyleAttr);
        this.mContext = contexts;
    }

    public void setRichText(String text) {
        if (this.imageGetter != null) {
            this.imageGetter.recycle();
        }
        this.imageGetter = new GlideImageGeterLiveIntroduce(this.getContext(), this);
        // A new image getter is created on every call; the previous one is recycled above and the
        // latest one on detach.
        Spanned spanned = Html.fromHtml(text, this.imageGetter,  new CustomTagHandler(mContext));
        SpannableStringBuilder stringBuilder;
        // Html.fromHtml returns a Spanned. It is reused when it is already a
        // SpannableStringBuilder; otherwise it is copied so spans can be removed and added.
        if (spanned instanceof SpannableStringBuilder) {
            stringBuilder = (SpannableStringBuilder)spanned;
        } else {
            stringBuilder = new SpannableStringBuilder(spanned);
        }

        ImageSpan[] spans = stringBuilder.getSpans(0, stringBuilder.length(), ImageSpan.class);
        // One list is shared by every image click span and is filled before any tap can happen, so
        // each tap sees all URLs. With three images, tapping the second calls imageClicked([u0,
        // u1, u2], 1).
        final List<String> imageUrls = new ArrayList();
        int length = spans.length;

        for(int index = 0; index < length; ++index) {
            final int position = index;
            ImageSpan span = spans[index];
            String url = span.getSource();
            int currentStart = stringBuilder.getSpanStart(span);

            int currentEnd = stringBuilder.getSpanEnd(span);
            imageUrls.add(url);
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (RichTextLiveIntroduce.this.imageClickListener != null) {
                        RichTextLiveIntroduce.this.imageClickListener.imageClicked(imageUrls, position);
                    }

                }
            };
            // getSpans returns every ClickableSpan overlapping the image range, URLSpans included,
            // so an image inside a link loses that link here and the link pass below does not find
            // it.
            ClickableSpan[] clickSpans = stringBuilder.getSpans(currentStart, currentEnd, ClickableSpan.class);
            if (clickSpans != null && clickSpans.length != 0) {
                ClickableSpan[] existingSpans = clickSpans;
                int existingCount = clickSpans.length;

                for(int existingIndex = 0; existingIndex < existingCount; ++existingIndex) {
                    ClickableSpan c = existingSpans[existingIndex];
                    stringBuilder.removeSpan(c);
                }
            }

            // With INCLUSIVE_EXCLUSIVE, text later inserted at the start joins the span and text
            // at the end does not.
            stringBuilder.setSpan(clickSpan, currentStart, currentEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Queried after the image pass, so only the URLSpans still left are handled; the image
        // click spans are not URLSpans and are skipped.
        URLSpan[] urlLinkSpans = stringBuilder.getSpans(0, stringBuilder.length(), URLSpan.class);
        final List<String> urls = new ArrayList();
        length = urlLinkSpans.length;

        for(int index = 0; index < length; ++index) {
            final int position = index;
            URLSpan span = urlLinkSpans[index];
            String url = span.getURL();
            int start = stringBuilder.getSpanStart(span);
            int end = stringBuilder.getSpanEnd(span);
            urls.add(url);
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (RichTextLiveIntroduce.this.linkClickListener != null) {
                        RichTextLiveIntroduce.this.linkClickListener.linkClicked(urls, position);
                    }

                }
            };
            // This also removes the URLSpan itself and any image click span from the first pass
            // that overlaps the link range.
            ClickableSpan[] clickableSpans = stringBuilder.getSpans(start, end, ClickableSpan.class);
            if (clickableSpans != null && clickableSpans.length != 0) {
                ClickableSpan[] existingSpans = clickableSpans;
                int existingCount = clickableSpans.length;

                for(int existingIndex = 0; existingIndex < existingCount; ++existingIndex) {
                    ClickableSpan c = existingSpans[existingIndex];
                    stringBuilder.removeSpan(c);
                }
            }

            stringBuilder.setSpan(clickSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        super.setText(stringBuilder);
        // Needed for ClickableSpan.onClick to fire on taps.
        this.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnRichTextImageClickListener(RichTextLiveIntroduce.OnRichTextImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Drawable.Callback scheduling is ignored, so frame runnables posted by drawables that use
     * this view as their callback are dropped.
     */
    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        this.invalidateOutline();
    }

    public void setOnRichLinkClickListener(OnRichLinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // imageGetter is assigned only in setRichText, so that must have run before this is
        // called.
        this.imageGetter.recycle();
    }



    public interface OnRichLinkClickListener {
        /**
         * urls is the shared list of link URLs, and position indexes into it.
         */
        void linkClicked(List<String> urls, int position);
    }


    public interface OnRichTextImageClickListener {
        void imageClicked(List<String> imageUrls, int position);
    }
}
