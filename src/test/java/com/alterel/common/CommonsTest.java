/*
 * Stores a dotted data version through ServiceConfigManager and checks the packed long that
 * Commons.getDataVersionInt builds from it.
 */
package com.alterel.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonsTest {

    @Test
    public void dataVersionWithFirstPart22PacksAllTenDigits() {
        ServiceConfigManager.getInstanse(RuntimeEnvironment.getApplication()).setStringValue("version_data", "22.1.2.3");
        assertEquals(2201020003L, Commons.getDataVersionInt());
    }
}
