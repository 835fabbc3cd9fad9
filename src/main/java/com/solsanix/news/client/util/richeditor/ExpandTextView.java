/*
 * Shows a string as separate TextView rows in a FlowLayout, which can be collapsed to a set number
 * of rows with an ellipsis and a toggle button. On each measure pass where a rebuild is pending,
 * layoutText walks the text one character at a time and measures each character with an off-screen
 * TextView. It cuts rows at the content width and prefers to break after a space or a non-letter
 * rather than inside a Latin word. When collapsed, long text shows descZoomRows full rows plus a
 * short partial row, then "..." and the button; a click rebuilds the rows in the other state.
 * Every setter clears the rows and schedules a new collapsed layout for the next measure pass.
 */
package com.solsanix.news.client.util.richeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可折叠/展开的文本控件：按可用宽度逐字符分行，英文单词尽量不在中间断开，各行放入FlowLayout
 */
public class ExpandTextView extends RelativeLayout {
    private String text = "";
    private float textSize = 14;
    private int descZoomRows = 2;
    /**
     * These are the characters kept past the full rows, minus one, before "..." when collapsed.
     * With 9, the partial row holds 10 characters.
     */
    private int descMaxChars = 9;
    private float initialTextSize = 14;
    private int textColor = Color.WHITE;
    private String collapseText = null;
    private String expandText = null;
    private int expandTextColor = Color.WHITE;
    private float expandTextSize = 14;
    private int expandDrawableRes;
    private int collapseDrawableRes;

    /**
     * This is the width left for text after horizontal padding. It is set in onMeasure and also
     * reused by the toggle clicks, which do not measure again.
     */
    private int availableWidth;
    /**
     * Set by resetLayout so the next onMeasure rebuilds the rows in collapsed state. It is then
     * cleared so later measure passes keep the existing rows.
     */
    private boolean needsLayout = true;
    private FlowLayout flowLayout;
    /**
     * One button is reused by every rebuild. It must leave flowLayout through removeAllViews
     * before it is added again, because a view can have only one parent.
     */
    private TextView expandButton;
    private TextView measureView;
    /**
     * This is the longest run of letters after the last break point before layoutText forces a new
     * break point.
     */
    public static final int WORD_LENGTH = 26;

    private Context context;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView1);
        descZoomRows = typedArray.getInt(R.styleable.ExpandTextView1_etv_descZoomRows, 2);
        text = typedArray.getString(R.styleable.ExpandTextView1_etv_text);
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        textSize = typedArray.getFloat(R.styleable.ExpandTextView1_etv_textSize, 14);
        initialTextSize = textSize;
        // Absent colors become transparent, not the white field defaults.
        // The attributes are read before recycle below.
        textColor = typedArray.getColor(R.styleable.ExpandTextView1_etv_textColor, Color.TRANSPARENT);
        collapseText = typedArray.getString(R.styleable.ExpandTextView1_etv_collapseText);
        expandText = typedArray.getString(R.styleable.ExpandTextView1_etv_expandText);
        expandTextColor = typedArray.getColor(R.styleable.ExpandTextView1_etv_expandTextColor, Color.TRANSPARENT);
        expandTextSize = typedArray.getFloat(R.styleable.ExpandTextView1_etv_expandTextSize, 14);
        collapseDrawableRes = typedArray.getResourceId(R.styleable.ExpandTextView1_etv_collapseDrawable, 0);
        expandDrawableRes = typedArray.getResourceId(R.styleable.ExpandTextView1_etv_expandDrawable, 0);
        typedArray.recycle();
        initViews(context);
    }

    private void initViews(Context context) {
        flowLayout = new FlowLayout(context);
        addView(flowLayout);
        // Never added to the layout; it only measures single characters at the text size.
        measureView = createTextView(textSize);
        expandButton = new TextView(this.context);
        expandButton.setTextSize(expandTextSize);
        expandButton.setTextColor(expandTextColor);
        expandButton.setGravity(Gravity.CENTER_VERTICAL);
    }

    private TextView createTextView(float textSize) {
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(relativeParams);
        textView.setTextSize(textSize);
        return textView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The rows are built before super.onMeasure, so the new children are measured in the same
        // pass.
        if (needsLayout) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            availableWidth = w - this.getPaddingLeft() - this.getPaddingRight();
            layoutText(false);
            needsLayout = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void resetLayout() {
        needsLayout = true;
        flowLayout.removeAllViews();
        requestLayout();
        invalidate();
    }

    private float measureCharWidth(TextView textView, char character) {
        textView.setText(String.valueOf(character));
        // measure(0, 0) passes UNSPECIFIED specs, which gives the character's natural width. Each
        // character is measured alone, so the row width is a sum of single-character widths.
        textView.measure(0, 0);
        return textView.getMeasuredWidth();
    }

    private void setExpandTextDrawable(int drawableResId) {
        Drawable drawable = context.getResources().getDrawable(drawableResId);
        // setCompoundDrawables draws with the bounds the drawable already has, so they are set
        // first to its minimum size. The icon sits to the right of the label.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        expandButton.setCompoundDrawables(null, null, drawable, null);
        expandButton.setCompoundDrawablePadding(dpToPx(2));
    }

    private void layoutText(final boolean isExpand) {
        float rowWidth = 0;
        int rows = 0;
        int lastBreak = 0;
        final int specWidth = availableWidth;
        List<String> rowStrings = new ArrayList<>();
        // This holds the start index of the row being built; every row string begins here.
        int lastBreak_chars = 0;//上一行末尾
        int current = 0;
        // Empty text skips the loop, so nothing and no button is shown. Rows reach flowLayout only
        // through the three end checks at the bottom of the loop, each of which returns.
        for (int i = 0; i < text.length(); i++) {
            float charWidth = measureCharWidth(measureView, text.charAt(i));
            if (rowWidth + charWidth <= specWidth) {//--如果当前行加上当前字符的宽度没有超过最大宽度
                if (text.charAt(i) == ' ') {//---如果当前字符为空格
                    lastBreak = i;//-----将当前字符的位置更新为空格的位置
                }
                if(!isAsciiLetter(text.charAt(i))){//---如果当前字符不是英文字母
                    lastBreak = i;//-----将可断行位置更新为当前位置
                }
                // With a break point at 3 and only letters after it, i = 30 passes 3 + 26 < 30 and
                // becomes the new break point, so a long word can still be split.
                if (lastBreak + WORD_LENGTH < i){//如果当前位置距离上一个可断行位置超过最大值强制换行
                    lastBreak = i;
                }
                rowWidth += charWidth;//--将当前字符的宽度加上
            } else {//否则肯定超过最大宽度了，要开始换行了
                // On overflow inside a word with a break point in this row, the row ends after
                // lastBreak and i rewinds so the loop resumes at lastBreak + 1. In "hello world",
                // overflowing at 'r' (8) with the space at 5 gives row "hello " and restarts at 'w'.
                if (text.length() - 1 >= i + 1 && isAsciiLetter(text.charAt(i)) && lastBreak >= lastBreak_chars) {//---如果当前字符的下一个字符存在，并且是在一个英文单词中间
                    if (text.length() != lastBreak){
                        rowStrings.add(text.substring(lastBreak_chars, lastBreak + 1)); //那么我们就在这个字符上进行分割
                        i = lastBreak;
                        rows++;
                        rowWidth = 0;
                        lastBreak_chars = lastBreak + 1;//又开始下一行
                        // The continue skips the end checks below. That is harmless, because i has
                        // moved back and those characters are processed again.
                        continue;
                    }
                    i = lastBreak;
                    continue;
                } else {
                    // Here the overflowing character is a non-letter, the last character, or a
                    // letter whose word has no break point in this row. The row ends before that
                    // character, and the character starts the next row, so its width seeds
                    // rowWidth.
                    if (text.length() != i){//----i不能超过长度
                        rowStrings.add(text.substring(lastBreak_chars, i));
                        rowWidth = 0;
                        rowWidth += charWidth;
                        rows++;
                        lastBreak_chars = i;
                    }
                }
            }
            // rows counts only finished rows; the unfinished tail is added here. With descZoomRows
            // 2 and descMaxChars 9, text that ends within the first 10 characters of its third row
            // is shown whole, with no button.
            if (rows <= descZoomRows && !isExpand && i == text.length() - 1) {//非展开状态，即只显示两行，而且这个高度小于两行
                rowStrings.add(text.substring(lastBreak_chars, i + 1));//就分割到此
                for (int j = current; j < rowStrings.size(); j++) {
                    TextView tv = new TextView(context);
                    tv.setTextSize(textSize);
                    tv.setTextColor(textColor);
                    tv.setText(rowStrings.get(j));
                    flowLayout.addView(tv);
                }
                return;
            } else if (isExpand && i == text.length() - 1) {//说明是展开，而且已经到达字符串的最后一个字了（加载完了）
                rowStrings.add(text.substring(lastBreak_chars, i + 1));//就分割到此
                for (int j = current; j < rowStrings.size(); j++) {//逐步添加字符，并且设置颜色等
                    TextView tv = new TextView(context);
                    tv.setTextSize(textSize);
                    tv.setText(rowStrings.get(j));
                    tv.setTextColor(textColor);
                    flowLayout.addView(tv);
                }//添加完结
                // The two leading spaces set the label apart from the text of the last row.
                expandButton.setText("  " + expandText);
                setExpandTextDrawable(expandDrawableRes);
                expandButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Clearing first detaches the button so it can be added again. The rebuild
                        // reuses availableWidth from the last measure pass.
                        flowLayout.removeAllViews();//点击之后，先将所有控件移除
                        layoutText(false);
                    }
                });
                //添加一个点击触发的事件
                flowLayout.addView(expandButton);//添加这个按钮
                return;
            } else if ((rows > descZoomRows || rows == descZoomRows && descMaxChars + lastBreak_chars == i) && !isExpand) {//折叠状态，高度已经等于两行或者超过两行了，最后一行信息更省略号结果
                // Past descZoomRows the last row is already whole in rowStrings.
                if (rows == descZoomRows) {
                    // This partial row keeps descMaxChars + 1 characters, which is 10 by default.
                    rowStrings.add(text.substring(lastBreak_chars, i + 1));
                }
                rowStrings.add("...");
                for (int j = current; j < rowStrings.size(); j++) {
                    TextView tv = new TextView(context);
                    tv.setTextSize(textSize);
                    tv.setText(rowStrings.get(j));
                    tv.setTextColor(textColor);
                    flowLayout.addView(tv);
                }
                // The collapsed layout uses collapseText and collapseDrawableRes, and a click
                // rebuilds it expanded.
                expandButton.setText("  " + collapseText);
                setExpandTextDrawable(collapseDrawableRes);
                expandButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        flowLayout.removeAllViews();
                        layoutText(true);
                    }
                });
                flowLayout.addView(expandButton);
                return;
            }
        }
    }

    private boolean isAsciiLetter(char ch){//---判断是否为英文字母
        // Only ASCII A–Z and a–z count as letters. Digits, punctuation and CJK characters all
        // become break points.
        if(('A' <= ch && ch <= 'Z') ||('a' <= ch && ch <= 'z') ) {
            return true;//--是英文字母
        }
        return false;
    }

    private int dpToPx(int dpValue) {
        // The int cast drops any fraction, so 2 dp at density 1.5 gives 3 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }

    public void setDescZoomRows(int descZoomRows) {
        this.descZoomRows = descZoomRows;
        // Like the setters below, this only schedules a rebuild. The next onMeasure lays the text
        // out collapsed, even if it was expanded before.
        resetLayout();
    }

    public void setExpandText(String collapseText, String expandText) {
        this.collapseText = collapseText;
        this.expandText = expandText;
        resetLayout();
    }

    public void setExpandTextColor(int expandTextColor) {
        this.expandTextColor = expandTextColor;
        // The button is reused across rebuilds, so the new color is applied to it directly.
        expandButton.setTextColor(expandTextColor);
        resetLayout();
    }

    public void setExpandTextSize(float expandTextSize) {
        this.expandTextSize = expandTextSize;
        expandButton.setTextSize(expandTextSize);
        resetLayout();
    }

    public void setText(String text) {
        this.text = text;
        resetLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        resetLayout();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        this.initialTextSize = textSize;
        // Character widths come from measureView, so it must use the new size too; each row picks
        // up textSize when it is created.
        measureView.setTextSize(textSize);
        resetLayout();
    }

    public void setExpandTextDrawable(int collapseDrawableRes, int expandDrawableRes) {
        this.collapseDrawableRes = collapseDrawableRes;
        this.expandDrawableRes = expandDrawableRes;
        resetLayout();
    }
}
