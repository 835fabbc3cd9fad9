package com.solsanix.news.client.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solsanix.news.client.model.bean.BeanTopCommon;
import com.solsanix.news.client.model.bean.TopNormalCloumn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The ranking tab's helper asks the replacement server for one ranking and hands its rows over.
 */
@RunWith(RobolectricTestRunner.class)
public class TopDataHelperTest {

    @Test
    public void rankingRowsComeFromTheServer() throws Exception {
        Object[] got = new Object[1];
        boolean[] failed = {false};
        new TopDataHelper(RuntimeEnvironment.getApplication()).getNormalData(68, "", "", "", "", "", "", "", "", "",
                new TopDataHelper.GetNormalData() {
                    @Override
                    public void onSuccess(int pStatusCode, List<BeanTopCommon> pList, List<TopNormalCloumn> pColoumnList,
                                          String time, String strtime, String datafrom, String topUrl, String desc, String unit) {
                        got[0] = pList;
                    }

                    @Override
                    public void onFailure() {
                        failed[0] = true;
                    }
                });
        long end = System.currentTimeMillis() + 15000;
        while (got[0] == null && !failed[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse("request failed", failed[0]);
        assertNotNull("no answer", got[0]);
        @SuppressWarnings("unchecked")
        List<BeanTopCommon> rows = (List<BeanTopCommon>) got[0];
        assertEquals(3, rows.size());
        assertEquals("手机甲", rows.get(0).getProductName());
    }
}
