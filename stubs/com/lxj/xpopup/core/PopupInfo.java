// Stands in for XPopup (com.lxj.xpopup), which no registry serves: written from the app's calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** The options that XPopup.Builder gathers for one popup. */
public class PopupInfo {
    public boolean hasShadowBg = true;
    /** null leaves the status bar as the activity has it. */
    public Boolean isLightStatusBar;
    public View atView;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int popupHeight;
    public boolean isDestroyOnDismiss;
    public boolean isMoveUpToKeyboard = true;
    public boolean isCenterHorizontal;
    public boolean isDarkTheme;
    public XPopupCallback xPopupCallback;
    /** The side a drawer comes from; null is the start side. */
    public PopupPosition popupPosition;
}
