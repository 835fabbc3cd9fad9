// Stands in for BubbleSeekBar (com.xw.repo), which no registry serves: written from the app's calls.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A seek bar from 0 to 100; the platform's SeekBar does the work (getProgress, setProgress). */
public class BubbleSeekBar extends SeekBar {
    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.seekBarStyle);
        setMax(100);
    }
}
