/*
 * A TextView that renders HTML and turns its images and links into click targets reported to two
 * listeners. setRichText recycles any previous image getter, then parses the HTML with a new
 * GlideImageGeter and a CustomTagHandler. It then replaces the clickable spans over each image
 * with one that reports the image's index, and does the same for each remaining link. Every call
 * builds fresh URL lists, which the new click spans share. The getter is recycled again when a
 * detach is reported.
 */
package com.solsanix.news.client.util.richtext;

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
public class RichText extends TextView implements View.OnAttachStateChangeListener {
    Context context;

    public RichText(Context context) {
        this(context, null);
        this.context = context;
    }

    public RichText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Both shorter constructors end here, and this one sets the context field used by
     * CustomTagHandler.
     */
    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private OnRichLinkClickListener linkClickListener;
    private OnRichTextImageClickListener imageClickListener;
    private GlideImageGeter imageGetter;

    /**
     * Drawable invalidations only refresh the outline, and the two scheduling callbacks below do
     * nothing. A drawable using this view as its callback therefore gets no frame scheduling from
     * it.
     */
    @Override
    public void invalidateDrawable(Drawable drawable) {
        invalidateOutline();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {

    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {

    }

    @Override
    public void onViewAttachedToWindow(View view) {

    }

    /**
     * imageGetter is assigned only by setRichText, so setRichText must have run before a detach is
     * reported here.
     */
    @Override
    public void onViewDetachedFromWindow(View view) {
        imageGetter.recycle();
    }

    public interface OnRichLinkClickListener {
        void linkClicked(List<String> urls, int pos);
    }

    public void setOnRichLinkClickListener(OnRichLinkClickListener listener) {
        this.linkClickListener = listener;
    }

    public interface OnRichTextImageClickListener {
        void imageClicked(List<String> imageUrls, int position);
    }

    public void setOnRichTextImageClickListener(OnRichTextImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setRichText(String html) {
        SpannableStringBuilder spannable;
        // Each call recycles the previous getter and makes a new one, which is recycled on detach.
        if (imageGetter != null) {
            imageGetter.recycle();
        }
        // The getter is created inline, so the field already points to it while fromHtml requests
        // images.
        CharSequence sequence = Html.fromHtml(html, imageGetter = new GlideImageGeter(getContext(), this), new CustomTagHandler(context));
        // fromHtml normally returns a SpannableStringBuilder; any other result is copied so its
        // spans can be edited.
        if (sequence instanceof SpannableStringBuilder) {
            spannable = (SpannableStringBuilder) sequence;
        } else {
            spannable = new SpannableStringBuilder(sequence);
        }

        ImageSpan[] spans = spannable.getSpans(0, spannable.length(), ImageSpan.class);
        final List<String> imageUrls = new ArrayList<>();
        // Images are handled before links. Removing every clickable span over an image's range
        // also drops the URLSpan of a link that wraps the image. Such a link then reports through
        // the image listener and is left out of the link list.
        for (int i = 0; i < spans.length; i++) {
            ImageSpan span = spans[i];
            String url = span.getSource();
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            // The index is fixed per span, and imageUrls is filled before any tap can happen. Each
            // click therefore passes the full list; the third image, for example, reports position
            // 2.
            final int idx = i;
            imageUrls.add(url);
            ClickableSpan imgspan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (imageClickListener != null) {
                        imageClickListener.imageClicked(imageUrls, idx);
                    }
                }
            };
            // Clearing existing click spans here means a tap on the image reaches only the new
            // span.
            ClickableSpan[] clickableSpans = spannable.getSpans(start, end, ClickableSpan.class);
            if (clickableSpans != null && clickableSpans.length != 0) {
                for (ClickableSpan cs : clickableSpans) {
                    spannable.removeSpan(cs);
                }
            }
            spannable.setSpan(imgspan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        final List<String> linkUrls = new ArrayList<>();
        // urlSpans was read before the loop, so the removals inside it do not change the
        // iteration. The removal below also takes out the URLSpan being handled, since it is
        // itself a ClickableSpan, leaving only the new one.
        for (int i = 0; i < urlSpans.length; i++) {
            URLSpan span = urlSpans[i];
            String url = span.getURL();
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            final int idx = i;
            linkUrls.add(url);
            ClickableSpan urlspan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (linkClickListener != null) {
                        linkClickListener.linkClicked(linkUrls, idx);
                    }
                }
            };
            ClickableSpan[] clickableSpans = spannable.getSpans(start, end, ClickableSpan.class);
            if (clickableSpans != null && clickableSpans.length != 0) {
                for (ClickableSpan cs : clickableSpans) {
                    spannable.removeSpan(cs);
                }
            }
            spannable.setSpan(urlspan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannable);
        // LinkMovementMethod is what dispatches taps to ClickableSpan.onClick; without it, neither
        // listener fires.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
