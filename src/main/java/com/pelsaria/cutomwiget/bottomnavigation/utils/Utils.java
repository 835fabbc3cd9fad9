package com.pelsaria.cutomwiget.bottomnavigation.utils;

import android.content.res.Resources;

public class Utils {

    /**
     * dp to px by the system display density
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
