/*
 * Applies a saturation colour filter to any view by rendering that view through a hardware layer
 * whose paint carries a ColorMatrix filter.
 */
package com.pelsaria.cutomwiget;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Process-wide singleton. One ColorMatrix is reused for every call; each view gets its own Paint.
 */
public class SaturationView {

    private static SaturationView instance;

    private final Paint paint = new Paint();
    private final ColorMatrix colorMatrix = new ColorMatrix();

    private SaturationView() {}

    public static SaturationView getInstance() {
        // The class lock makes concurrent first calls create a single instance.
        synchronized (SaturationView.class) {
            if (instance == null) {
                instance = new SaturationView();
            }
        }

        return instance;
    }

    /**
     * Per ColorMatrix.setSaturation, 0 renders the view in grayscale and 1 leaves its colours
     * unchanged. The layer stays on the view until its layer type is changed again.
     */
    public void saturationView(View view, float saturation) {
        colorMatrix.setSaturation(saturation);
        Paint layerPaint = new Paint(paint);
        layerPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, layerPaint);
    }
}
