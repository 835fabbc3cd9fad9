package com.solsanix.news.client.view.radarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The radar chart scales its values against the data's maximum. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadarMapViewTest {

    @Test
    public void valuesAreScaledAgainstTheDatasMaximum() {
        RadarMapData data = new RadarMapData();
        data.setCount(4);
        data.setMaxValue(200f);
        data.setTitles(new String[]{"a", "b", "c", "d"});
        data.setValuse(new Double[]{100d, 100d, 100d, 100d});
        // radius 80: half of each value's maximum puts the corners 40 from the centre (100, 100)
        Bitmap shown = drawnOnceGrown(data);
        int fill = Color.parseColor("#FB942E");
        assertEquals(fill, shown.getPixel(120, 95));
        assertNotEquals(fill, shown.getPixel(150, 90));
    }

    @Test
    public void eightAxesAreDrawn() {
        RadarMapData data = new RadarMapData();
        data.setCount(8);
        data.setMaxValue(100f);
        data.setTitles(new String[]{"a", "b", "c", "d", "e", "f", "g", "h"});
        data.setValuse(new Double[]{100d, 100d, 100d, 100d, 100d, 100d, 100d, 100d});
        Bitmap shown = drawnOnceGrown(data);
        // the eighth value, up and to the right of the centre (100, 100), is filled
        assertEquals(Color.parseColor("#FB942E"), shown.getPixel(140, 60));
    }

    /** Draws a 200 x 200 chart of data until its values have grown in full, then once more. */
    private static Bitmap drawnOnceGrown(RadarMapData data) {
        data.setMainPaintColor(Color.BLUE);
        data.setTextSize(12);
        RadarMapView view = new RadarMapView(RuntimeEnvironment.getApplication());
        view.setData(data);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        Bitmap scratch = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 120; frame++) view.draw(new Canvas(scratch));
        Bitmap shown = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown;
    }
}
