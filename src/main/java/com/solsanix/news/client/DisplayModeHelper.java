/*
 * Writes a display mode id into window layout params, which take effect only once they are applied
 * to a window.
 */
package com.solsanix.news.client;

import android.view.WindowManager;

public final class DisplayModeHelper {


    public static void setPreferredDisplayMode(WindowManager.LayoutParams layoutParams, int adapterModeId) {
        layoutParams.preferredDisplayModeId = adapterModeId;
    }
}
