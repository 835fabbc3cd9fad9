/*
 * Shows HTML in a TextView, with images loaded by GlideImageGeterLiveIntroduce, and routes taps on
 * images and links to two listeners by index. setRichText releases the previous getter and builds
 * spans from the HTML with a new getter and a CustomTagHandler. It then swaps the click spans over
 * each image, and after that over each link, for its own span holding a position in a shared URL
 * list. On a reported detach, the getter clears its Glide targets and recycles the GIFs it
 * started.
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
public class RichTextLiveIntroduce extends TextView implements View.OnAttachStateChangeListener {
    Context context;

    public RichTextLiveIntroduce(Context context) {
        this(context, null);
        this.context = context;
    }

    public RichTextLiveIntroduce(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Both shorter constructors delegate here, which sets the context later given to
     * CustomTagHandler.
     */
    public RichTextLiveIntroduce(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private OnRichLinkClickListener linkClickListener;
    private OnRichTextImageClickListener imageClickListener;
    private GlideImageGeterLiveIntroduce imageGetter;

    /**
     * Only the outline is invalidated for drawable callbacks, and scheduling requests are ignored.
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
     * Only setRichText assigns imageGetter, so it must have run first. recycle then detaches and
     * recycles every GIF the getter started, which stops their redraws of this view.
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
        // A new getter replaces the old one on every call, and the old one is recycled.
        if (imageGetter != null) {
            imageGetter.recycle();
        }
        // The new getter tags this view with itself while it is built, so the view's img_tag
        // always names the current getter.
        CharSequence sequence =
                Html.fromHtml(html, imageGetter = new GlideImageGeterLiveIntroduce(getContext(), this),
                        new CustomTagHandler(context));
        // A result other than a SpannableStringBuilder is copied, so spans can be removed and
        // added below.
        if (sequence instanceof SpannableStringBuilder) {
            spannable = (SpannableStringBuilder) sequence;
        } else {
            spannable = new SpannableStringBuilder(sequence);
        }

        // The image pass runs first. Clearing every ClickableSpan in an image's range also removes
        // the URLSpan of any link around that image, so the link pass never sees it and the tap
        // goes to the image listener.
        ImageSpan[] spans = spannable.getSpans(0, spannable.length(), ImageSpan.class);
        final List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < spans.length; i++) {
            ImageSpan span = spans[i];
            String url = span.getSource();
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            // This copy of the index is what the click span captures. With four images, a tap on
            // the fourth reports position 3 in a four-element list.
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
            // Taking out the existing click spans means a tap in this range reaches only the image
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
        // The array was fetched before any edits, so the removals below do not disturb the loop.
        // Those removals include the URLSpan being handled, because URLSpan is a ClickableSpan.
        for (int i = 0; i < urlSpans.length; i++) {
            URLSpan span = urlSpans[i];
            String url = span.getURL();
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            final int idx = i;
            linkUrls.add(url);
            // With the URLSpan replaced, a tap no longer opens the link on its own; only the
            // listener, if one is set, acts on it.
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
        // Taps on ClickableSpans reach onClick only through LinkMovementMethod.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
