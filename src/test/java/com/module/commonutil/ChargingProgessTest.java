package com.module.commonutil;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The vertical battery with its default attributes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargingProgessTest {

    @Test
    public void theTipIsDrawnInsideTheView() {
        ChargingProgess view = new ChargingProgess(RuntimeEnvironment.getApplication());
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // the tip is the green cap in the middle of the top edge
        assertEquals(Color.parseColor("#40B62C"), shown.getPixel(view.getWidth() / 2, 1));
    }
}
