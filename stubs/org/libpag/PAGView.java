/*
 * Stand-in for libpag's PAGView (org.libpag). The served libpag AAR renders through an Android-only
 * native library that no JVM host can load, so the app's host here gets this plain stand-in: a view
 * that draws no animation; play() runs an empty animation, which starts and ends at once.
 */
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGFile composition;
    private int repeatCount;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void setComposition(PAGFile composition) {
        this.composition = composition;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void play() {
        playing = true;
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationStart(this);
        }
        // nothing to draw, so the animation ends at once
        post(() -> {
            if (!playing) return;
            playing = false;
            for (PAGViewListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationEnd(this);
            }
        });
    }

    public void stop() {
        if (!playing) return;
        playing = false;
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationCancel(this);
        }
    }
}
