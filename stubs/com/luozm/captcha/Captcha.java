// Stands in for Captcha (com.luozm.captcha), which no registry serves: written from the app's calls.
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

/**
 * A slide puzzle: a picture with a square gap at a random place and a piece that the slider
 * below moves across. Let go with the piece on the gap (within 3% of the width) and it passes;
 * otherwise it counts a failure, and the third in a row is the last.
 */
public class Captcha extends LinearLayout {
    public interface CaptchaListener {
        /** Passed; time is how long the slide took, in ms. The text returned is shown. */
        String onAccess(long time);

        /** Missed; count is the failures so far. The text returned is shown. */
        String onFailed(int count);

        /** Missed too often. The text returned is shown. */
        String onMaxFailed();
    }

    private static final int MAX_FAILED = 3;
    private static final int SLIDER_MAX = 1000;

    private final Random random = new Random();
    private final Picture picture;
    private final SeekBar slider;
    private final TextView info;
    private CaptchaListener listener;
    private int failed;
    private long slideStart;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        picture = new Picture(context);
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(160 * getResources().getDisplayMetrics().density)));
        slider = new SeekBar(context);
        slider.setMax(SLIDER_MAX);
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        info = new TextView(context);
        info.setVisibility(GONE);
        addView(info, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                picture.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slideStart = SystemClock.uptimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check();
            }
        });
        reset(true);
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    /** A new gap, the slider back to the start; clearFailed also forgets the failures. */
    public void reset(boolean clearFailed) {
        if (clearFailed) {
            failed = 0;
        }
        picture.gap = 0.3f + random.nextFloat() * 0.6f;
        slider.setProgress(0);
        slider.setEnabled(true);
        picture.invalidate();
    }

    private void check() {
        if (listener == null) {
            return;
        }
        String text;
        if (Math.abs(picture.piece() - picture.gap) <= 0.03f) {
            slider.setEnabled(false);
            text = listener.onAccess(SystemClock.uptimeMillis() - slideStart);
        } else if (++failed >= MAX_FAILED) {
            slider.setEnabled(false);
            text = listener.onMaxFailed();
        } else {
            text = listener.onFailed(failed);
        }
        info.setText(text);
        info.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** The picture: a gradient with the gap, and the piece where the slider puts it. */
    private class Picture extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /** Left edge of the gap, as a share of the room the piece can move in. */
        float gap;

        Picture(Context context) {
            super(context);
        }

        /** Left edge of the piece, as the same share. */
        float piece() {
            return slider.getProgress() / (float) SLIDER_MAX;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int w = getWidth();
            int h = getHeight();
            float size = h / 3f;
            float top = (h - size) / 2;
            paint.setShader(new LinearGradient(0, 0, w, h, 0xFF5B86E5, 0xFF36D1DC, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            paint.setShader(null);
            float room = w - size;
            paint.setColor(0x99000000);
            canvas.drawRect(gap * room, top, gap * room + size, top + size, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawRect(piece() * room, top, piece() * room + size, top + size, paint);
        }
    }
}
