// Stands in for NCalendar (com.necer), which no registry serves: written from the app's calls.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

/** The month calendar that layouts name. */
public class Miui10Calendar extends BaseCalendar {
    public Miui10Calendar(Context context) {
        super(context);
    }

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
