// Stands in for XPopup (com.lxj.xpopup), which no registry serves: written from the app's calls.
package com.lxj.xpopup.enums;

/** Which side a drawer popup comes from. */
public enum PopupPosition {
    Left, Right
}
