/*
 * Draws the latest byte buffer passed to updateVisualizer as thin vertical bars, wider bars at
 * every 18th sample, or joined line segments. Each byte is shifted by 128 and scaled to the view
 * height with integer arithmetic. The paint uses either one colour or a horizontal two-colour
 * gradient, which setColors rebuilds at each size change. Nothing is drawn until data arrives and
 * the view has a positive size.
 */
package com.solsanix.news.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class VisualizerView extends View {

    /**
     * Wave type codes for setWaveType; any other value draws like WAVE_TYPE_BROKEN_LINE through
     * the switch default.
     */
    public final static byte WAVE_TYPE_BROKEN_LINE = 0;
    public final static byte WAVE_TYPE_RECTANGLE = 1;
    public final static byte WAVE_TYPE_CURVE = 2;
    private Paint paint = new Paint();
    private Rect rect = new Rect();
    /**
     * Holds the caller's array as passed; null means draw nothing.
     */
    private byte[] waveData;
    /**
     * Last size from onSizeChanged, used only as the gradient's end x; onDraw reads getWidth and
     * getHeight instead.
     */
    private int width, height;
    /**
     * Reused curve-mode buffer holding four floats (x0, y0, x1, y1) per segment; reallocated only
     * when too short.
     */
    private float[] lineBuffer;
    /**
     * Kept so onSizeChanged can rebuild the gradient at the new width.
     */
    private int[] colors;
    private byte waveType = WAVE_TYPE_BROKEN_LINE;

    public VisualizerView(Context context) {
        super(context);
        initPaint(context);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        waveData = null;
        paint.setStrokeWidth(1f);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float x;
        if (waveData == null || width <= 0 || height <= 0) {
            return;
        }

        rect.set(0, 0, width, height);
        switch (waveType) {
            case WAVE_TYPE_BROKEN_LINE:
            default:
                for (int i = 0; i < waveData.length - 1; i++) {

                    // Integer division spreads the samples across the width: 513 samples on a 256
                    // px view put bar i at x = i/2.
                    x = width * i / (waveData.length - 1);
                    // Adding 128 and casting back to byte flips the sign bit (raw −1 becomes 127,
                    // raw 0 becomes −128); with height 200 a shifted 127 gives a top of 200 −
                    // 25400/128 = 2, a nearly full bar.
                    canvas.drawRect(x, rect.height() - rect.height() * (byte) (waveData[i + 1] + 128) / 128, x + 1, rect.height(), paint);
                }

                break;
            case WAVE_TYPE_RECTANGLE:
                // Takes every 18th sample and draws it as a 6 px wide bar with the same height
                // formula as the default case.
                for (int i = 0; i < waveData.length - 1; i += 18) {
                    x = rect.width() * i / (waveData.length - 1);
                    canvas.drawRect(x, rect.height() - rect.height() * (byte) (waveData[i + 1] + 128) / 128, x + 6, rect.height(), paint);
                }
                break;
            case WAVE_TYPE_CURVE:
                // Sized for every sample, though the loop fills only length − 1 segments.
                if (lineBuffer == null || lineBuffer.length < waveData.length * 4) {
                    lineBuffer = new float[waveData.length * 4];
                }


                for (int i = 0; i < waveData.length - 1; i++) {

                    // Segment i joins sample i to sample i + 1, with y measured from half the
                    // height so the line swings around the middle.
                    lineBuffer[i * 4] = rect.width() * i / (waveData.length - 1);
                    // Integer math: height 200 and a shifted sample of 64 give y = 100 + 100*64/128
                    // = 150.
                    lineBuffer[i * 4 + 1] = (rect.height() / 2) + (rect.height() / 2) * (byte) (waveData[i] + 128) / 128;

                    lineBuffer[i * 4 + 2] = rect.width() * (i + 1) / (waveData.length - 1);
                    lineBuffer[i * 4 + 3] = (rect.height() / 2) + (rect.height() / 2) * (byte) (waveData[i + 1] + 128) / 128;

                }
                // Math.max keeps the count non-negative for an empty buffer; a single sample gives
                // a count of 0 and draws nothing.
                canvas.drawLines(lineBuffer, 0, Math.max(0, (waveData.length - 1) * 4), paint);
                break;
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {

        super.onSizeChanged(w, h, oldW, oldH);
        this.width = w;
        this.height = h;
        // Reapplies the stored colours so a gradient spans the new width; before any setColors
        // call this returns at once.
        setColors(colors);
    }

    public void setWaveType(byte waveType) {
        this.waveType = waveType;
        invalidate();
    }

    public void setColors(int[] colors) {
        // A null or empty array leaves the paint unchanged.
        if (colors == null || colors.length <= 0) {
            return;
        }

        this.colors = colors;

        if (colors.length > 1) {
            // Only the first two entries are used; the gradient runs from x 0 to the last width
            // from onSizeChanged and mirrors beyond it.
            Shader shader = new LinearGradient(0f, 0F, width, 0F, colors[0], colors[1], Shader.TileMode.MIRROR); // 宽度取自onSizeChanged
            paint.setShader(shader);
        } else {
            paint.setColor(colors[0]);
        }

        invalidate();
    }

    public void updateVisualizer(byte[] data) {

        // The array is kept rather than copied, so later writes by the caller show on the next
        // redraw.
        waveData = data;
        invalidate();
    }
}
