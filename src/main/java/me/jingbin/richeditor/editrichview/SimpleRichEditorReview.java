/*
 * Routes the editor page's "+ 图片" tap to one settable listener. RichEditor00 delivers the tap on
 * the UI thread through the onButtonClick hook, and without a listener the tap is ignored.
 */
package me.jingbin.richeditor.editrichview;

import android.content.Context;
import android.util.AttributeSet;

import me.jingbin.richeditor.editrichview.base.RichEditor00;

/**
 * The article editor of the new-review screen: RichEditor00 whose "+ 图片" is handed to the
 * button listener.
 */
public class SimpleRichEditorReview extends RichEditor00 {

    public interface OnButtonClickListener {
        void onClick();
    }

    private OnButtonClickListener onButtonClickListener;

    public SimpleRichEditorReview(Context context) {
        super(context);
    }

    public SimpleRichEditorReview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; passing null turns the tap off again.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        onButtonClickListener = listener;
    }

    @Override
    protected void onButtonClick() {
        if (onButtonClickListener != null) {
            onButtonClickListener.onClick();
        }
    }
}
