/*
 * Shows a bottom sheet dialog that, each time it starts, sets the sheet's peek height to two
 * thirds of the screen height and pins the sheet container to the top centre. It remembers the
 * view passed to either View overload of setContentView, so that onStart can reach the container
 * holding it.
 */
package com.solsanix.news.client.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solsanix.news.client.util.ScreenUtils;

public class CommentBottomSheetDialog extends BottomSheetDialog {

    private View contentView;

    private Context context;

    public CommentBottomSheetDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CommentBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void adjustBottomSheet() {
        // Returns early if neither View overload of setContentView has run.
        if (contentView == null)
            return;

        View parent = (View) contentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        int peekHeight = ScreenUtils.getScreenHeight(context);
        // Multiplying before dividing keeps integer precision: a 1920-pixel screen gives a peek
        // height of 1280.
        behavior.setPeekHeight(peekHeight * 2 / 3);
        // The cast holds because BottomSheetBehavior.from has already required the parent to sit
        // in a CoordinatorLayout with this behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        adjustBottomSheet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.contentView = view;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.contentView = view;
    }
}
