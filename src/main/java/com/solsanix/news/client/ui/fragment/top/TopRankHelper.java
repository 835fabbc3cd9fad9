/*
 * Stores a Context given to its constructor; the static addHeaderFooter does nothing.
 */
package com.solsanix.news.client.ui.fragment.top;

import android.content.Context;

public class TopRankHelper {
    Context context;

    public TopRankHelper(Context context) {
        this.context = context;

    }

    public static void addHeaderFooter() {

    }


}
