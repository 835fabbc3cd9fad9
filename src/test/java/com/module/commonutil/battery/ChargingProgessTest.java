package com.module.commonutil.battery;

import static org.junit.Assert.assertTrue;

import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The battery view with its default attributes. */
@RunWith(RobolectricTestRunner.class)
public class ChargingProgessTest {

    @Test
    public void theTopRowOfTheAcAnimationLiesBelowTheCap() {
        ChargingProgess view = new ChargingProgess(RuntimeEnvironment.getApplication());
        view.measure(0, 0);
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
        // The animation draws up to row 970, which sits 970 rows above the bottom; the cap is the
        // top 60 rows.
        assertTrue(view.getMeasuredHeight() - 970 * row >= 60 * row);
    }
}
