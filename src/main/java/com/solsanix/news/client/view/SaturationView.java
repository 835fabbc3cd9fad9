/*
 * Greys a view out, or restores its colour, by rendering it into a hardware layer whose paint
 * filters colours through a saturation matrix; one lazily created instance serves all callers.
 */
package com.solsanix.news.client.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Process-wide singleton: the colour matrix is reconfigured on every call; each view gets its own paint.
 */
public class SaturationView {
    private final Paint paint = new Paint();;
    private final ColorMatrix colorMatrix = new ColorMatrix();
    private static SaturationView instance;

    private SaturationView() {
    }

    public static SaturationView getInstance() {
        // Locking on the class object keeps two threads from each creating an instance on first
        // use.
        synchronized (SaturationView.class) {
            if (instance == null) {
                instance = new SaturationView();
            }
        }
        return instance;
    }

    /**
     * 灰度  1无变化 0全灰度
     */
    public void saturationView(View view, float progress) {
        colorMatrix.setSaturation(progress);
        Paint layerPaint = new Paint(paint);
        layerPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Passing the filtered paint to setLayerType makes the filter apply when the layer is
        // composited, so the view's own drawing code is untouched.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, layerPaint);
    }
}
