/*
 * Checks that preloading article content with no device id stored first obtains one and sends it
 * with the details request. The server's request log beside the hosts file is polled for a new
 * line naming both article ids, and that line must carry no udid or sign equal to zero.
 */
package com.solsanix.news.client.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleContentHelperTest {

    @Test
    public void preloadWithoutADeviceIdSendsTheOneItFetched() throws Exception {
        Path log = Paths.get(System.getProperty("jdk.net.hosts.file")).resolveSibling("log");
        // Only lines appended after this count are searched, so requests from earlier tests cannot
        // satisfy the check.
        int before = Files.readAllLines(log).size();
        assertEquals(0, AppConfig.getUdid());
        new ArticleContentHelper(RuntimeEnvironment.getApplication()).preloadArticleContent("1004,1002");
        // the device id comes through Retrofit's io thread, the article request follows on the main looper
        String sent = null;
        long end = System.currentTimeMillis() + 20000;
        while (sent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            List<String> lines = Files.readAllLines(log);
            for (String line : lines.subList(before, lines.size())) {
                if (line.contains("/api/contents/details.ashx") && line.contains("1004") && line.contains("1002")) sent = line;
            }
        }
        assertNotNull(sent);
        // Only an exact 0 followed by & or a space matches: "?udid=0&" fails the test, "udid=0512
        // " does not.
        assertFalse(sent, sent.matches(".*[?&](udid|sign)=0(&| ).*"));
    }
}
