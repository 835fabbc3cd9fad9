/*
 * Shows a text cut to a set number of lines with an expand hint and icon appended, and on click
 * animates its height to reveal the full text followed by a collapse hint. Caller text enters
 * through setText, which stores it and clears every derived form. onMeasure and onLayout then call
 * updateText whenever the usable width changes or a rebuild is flagged. updateText measures with
 * StaticLayout, decides whether the text overflows, builds the collapsed and expanded forms and
 * their heights, and pushes one of them through applyText. onClick flips the state, applies the
 * other form and runs ExpandAnimation, which drives the layout height, then restores wrap_content
 * and notifies the listeners.
 */
package com.pelsaria.cutomwiget.expandTextview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelsaria.cutomwiget.R;

public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    /**
     * Lines kept in the collapsed form when the maxCollapsedLines attribute is absent.
     */
    private static final int DEFAULT_MAX_LINES = 8;
    private static final int DEFAULT_ANIM_DURATION = 300;
    private static final float DEFAULT_ANIM_ALPHA_START = 0.7f;
    /**
     * Object replacement character; a single one carries each DrawableSpan, so the icon takes
     * exactly one character position in the built text.
     */
    private static final char REPLACEMENT_CHAR = '\uFFFC';

    /**
     * 是否被折叠
     */
    private boolean collapsed = true;
    /**
     * 是否在进行动画
     */
    private boolean animating = false;
    /**
     * 回调接口
     */
    private OnExpandStateChangeListener expandStateListener;
    /**
     * Notified in onAnimationEnd, after expandStateListener, with the same expanded flag.
     */
    private OnToggleListener toggleListener;

    /**
     * originalText is the text last given by a caller; collapsedText and expandedText are derived
     * from it for the current width and stay null until updateText has run.
     */
    private CharSequence originalText;
    private CharSequence collapsedText;
    private CharSequence expandedText;
    private int maxCollapsedLines = DEFAULT_MAX_LINES;
    private int animDuration;
    private float animAlphaStart;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    private SpannableStringBuilder expandHint;
    private SpannableStringBuilder collapseHint;
    /**
     * Pixel heights including compound padding; updateText computes them, onMeasure overwrites the
     * one for the current state with the measured height, and onClick uses them as animation
     * targets.
     */
    private int collapsedHeight;
    private int expandedHeight;
    /**
     * The caller's buffer type, reused by applyText only when the shown text is originalText
     * itself.
     */
    private TextView.BufferType bufferType = TextView.BufferType.NORMAL;
    /**
     * Starts true, so the value is only meaningful after the first updateText; onClick does
     * nothing while it is false.
     */
    private boolean hasOverflow = true;
    /**
     * Set by setText or by a zero width, forcing a rebuild on the next measure or layout even if
     * the width has not changed.
     */
    private boolean needsRelayout = false;
    /**
     * True only while applyText calls super.setText, so the overridden setText passes the text
     * through without resetting state.
     */
    private boolean updatingText = false;
    /**
     * -1 never equals a real width, so the first measure always rebuilds.
     */
    private int lastWidth = -1;
    /**
     * Holds the isCollapseState flag of the last applyText call; setText resets it to false.
     */
    private boolean textApplied;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the custom attributes; recycle must come after every read, since the array cannot
        // be used afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, defStyleAttr, 0);
        maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_LINES);
        animDuration = a.getInt(R.styleable.ExpandableTextView_animDuration1, DEFAULT_ANIM_DURATION);
        animAlphaStart = a.getFloat(R.styleable.ExpandableTextView_animAlphaStart, DEFAULT_ANIM_ALPHA_START);
        expandDrawable = a.getDrawable(R.styleable.ExpandableTextView_expandDrawable1);
        collapseDrawable = a.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
        a.recycle();

        if (expandDrawable == null) {
            expandDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand_small_holo_light);
        }
        if (collapseDrawable == null) {
            collapseDrawable = getDrawableCompat(getContext(), R.drawable.ic_collapse_small_holo_light);
        }

        // The view listens to its own clicks, so a click listener set from outside replaces the
        // toggle behaviour.
        setClickable(true);
        setOnClickListener(this);
    }

    /**
     * canSetAlpha returns true, so View.setAlpha is used; the other branch holds the alpha with a
     * zero-length AlphaAnimation kept by fillAfter.
     */
    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    private void setViewAlpha(View v, float alpha) {
        if (canSetAlpha()) {
            v.setAlpha(alpha);
        } else {
            Animation animation = new AlphaAnimation(alpha, alpha);
            animation.setDuration(0);
            animation.setFillAfter(true);
            v.startAnimation(animation);
        }
    }

    /**
     * Appends one REPLACEMENT_CHAR spanned with a DrawableSpan. The drawable is copied through its
     * constant state, or mutated if it has none, before bounds are set on it. A non-positive
     * intrinsic size falls back to the text size, so a 42px font with intrinsic -1 gives 42x42
     * bounds.
     */
    private void appendDrawable(SpannableStringBuilder builder, Drawable drawable, boolean isCollapseMarker) {
        if (drawable == null) {
            return;
        }
        Drawable target = drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable()
                : drawable.mutate();

        int width = target.getIntrinsicWidth();
        int height = target.getIntrinsicHeight();
        int fallbackSize = (int) getTextSize();
        target.setBounds(
                0,
                0,
                width > 0 ? width : fallbackSize,
                height > 0 ? height : fallbackSize
        );
        int start = builder.length();
        builder.append(REPLACEMENT_CHAR);
        // Exclusive on both ends, so text appended to the builder later is not pulled into the
        // icon span.
        builder.setSpan(
                new DrawableSpan(target),
                start,
                start + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    private boolean canSetAlpha() {
        return true;
    }

    /**
     * Only stores the flag; the text is not rebuilt or reapplied until the next updateText or
     * click.
     */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener onExpandStateChangeListener) {
        this.expandStateListener = onExpandStateChangeListener;
    }

    public void setOnToggleListener(OnToggleListener onToggleListener) {
        this.toggleListener = onToggleListener;
    }

    /**
     * Ellipsis, expand label, a no-break space and the icon; the no-break space keeps the label
     * and icon from being split across lines.
     */
    private SpannableStringBuilder createExpandHint() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("...");
        builder.append("展开");
        builder.append("\u00A0");
        appendDrawable(builder, expandDrawable, false);
        return builder;
    }

    /**
     * The leading no-break space separates the collapse label from the last word of the text.
     */
    private SpannableStringBuilder createCollapseHint() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("\u00A0");
        builder.append("收起");
        builder.append("\u00A0");
        appendDrawable(builder, collapseDrawable, true);
        return builder;
    }

    private CharSequence buildCollapsedText(StaticLayout layout, int usableWidth) {
        if (expandHint == null) {
            return originalText;
        }
        int lines = layout.getLineCount();
        int visibleLines = Math.min(maxCollapsedLines, lines);
        // Reached when maxCollapsedLines is zero or negative, or the layout has no lines.
        if (visibleLines <= 0) {
            return originalText;
        }
        int lastLineIndex = visibleLines - 1;
        int lineEndIndex = layout.getLineEnd(lastLineIndex);

        // Shorten the text until it plus the expand hint fits into the collapsed line count
        SpannableStringBuilder built = null;
        for (int end = lineEndIndex; end > 0; end--) {
            while (end > 0 && Character.isWhitespace(originalText.charAt(end - 1))) {
                end--;
            }
            if (end <= 0) {
                break;
            }
            SpannableStringBuilder candidate = new SpannableStringBuilder();
            candidate.append(originalText, 0, end);
            candidate.append(expandHint);
            StaticLayout candidateLayout = makeLayout(candidate, usableWidth);
            // Compares against maxCollapsedLines, not visibleLines, which matters only when the
            // text has fewer lines than the limit.
            if (candidateLayout.getLineCount() <= maxCollapsedLines) {
                built = candidate;
                break;
            }
        }

        if (built == null) {
            built = new SpannableStringBuilder(expandHint);
        }
        return new SpannedString(built);
    }

    /**
     * Lays out text with the view's own paint, font padding and line spacing, so line counts and
     * heights follow the view's text settings. Width is clamped to at least 1 pixel. The builder's
     * setLineSpacing takes (extra, multiplier) while the older constructor takes multiplier before
     * extra, hence the swapped order below.
     */
    private StaticLayout makeLayout(CharSequence text, int width) {
        TextPaint paint = getPaint();
        int layoutWidth = Math.max(width, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builder = StaticLayout.Builder
                    .obtain(text, 0, text.length(), paint, layoutWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setIncludePad(getIncludeFontPadding())
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
            return builder.build();
        }
        return new StaticLayout(
                text,
                paint,
                layoutWidth,
                Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(),
                getLineSpacingExtra(),
                getIncludeFontPadding()
        );
    }

    /**
     * Full text followed by the collapse hint; falls back to the bare text if no hint exists.
     */
    private CharSequence buildExpandedText() {
        if (collapseHint == null) {
            return originalText;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(originalText);
        builder.append(collapseHint);
        return new SpannedString(builder);
    }

    /**
     * Built lazily; setText nulls both, so they are rebuilt with the text size current at that
     * time.
     */
    private void ensureHints() {
        if (expandHint == null) {
            expandHint = createExpandHint();
        }
        if (collapseHint == null) {
            collapseHint = createCollapseHint();
        }
    }

    /**
     * A non-positive width only flags a rebuild. Null text clears both forms. Without overflow,
     * both forms are the original text with one shared height, applied with the caller's buffer
     * type. With overflow, both forms and their heights are built from fresh layouts.
     */
    private void updateText(int availableWidth) {
        if (availableWidth <= 0) {
            needsRelayout = true;
            return;
        }
        needsRelayout = false;
        if (originalText == null) {
            hasOverflow = false;
            collapsedText = null;
            expandedText = null;
            return;
        }

        StaticLayout layout = makeLayout(originalText, availableWidth);
        int totalLines = layout.getLineCount();
        // With the default 8, text of 10 lines overflows and text of exactly 8 does not.
        hasOverflow = totalLines > maxCollapsedLines;
        if (!hasOverflow) {
            collapsedText = originalText;
            expandedText = originalText;
            collapsedHeight = layout.getHeight()
                    + getCompoundPaddingTop()
                    + getCompoundPaddingBottom();
            expandedHeight = collapsedHeight;
            applyText(originalText, true);
            return;
        }

        ensureHints();
        collapsedText = buildCollapsedText(layout, availableWidth);
        expandedText = buildExpandedText();
        StaticLayout expandedLayout = makeLayout(expandedText, availableWidth);
        StaticLayout collapsedLayout = makeLayout(collapsedText, availableWidth);
        expandedHeight = expandedLayout.getHeight()
                + getCompoundPaddingTop()
                + getCompoundPaddingBottom();
        collapsedHeight = collapsedLayout.getHeight()
                + getCompoundPaddingTop()
                + getCompoundPaddingBottom();

        // The collapsed text depends on the width, so it is applied on every rebuild; the expanded
        // text is applied only when the shown form differs from the current state.
        if (collapsed) {
            applyText(collapsedText, true);
        } else if (textApplied) {
            applyText(expandedText, false);
        }
    }

    /**
     * Buffer type is chosen by reference: only the exact originalText object keeps the caller's
     * type; derived forms always use SPANNABLE.
     */
    private void applyText(CharSequence text, boolean isCollapseState) {
        updatingText = true;
        TextView.BufferType type = BufferType.SPANNABLE;
        if (text == originalText && bufferType != null) {
            type = bufferType;
        }
        super.setText(text, type);
        updatingText = false;
        textApplied = isCollapseState;
    }

    /**
     * Ignored without overflow, during an animation, or before both forms exist. The new text is
     * applied before the animation starts, so the height change animates around text that is
     * already swapped.
     */
    @Override
    public void onClick(View v) {
        if (!hasOverflow || animating) {
            return;
        }
        if (collapsedText == null || expandedText == null) {
            return;
        }

        collapsed = !collapsed;
        animating = true;

        // Taken before applyText, while the view still has the old form's size.
        int fromHeight = getMeasuredHeight();
        int toHeight = collapsed ? collapsedHeight : expandedHeight;
        applyText(collapsed ? collapsedText : expandedText, collapsed);

        final ExpandAnimation animation = new ExpandAnimation(this, fromHeight, toHeight);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (expandStateListener != null) {
                    // !collapsed after the flip is true when the view is expanding.
                    expandStateListener.onChangeStateStart(!collapsed);
                }
                setViewAlpha(ExpandableTextView.this, animAlphaStart);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                animating = false;
                // Undoes the fixed height and max height that ExpandAnimation set on every frame,
                // so the view wraps its content again.
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    setLayoutParams(params);
                }
                setMaxHeight(Integer.MAX_VALUE);
                requestLayout();
                if (expandStateListener != null) {
                    expandStateListener.onExpandStateChanged(ExpandableTextView.this, !collapsed);
                }
                if (toggleListener != null) {
                    toggleListener.onToggle(ExpandableTextView.this, !collapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Cancels any animation still attached before starting the new one.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilds here as well as in onMeasure, for a width that measurement did not handle; both
        // subtract plain padding, while the stored heights add compound padding.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        if (needsRelayout || width != lastWidth) {
            lastWidth = width;
            updateText(width);
            needsRelayout = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int requestedWidth = MeasureSpec.getSize(widthMeasureSpec);
        int availableWidth = requestedWidth - getPaddingLeft() - getPaddingRight();
        // Rebuilding before super.onMeasure lets the superclass measure the text just applied.
        if (availableWidth > 0 && (needsRelayout || availableWidth != lastWidth)) {
            lastWidth = availableWidth;
            updateText(availableWidth);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured height replaces the computed height of whichever state is shown.
        if (hasOverflow) {
            if (collapsed) {
                collapsedHeight = getMeasuredHeight();
            } else {
                expandedHeight = getMeasuredHeight();
            }
        } else {
            collapsedHeight = getMeasuredHeight();
            expandedHeight = collapsedHeight;
        }
    }

    /**
     * A caller's text resets every derived form and the collapsed state and forces a rebuild;
     * calls made from applyText skip that reset and only reach super.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!updatingText) {
            originalText = text;
            bufferType = type;
            collapsedText = null;
            expandedText = null;
            expandHint = null;
            collapseHint = null;
            needsRelayout = true;
            lastWidth = -1;
            textApplied = false;
            setCollapsed(true);
        }
        super.setText(text, type);
    }

    private Drawable getDrawableCompat(Context context, int resId) {
        Resources resources = context.getResources();
        // supportsThemeDrawable returns true, so the theme-aware overload is always taken.
        if (supportsThemeDrawable()) {
            return resources.getDrawable(resId, context.getTheme());
        }
        return resources.getDrawable(resId);
    }

    private boolean supportsThemeDrawable() {
        return true;
    }

    /**
     * Each frame sets the layout height and max height to a linear blend: from 200 to 600 at
     * interpolated time 0.25 gives 300. Alpha rises from animAlphaStart to 1 over the same span;
     * the update is skipped when the start alpha is already 1.
     */
    private class ExpandAnimation extends Animation {
        private final int startHeight;
        private final int endHeight;
        private final View view;

        ExpandAnimation(View view, int startHeight, int endHeight) {
            this.view = view;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = newHeight;
            }
            view.requestLayout();
            setMaxHeight(newHeight);
            if (Float.compare(animAlphaStart, 1.0f) != 0) {
                setViewAlpha(ExpandableTextView.this, animAlphaStart
                        + interpolatedTime * (1.0f - animAlphaStart));
            }
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }
    }

    /**
     * Draws its drawable in place of the spanned character; its advance width is the drawable's
     * bounds width.
     */
    private static class DrawableSpan extends ReplacementSpan {
        private final Drawable drawable;

        DrawableSpan(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                Paint paint) {
            if (drawable == null) {
                return;
            }
            int saveCount = canvas.save();
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            float translateY = top;
            if (fontMetrics != null) {
                // center the drawable vertically within the text line
                int drawableHeight = drawable.getBounds().height();
                int descent = fontMetrics.descent;
                int ascent = fontMetrics.ascent;
                // Centres the icon between ascent and descent. Example: ascent -40, descent 10,
                // height 30, baseline 100 gives (50 - 30) / 2 + 60 = 70, so the icon spans 70 to
                // 100, centred at 85 like the line's 60 to 110.
                translateY = (descent - ascent - drawableHeight) / 2.0f + (y + ascent);
            }
            canvas.translate(x, translateY);
            drawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Copies the paint's own metrics into fm, so the span reports the text's ascent and
            // descent rather than the drawable's height.
            if (fm != null) {
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                fm.ascent = fontMetrics.ascent;
                fm.descent = fontMetrics.descent;
                fm.top = fontMetrics.top;
                fm.bottom = fontMetrics.bottom;
            }
            return drawable != null ? drawable.getBounds().width() : 0;
        }
    }

    /**
     * onChangeStateStart fires when the animation starts and onExpandStateChanged when it ends,
     * each with the expanded state being entered.
     */
    public interface OnExpandStateChangeListener {
        void onChangeStateStart(boolean willExpand);

        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    public interface OnToggleListener {
        void onToggle(ExpandableTextView view, boolean isExpanded);
    }
}
