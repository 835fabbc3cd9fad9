/*
 * Draws a block of text wrapped to the view's width, collapsed to a configured number of lines
 * with an optional ellipsis and corner icon, and switches between collapsed and expanded height
 * with an animation when tapped. New text given through updateText sets needsLayout. The next
 * onMeasure then calls layoutText with the measured width, and layoutText builds a StaticLayout,
 * caches one LineText per wrapped line, computes collapsed and full heights and decides whether
 * the last visible line is shortened. Height is driven through the viewHeight property: the
 * animator calls setViewHeight, which requests layout, and onMeasure fixes the measured height to
 * that value. onDraw reads the cached lines and displayedLines, which onClick flips between the
 * line cap and the total line count.
 */
package com.pelsaria.cutomwiget.expandTextview;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pelsaria.cutomwiget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandTextView是根据输入的文字进行计算，逐行计算行数、每行文字，最后对行数进行监测让文字自适应窗口大小、实现展开和收起功能
 */
public class ExpandTextView extends View implements View.OnClickListener {
    /**
     * setText only stores this string; updateText also sets needsLayout and requests layout, so
     * only updateText makes a change appear.
     */
    private String fullText;
    /**
     * viewHeight is the height onMeasure reports and the animator changes each frame; fullHeight
     * and collapsedHeight are the two end points that layoutText computes, both including top and
     * bottom padding.
     */
    private int viewHeight, fullHeight, collapsedHeight;
    // 屏幕显示的行数
    private int displayedLines;
    //控件显示的最大行数
    private int maxLines;
    // 配置的最大行数（-1 表示全部显示）
    private int configuredMaxLines;
    private int animDuration;
    private int textSize;
    private int textColor;
    private TextPaint textPaint;
    private StaticLayout layout;
    /**
     * Built by layoutText and read by onDraw and onClick; its size is the total wrapped line
     * count, not the cap.
     */
    private List<LineText> lines = new ArrayList<LineText>();
    /**
     * Text drawn on the last line in collapsed state, possibly shortened to leave room for the
     * ellipsis and icon.
     */
    private String displayText;
    private String ellipsis = "...";
    /**
     * ellipsisX is the measured width of the shortened text plus left padding, so the ellipsis
     * sits right after it.
     */
    private float ellipsisWidth, ellipsisX;
    /**
     * needsLayout starts true so the first measure with non-empty text runs layoutText.
     */
    private boolean truncated = false, showDrawable = false, needsLayout = true;
    private Drawable expandDrawable, shrinkDrawable;
    private int drawableWidth, drawableHeight;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // ExpandTextView attribute values
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
        // -1 when the attribute is absent, meaning no cap; the value is kept in configuredMaxLines
        // because layoutText overwrites maxLines with the effective cap.
        maxLines = a.getInt(R.styleable.ExpandTextView_My_maxLines, -1);
        configuredMaxLines = maxLines;
        animDuration = a.getInt(R.styleable.ExpandTextView_animDuration, 300);
        // These defaults are raw pixels, because getDimensionPixelSize returns the default
        // unchanged.
        textSize = a.getDimensionPixelSize(R.styleable.ExpandTextView_textSize, 14);
        textColor = a.getColor(R.styleable.ExpandTextView_textColor, Color.BLACK);
        drawableWidth = a.getDimensionPixelSize(R.styleable.ExpandTextView_drawableWidth, 14);
        drawableHeight = a.getDimensionPixelSize(R.styleable.ExpandTextView_drawableHeight, 14);
        expandDrawable = a.getDrawable(R.styleable.ExpandTextView_expandDrawable);
        shrinkDrawable = a.getDrawable(R.styleable.ExpandTextView_shrinkDrawable);

        a.recycle();

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(textSize);

    }

    public String getText() {
        return fullText;
    }

    public void setText(String fullText) {
        this.fullText = fullText;
    }

    /**
     * Measures text, caching start and end points of each line
     */
    private synchronized void layoutText(String text, int width) {
        // The wrap width excludes horizontal padding; includePad true adds font padding to the
        // first and last line heights.
        layout = new StaticLayout(
                text,
                textPaint,
                width - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL,
                1F,
                0.0F, true);

        // lineCount,返回行数
        int maxLines = layout.getLineCount();
        //最大行数
        this.maxLines = (configuredMaxLines == -1 || configuredMaxLines > maxLines) ? maxLines : configuredMaxLines;

        // 重新计算高度，避免多次布局时累加
        collapsedHeight = 0;
        fullHeight = 0;

        // Caches the range for each line so that they can be split during
        // drawing.
        List<LineText> lines = new ArrayList<LineText>();

        //遍历每行文字，计算起始位置、下偏移量等信息，并计算各行高度（int height）
        // 做一个循环，计算每一行的显示高度，放到collapsedHeight、height内
        int height = 0;
        // The local maxLines here is the layout's total line count and shadows the field, which
        // holds the cap: a cap of 3 with 5 wrapped lines loops 5 times and leaves this.maxLines at
        // 3.
        for (int i = 0; i < maxLines; i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            LineText lineText = new LineText();
            lineText.setStartIndex(start);
            // getLineEnd is exclusive, so the stored end index is the last character of the line.
            lineText.setEndIndex(end - 1);
            // 截取该行文字
            lineText.setText(text.substring(start, end));

            // lineTop,返回某一行在y轴上的偏移量
            // 由于此代码所在的layoutText方法是当View尺寸测量完成之后调用的，因此这些设置的值在之后的onDraw方法中可以直接使用
            lineText.setTopOffset(layout.getLineTop(i));
            // lineBottom,返回某一行在y轴上的下偏移量
            lineText.setBottomOffset(layout.getLineBottom(i));

            //基线到每一行顶部的距离+内边距
            lineText.setBaseLine(getPaddingTop() + layout.getLineBaseline(i));
            // 获取行宽
            lineText.setWidth(layout.getLineWidth(i));
            int h = lineText.getBottomOffset() - lineText.getTopOffset();
            //每行的高度=下偏移量 - 上偏移量
            lineText.setHeight(h);
            lines.add(lineText);

            // Only the first this.maxLines lines count toward collapsed height, e.g. three lines
            // of 20 give 60 before padding.
            if (i < this.maxLines) {
                // 展示的高度，指的是控件高度从第一行行首一直到maxLines行末尾（可以简单理解为就是前maxLines行的高度总和）
                collapsedHeight += lineText.getHeight();
            }

            // height sums every line and is added to fullHeight after the truncation step.
            height += lineText.getHeight();
        }
        // 控件展开高度、收起高度需要加上上下内边距
        collapsedHeight += +getPaddingTop() + getPaddingBottom();
        // fullHeight was reset to 0 above, so at this point it holds only vertical padding.
        fullHeight += +getPaddingTop() + getPaddingBottom();

        // 省略号的长度
        ellipsisWidth = textPaint.measureText(ellipsis);

        // 如果最大行数小于总行数，进入判断
        if (this.maxLines < maxLines) {
            // expandDrawable、shrinkDrawable都存在时才显示图标
            showDrawable = expandDrawable != null && shrinkDrawable != null;
            // 最大行数中最后一行的宽度
            float lineWidth = lines.get(this.maxLines - 1).getWidth();

            //计算出可用宽度
            float availableWidth = width - getPaddingLeft() - getPaddingRight();
            //省略号宽度(…)+图案框
            float ellipsisAndDrawableWidth = ellipsisWidth + (showDrawable ? drawableWidth : 0);

            String lastLine = lines.get(this.maxLines - 1).getText();
            // Shorten only when the space left after the last visible line is too narrow: with 300
            // available, a 290-wide line, a 12-wide ellipsis and a 14-wide icon, 10 < 26, so the
            // text is cut until it is at most 274 wide.
            if (availableWidth - lineWidth < ellipsisAndDrawableWidth) {
                //插入"…"，标记truncated=true
                truncated = true;
                // Drops one trailing character at a time and keeps the first, longest, prefix that
                // leaves room; the loop stops at one character, so an empty prefix is never tried.
                int endIndex = lastLine.length() - 1;
                for (int i = endIndex; i > 0; i--) {
                    String part = lastLine.substring(0, i);
                    float w = textPaint.measureText(part);
                    if (availableWidth - w >= ellipsisAndDrawableWidth) {
                        // 省略号的位置
                        ellipsisX = w + getPaddingLeft();
                        this.displayText = part;
                        break;
                    }
                }
            } else {
                // The line fits with room to spare, so it is drawn whole with no ellipsis, even
                // though later lines stay hidden.
                this.displayText = lastLine;
                truncated = false;
            }
        } else {
            // Every line fits within the cap, so neither icon nor ellipsis is shown.
            showDrawable = false;
            truncated = false;
        }
        // 展开高度：全部行的高度，显示图标时再加上图标高度
        fullHeight = fullHeight + (height + (expandDrawable != null && showDrawable ? drawableHeight : 0));
        // Starts at full height when nothing is hidden, otherwise at collapsed height.
        viewHeight = this.maxLines == maxLines ? fullHeight : collapsedHeight;
        this.lines = lines;
        // Each layout returns the view to the collapsed state.
        displayedLines = this.maxLines;

        // Tapping is enabled only when the full text is taller than the collapsed view.
        if (viewHeight < fullHeight) {
            setClickable(true);
            setOnClickListener(this);
        } else {
            setClickable(false);
        }
    }

    @TargetApi(11)
    //根据View的高度的变化对ViewHeight改变的监听的值来确定要展示的高度
    private void animateViewHeight(int start, int finish) {
        // The property name makes ObjectAnimator call setViewHeight each frame, so renaming that
        // setter or getViewHeight stops the animation; each frame requests a layout and onMeasure
        // applies the value.
        ObjectAnimator animation = ObjectAnimator.ofInt(this, "viewHeight", start, finish);
        animation.setDuration(animDuration);
        animation.start();
    }

    /**
     * Drawable转换为Bitmap
     */
    public static Bitmap drawabletoBitmap(Drawable drawable) {

        // Uses the drawable's intrinsic size, ARGB_8888 unless the drawable reports itself opaque;
        // createBitmap rejects non-positive sizes, so the drawable needs intrinsic dimensions.
        Bitmap bitmap = Bitmap
                .createBitmap(
                        drawable.getIntrinsicWidth(),
                        // 取 drawable 的长宽
                        drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        // 取 drawable 的颜色格式
        Canvas canvas = new Canvas(bitmap);
        // 建立对应 bitmap
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        // The bounds set above make the drawable fill the whole bitmap.
        drawable.draw(canvas);
        // 把 drawable 内容画到画布中
        return bitmap;

    }

    public static Bitmap drawabletoZoomBitmap(Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // 获取drawable的宽高
        int sourceWidth = width;
        int sourceHeight = height;

        // 获取bitmap对象
        Bitmap oldbmp = drawabletoBitmap(drawable);
        //创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放率
        float scaleWidth = ((float) w / (float) sourceWidth);
        // Maps the intrinsic size onto the target size, e.g. a 28x28 icon to 14x14 gives 0.5 on
        // both axes.
        float scaleHeight = ((float) h / (float) sourceHeight);
        //缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        //创建一个bitmap
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0,
                sourceWidth, sourceHeight, matrix, true);

        // A new bitmap is made on each call, and onDraw calls this on every draw that shows an
        // icon.
        return newbmp;
    }

    @Override
    public void onClick(View v) {
        // 全部行都已显示时无需切换
        if (this.maxLines == lines.size()) {
            return;
        }

        // 点击事件
        if (displayedLines == this.maxLines) {
            // displayedLines changes at once, so onDraw draws every line while the height is still
            // growing.
            displayedLines = lines.size();
            animateViewHeight(collapsedHeight, fullHeight);
        } else if (displayedLines == lines.size()) {
            displayedLines = this.maxLines;
            animateViewHeight(fullHeight, collapsedHeight);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before layoutText has filled the cache.
        if (lines.size() == 0) {
            return;
        }
        for (int i = 0; i < displayedLines; i++) {
            LineText line = lines.get(i);

            // Every line except the last displayed one is drawn whole at its cached baseline,
            // which already includes top padding.
            if (i < displayedLines - 1) {
                canvas.drawText(line.getText(), getPaddingLeft(), line.getBaseLine(), textPaint);
            } else if (displayedLines == this.maxLines && this.maxLines < lines.size()) {
                // 收起状态下的最后一行：省略号、截断后的文字和图标
                if (truncated) {
                    // When the line was not shortened, displayText is the whole last line and no
                    // ellipsis is drawn.
                    canvas.drawText(ellipsis, ellipsisX, line.getBaseLine(), textPaint);
                }
                canvas.drawText(displayText, getPaddingLeft(), line.getBaseLine(), textPaint);
                // In the collapsed state shrinkDrawable is scaled to drawableWidth by
                // drawableHeight and placed in the bottom right corner inside the padding.
                if (showDrawable) {
                    // 控件宽度 - Drawable宽度 - 右边内边距 = ...右边Drawable位置
                    int drawableX = getWidth() - drawableWidth - getPaddingRight();
                    // 控件高度 - Drawable高度 - 下边内边距 = ...下边Drawable位置
                    int drawableY = getHeight() - drawableHeight - getPaddingBottom();
                    Bitmap bitmap = drawabletoZoomBitmap(shrinkDrawable, drawableWidth, drawableHeight);
                    canvas.drawBitmap(bitmap, drawableX, drawableY, null);
                }
            } else if (displayedLines == lines.size()) {
                // In the expanded state, and when nothing was ever hidden, the last line is drawn
                // whole; expandDrawable goes in the corner whose height fullHeight reserved.
                canvas.drawText(line.getText(), getPaddingLeft(), line.getBaseLine(), textPaint);
                if (showDrawable) {
                    // 控件宽度 - Drawable宽度 - 右边内边距 = ...右边Drawable位置
                    int drawableX = getWidth() - drawableWidth - getPaddingRight();
                    // 控件高度 - Drawable高度 - 下边内边距 = ...下边Drawable位置
                    int drawableY = getHeight() - drawableHeight - getPaddingBottom();
                    Bitmap bitmap = drawabletoZoomBitmap(expandDrawable, drawableWidth, drawableHeight);
                    canvas.drawBitmap(bitmap, drawableX, drawableY, null);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Layout runs once per text change with this pass's width, then the height animates from 0
        // to viewHeight, and the resulting measures take the else branch.
        if (needsLayout && !TextUtils.isEmpty(fullText)) {
            needsLayout = false;
            layoutText(fullText, widthSize);
            animateViewHeight(0, viewHeight);
        } else {
            // Sets the height to exactly viewHeight, ignoring the parent's height spec.
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
        }
    }

    public void updateText(String text) {
        // Null or empty text is ignored and the previous text stays.
        if (!TextUtils.isEmpty(text)) {
            this.fullText = text;
            needsLayout = true;
            requestLayout();
        }
    }

    //通过监听改变View的测量高度
    public void setViewHeight(int viewHeight) {
        // Called by the animator on each frame as well as by outside code; the new value takes
        // effect in the next onMeasure.
        this.viewHeight = viewHeight;
        //重新布局View的大小
        requestLayout();
    }

    public int getViewHeight() {
        return viewHeight;
    }
}
