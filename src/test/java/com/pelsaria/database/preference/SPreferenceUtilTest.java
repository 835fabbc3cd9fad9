/*
 * Runs a put, read and remove cycle through the SPreferenceUtil singleton on the application
 * context, after first checking that the app's own string resources resolve.
 */
package com.pelsaria.database.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solsanix.news.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPreferenceUtilTest {

    @Test
    public void storesValuesInTheAppsPreferencesAndReadsThemBack() {
        Context context = RuntimeEnvironment.getApplication();
        // the resource table that aapt built is the one the app runs on
        assertEquals("示例资讯", context.getString(R.string.app_name));

        // Two value types are stored under separate keys and read back with defaults that differ
        // from them, so a default returned by mistake fails the test.
        SPreferenceUtil prefs = SPreferenceUtil.Companion.getInstance(context);
        prefs.putString("user_name", "reader");
        prefs.putInt("font_size", 3);
        assertTrue(prefs.contains("user_name"));
        assertEquals("reader", prefs.getString("user_name", null));
        assertEquals(3, prefs.getInt("font_size", 0));

        prefs.remove("user_name");
        assertFalse(prefs.contains("user_name"));
        // After remove, contains is false and getString falls back to the default given.
        assertEquals("gone", prefs.getString("user_name", "gone"));
    }
}
