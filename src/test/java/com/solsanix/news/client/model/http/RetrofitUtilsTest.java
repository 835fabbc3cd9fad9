/*
 * Makes a real device-id request through the shared Retrofit API, removes the active network in
 * Robolectric's connectivity shadow, repeats the identical request and expects the same udid back,
 * so the offline reply must come from the HTTP cache.
 */
package com.solsanix.news.client.model.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class RetrofitUtilsTest {

    @Test
    public void offlineTheReplyOfAnEarlierRequestComesFromTheCache() {
        HashMap<String, String> map = new HashMap<>();
        map.put("xaid", "retrofit-cache-test");
        map.put("sign", "0");
        // blockingFirst waits for the first emission, so the online reply has completed before the
        // network is switched off.
        long udid = RetrofitUtils.apis.getDeviceId(map).blockingFirst().getData().getUdid();
        // the phone goes offline and asks again
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(udid, RetrofitUtils.apis.getDeviceId(map).blockingFirst().getData().getUdid());
    }
}
