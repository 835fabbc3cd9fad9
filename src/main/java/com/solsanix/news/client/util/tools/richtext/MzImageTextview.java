/*
 * Lays out HTML as a vertical stack of views. setRichText cuts the string at each <img> tag, turns
 * each text run into a selectable TextView, and turns each tag that has a source into an ImageView
 * loaded by Glide. An image's height comes from the width and height attributes of its tag, else
 * from a ratio remembered for its URL, else it wraps its content until the image arrives; at that
 * point the real ratio is applied and cached. Style setters store their value for later views and
 * also update existing TextViews, and image taps report the URL list and position to a listener.
 */
package com.solsanix.news.client.util.tools.richtext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MzImageTextview extends LinearLayout {
    /**
     * Matches a whole <img ...> tag in any letter case; the tag's text is then searched for src,
     * width and height.
     */
    private static final Pattern IMG_TAG_PATTERN = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Takes the first src or data-original attribute in the tag. The backreference requires the
     * closing quote to match the opening one, so <img data-original="a.jpg" src="b.jpg"> yields
     * a.jpg.
     */
    private static final Pattern SRC_PATTERN = Pattern.compile("(?:src|data-original)\\s*=\\s*([\"'])(.*?)\\1", Pattern.CASE_INSENSITIVE);
    /**
     * Accepts width=640, width="640" or width='640px'. A value like "50%" does not match and reads
     * as 0.
     */
    private static final Pattern WIDTH_PATTERN = Pattern.compile("\\bwidth\\s*=\\s*([\"']?)(\\d+)(?:px)?\\1", Pattern.CASE_INSENSITIVE);
    private static final Pattern HEIGHT_PATTERN = Pattern.compile("\\bheight\\s*=\\s*([\"']?)(\\d+)(?:px)?\\1", Pattern.CASE_INSENSITIVE);

    /**
     * Height-to-width ratio per URL, shared by every instance and guarded by synchronizing on the
     * map. Entries are only added or replaced here, never removed.
     */
    private static final Map<String, Float> imageRatioCache = new HashMap<>();

    /**
     * URLs of the current images in display order; the position in this list is the index passed
     * on click.
     */
    private final ArrayList<String> imageUrls = new ArrayList<>();
    private int textColor = Color.parseColor("#393939");
    private float textSize = 16f;
    private float lineSpacingExtra = 0f;
    private float lineSpacingMultiplier = 1.35f;
    private int textBottomMargin;
    private int imageBottomMargin;
    private OnRichTextImageClickListener imageClickListener;

    public MzImageTextview(Context context) {
        this(context, null);
    }

    public MzImageTextview(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MzImageTextview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Margins are converted from dp once, using the density at construction.
        textBottomMargin = dpToPx(6);
        imageBottomMargin = dpToPx(8);
    }

    public void setRichText(String richText) {
        // Glide loads are cleared while the old children still exist, because clearImages walks
        // the child list that removeAllViews empties.
        clearImages();
        removeAllViews();
        imageUrls.clear();

        if (TextUtils.isEmpty(richText)) {
            return;
        }

        Matcher matcher = IMG_TAG_PATTERN.matcher(richText);
        int lastEnd = 0;
        // "Hi<img src='a.png'>Bye" produces a TextView for Hi, an ImageView for a.png and a
        // TextView for Bye. A tag without a source adds no view but still splits the text.
        while (matcher.find()) {
            addTextView(richText.substring(lastEnd, matcher.start()));
            ImageInfo imageInfo = parseImageTag(matcher.group());
            if (imageInfo != null && !TextUtils.isEmpty(imageInfo.url)) {
                addImageView(imageInfo);
            }
            lastEnd = matcher.end();
        }
        // The text after the last tag, or the whole input when there is no tag.
        addTextView(richText.substring(lastEnd));
    }

    public void setTextColor(int color) {
        textColor = color;
        // Only TextView children are restyled; the stored value covers views created by later
        // setRichText calls.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    public void setTextSize(float sizeSp) {
        textSize = sizeSp;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            }
        }
    }

    public void setLineSpacing(float add, float mult) {
        lineSpacingExtra = add;
        lineSpacingMultiplier = mult;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setLineSpacing(add, mult);
            }
        }
    }

    /**
     * Negative values become 0. The margin applies to images added afterwards, and to any image
     * that a finished load resizes later.
     */
    public void setImageBottomMargin(int imageBottomMarginPx) {
        imageBottomMargin = Math.max(imageBottomMarginPx, 0);
    }

    public void setOnRichTextImageClickListener(OnRichTextImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    private void addTextView(String html) {
        Spanned content = trimSpanned(parseHtml(html));
        // A run that is empty after trimming, counting non-breaking spaces as blanks, adds no
        // view, such as the gap between two adjacent images.
        if (htmlToPlainText(content).length() == 0) {
            return;
        }

        TextView textView = new TextView(getContext());
        textView.setText(content);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        textView.setIncludeFontPadding(false);
        textView.setTextIsSelectable(true);
        textView.setBackground(null);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = textBottomMargin;
        addView(textView, layoutParams);
    }

    private void addImageView(ImageInfo imageInfo) {
        // index is this image's position in imageUrls, fixed when the view is created.
        final int index = imageUrls.size();
        imageUrls.add(imageInfo.url);

        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // INVISIBLE, unlike GONE, keeps any height set from a known ratio reserved in the layout
        // while the image loads.
        imageView.setVisibility(INVISIBLE);
        imageView.setOnClickListener(v -> notifyImageClicked(index, v));

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = imageBottomMargin;

        Float cachedRatio = getCachedRatio(imageInfo.url);
        // Ratio priority is the tag's own attributes, then a ratio cached from an earlier load of
        // the same URL, then none, which leaves the height at WRAP_CONTENT.
        float displayRatio = imageInfo.ratio > 0 ? imageInfo.ratio : (cachedRatio != null ? cachedRatio : 0f);
        if (displayRatio > 0) {
            layoutParams.height = computeImageHeight(displayRatio);
        }
        addView(imageView, layoutParams);

        Glide.with(imageView)
                .load(imageInfo.url)
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the view is still shown, and returning false lets Glide
                        // handle the failure on the target as it normally would.
                        imageView.setVisibility(VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The real image ratio replaces any estimate from the tag and is cached
                        // for this URL.
                        applyImageSize(imageView, imageInfo.url, resource);
                        imageView.setVisibility(VISIBLE);
                        // Animated GIF drawables are started explicitly once they are delivered.
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).start();
                        }
                        // Returning false lets Glide set the drawable into the ImageView itself.
                        return false;
                    }
                })
                .into(imageView);
    }

    private void applyImageSize(ImageView imageView, String url, Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size report -1 or 0; they leave the layout unchanged and
        // cache nothing.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            return;
        }

        float ratio = intrinsicHeight * 1.0f / intrinsicWidth;
        cacheRatio(url, ratio);

        int targetHeight = computeImageHeight(ratio);
        if (targetHeight <= 0) {
            return;
        }

        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        // An equal height skips setLayoutParams, which avoids a needless layout pass when the tag
        // or cache ratio was already right.
        if (layoutParams.height == targetHeight) {
            return;
        }

        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = targetHeight;
        layoutParams.bottomMargin = imageBottomMargin;
        imageView.setLayoutParams(layoutParams);
    }

    private int computeImageHeight(float ratio) {
        // Before the first layout getWidth() is 0, so the width falls back to the screen width
        // minus 38 dp. On a 1080 px, density 3 screen that is 966 px, and a ratio of 0.5 gives 483
        // px.
        int imageWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (imageWidth <= 0) {
            imageWidth = getResources().getDisplayMetrics().widthPixels - dpToPx(38);
        }
        if (imageWidth <= 0) {
            return 0;
        }
        // The result is at least 1 px, so a tiny positive ratio still yields a nonzero height.
        return Math.max(1, (int) (imageWidth * ratio));
    }

    private ImageInfo parseImageTag(String imgTag) {
        Matcher srcMatcher = SRC_PATTERN.matcher(imgTag);
        if (!srcMatcher.find()) {
            return null;
        }

        ImageInfo imageInfo = new ImageInfo();
        imageInfo.url = srcMatcher.group(2);

        int width = parseIntAttribute(WIDTH_PATTERN, imgTag);
        int height = parseIntAttribute(HEIGHT_PATTERN, imgTag);
        // A ratio needs both attributes: width=640 height=360 gives 0.5625, while a missing or
        // zero value leaves it at 0.
        if (width > 0 && height > 0) {
            imageInfo.ratio = height * 1.0f / width;
        }
        return imageInfo;
    }

    private int parseIntAttribute(Pattern pattern, String input) {
        Matcher matcher = pattern.matcher(input);
        if (!matcher.find()) {
            return 0;
        }

        // Digits beyond the int range, such as 99999999999, throw NumberFormatException and read
        // as 0.
        try {
            return Integer.parseInt(matcher.group(2));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Spanned parseHtml(String html) {
        String text = html == null ? "" : html;
        // FROM_HTML_MODE_COMPACT exists only from API 24; older versions use the legacy call. No
        // image getter is passed because the img tags were already cut out of each run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT, null, new CustomTagHandler(getContext()));
        }
        return Html.fromHtml(text, null, new CustomTagHandler(getContext()));
    }

    private void clearImages() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                // Clearing through Glide cancels any load still in flight for the old view.
                Glide.with(child).clear((ImageView) child);
            }
        }
    }

    private void notifyImageClicked(int index, View view) {
        if (imageClickListener != null) {
            // The listener gets a copy, so changes it makes do not reach imageUrls.
            imageClickListener.imageClicked(new ArrayList<>(imageUrls), index);
        }
    }

    private Float getCachedRatio(String url) {
        synchronized (imageRatioCache) {
            return imageRatioCache.get(url);
        }
    }

    private void cacheRatio(String url, float ratio) {
        // Empty URLs and non-positive ratios are never cached.
        if (TextUtils.isEmpty(url) || ratio <= 0) {
            return;
        }
        synchronized (imageRatioCache) {
            imageRatioCache.put(url, ratio);
        }
    }

    private int dpToPx(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 6 dp at density 2.625 is 15.75 + 0.5, which
        // gives 16 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static String htmlToPlainText(Spanned spanned) {
        // String.trim does not remove the non-breaking space U+00A0, so it is turned into a plain
        // space first.
        return spanned.toString().replace('\u00A0', ' ').trim();
    }

    private Spanned trimSpanned(Spanned spanned) {
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // Character.isWhitespace is false for U+00A0, so non-breaking spaces at the edges survive
        // this trim; htmlToPlainText handles them for the emptiness check.
        while (builder.length() > 0 && Character.isWhitespace(builder.charAt(0))) {
            builder.delete(0, 1);
        }
        while (builder.length() > 0 && Character.isWhitespace(builder.charAt(builder.length() - 1))) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder;
    }

    public interface OnRichTextImageClickListener {
        void imageClicked(List<String> imageUrls, int position);
    }

    private static class ImageInfo {
        String url;
        /**
         * Height divided by width; 0 means the tag gave no usable size.
         */
        float ratio;
    }
}
