// Stands in for XPopup (com.lxj.xpopup), which no registry serves: written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

/** A popup as a drawer down the start (or, with PopupPosition.Right, the right) side of the activity, full height. */
public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected LayoutParams getContentLayoutParams() {
        boolean right = popupInfo != null && popupInfo.popupPosition == PopupPosition.Right;
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, right ? Gravity.RIGHT : Gravity.START);
    }
}
