// Stands in for XPopup (com.lxj.xpopup), which no registry serves: written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A popup attached to the view given by XPopup.Builder.atView: below it, or above it when there
 * is no room below; lined up with the view's left edge, or its right edge when the view lies in
 * the right half, or centred on it (isCenterHorizontal); kept inside the screen.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected LayoutParams getContentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null) {
            return;
        }
        int[] anchorAt = new int[2];
        int[] layerAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        getLocationInWindow(layerAt);
        int anchorX = anchorAt[0] - layerAt[0];
        int anchorY = anchorAt[1] - layerAt[1];
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int x;
        if (popupInfo.isCenterHorizontal) {
            x = anchorX + (anchor.getWidth() - width) / 2;
        } else if (anchorX + anchor.getWidth() / 2 > getWidth() / 2) {
            x = anchorX + anchor.getWidth() - width;
        } else {
            x = anchorX;
        }
        x = Math.max(0, Math.min(x, getWidth() - width));
        int y = anchorY + anchor.getHeight();
        if (y + height > getHeight() && anchorY - height >= 0) {
            y = anchorY - height;
        }
        y = Math.max(0, Math.min(y, getHeight() - height));
        contentView.layout(x, y, x + width, y + height);
    }
}
