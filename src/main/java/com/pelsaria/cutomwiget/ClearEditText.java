/*
 * The end drawable slot is taken over. The constructor picks the icon once, then focus and text
 * changes put it into that slot or take it out. A touch released inside the icon's strip clears
 * the text. Whether the icon is showing is read from the slot itself, so touch handling follows
 * whatever was set last.
 */
package com.pelsaria.cutomwiget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its end while it has focus and text; tapping the icon empties it.
 * The icon is the layout's drawableRight/drawableEnd, else the system's clear icon.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 2 is the end slot of the relative drawables; the absolute right slot is checked
        // next for layouts that set drawableRight.
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getCompoundDrawables()[2];
        }
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // A drawable placed with setCompoundDrawablesRelative needs explicit bounds, and this
        // width also sizes the tap area.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Hidden at the start: even with text from the layout, the view has no focus yet.
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables and swaps only the end one.
        setCompoundDrawablesRelative(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // The tap zone is the icon's width inside the end padding: e.g. width 600, right
            // padding 20 and icon 48 give x >= 532 left to right; in RTL it is x <= left padding +
            // 48.
            int iconStart = rtl ? getPaddingLeft() + mClearDrawable.getBounds().width()
                    : getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (rtl ? event.getX() <= iconStart : event.getX() >= iconStart) {
                // Consumes the release so the EditText does not also handle it; clearing the text
                // fires onTextChanged, which hides the icon.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter);
        // onTextChanged can run while the superclass constructor is still going, before
        // mClearDrawable is assigned; this check skips that call.
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && s.length() > 0);
        }
    }
}
