/*
 * Lays the battery out at its own preferred size and sets a full charge. It then lets the
 * animation run, draws the view into a bitmap and reads the colour inside the top bar.
 */
package com.module.commonutil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The battery of 20 bars with its default attributes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YYChargingViewTest {

    @Test
    public void aFullBatteryShowsItsTopBarCharged() {
        YYChargingView view = new YYChargingView(RuntimeEnvironment.getApplication());
        // Zero specs are UNSPECIFIED in both directions, so the measured size is whatever the view
        // asks for.
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDCAnimation(100);
        // Runs main-looper work due within 100 ms, so the charge animation has reached its state
        // before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // the top bar (bar 1) spans 8dp to 13dp
        int y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
        // The sample is taken at the horizontal centre, 10dp down, which lies inside the top bar's
        // span.
        assertEquals(Color.parseColor("#40B62C"), shown.getPixel(view.getWidth() / 2, y));
    }
}
