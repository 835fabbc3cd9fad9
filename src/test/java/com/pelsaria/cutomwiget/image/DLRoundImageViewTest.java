package com.pelsaria.cutomwiget.image;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The round image with a border shows its picture centred in the circle. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DLRoundImageViewTest {

    @Test
    public void aBorderedImageIsCentredInItsCircle() {
        // a picture red on its left half, blue on its right
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas painter = new Canvas(picture);
        painter.drawColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        painter.drawRect(100, 0, 200, 200, blue);
        DLRoundImageView view = new DLRoundImageView(RuntimeEnvironment.getApplication());
        view.setBorderWidth(10);
        view.setImageBitmap(picture);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // the circle is centred at (50, 50): the halves meet in its middle
        assertEquals(Color.RED, shown.getPixel(45, 50));
        assertEquals(Color.BLUE, shown.getPixel(55, 50));
    }
}
