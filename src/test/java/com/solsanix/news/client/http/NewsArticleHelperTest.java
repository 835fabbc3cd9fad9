/*
 * Asks NewsArticleHelper for the articles related to article 1001 and checks the answer the
 * callback hands back. The main looper is idled in a loop until the callback writes a code, since
 * the result is delivered there. Then every article must have a title, and the list must hold 1005
 * but not 1001.
 */
package com.solsanix.news.client.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solsanix.news.client.model.bean.NewsArticle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsArticleHelperTest {

    @Test
    public void relatedArticlesComeFromTheServerThroughOkGo() throws InterruptedException {
        List<NewsArticle> got = new ArrayList<>();
        // -1 marks no answer yet; either callback overwrites it, so the loop stops on success or
        // failure alike.
        int[] result = {-1};
        new NewsArticleHelper(RuntimeEnvironment.getApplication())
                .getArticleRelated(1, 1001, 1, true, new NewsArticleHelper.GetNewsRelatedList() {
                    @Override
                    public void onSuccess(int code, List<NewsArticle> newsList) {
                        result[0] = code;
                        got.addAll(newsList);
                    }

                    @Override
                    public void onFailure(int codde) {
                        result[0] = codde;
                    }
                });
        // the request runs on OkHttp's threads, the callback is posted to the main looper
        long end = System.currentTimeMillis() + 20000;
        // Polls every 20 ms for at most 20 seconds; on timeout the code stays -1 and the next
        // assertion fails.
        while (result[0] == -1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(200, result[0]);
        assertFalse(got.isEmpty());
        List<Long> ids = new ArrayList<>();
        for (NewsArticle a : got) {
            assertNotNull(a.getTitle());
            ids.add(a.getArticle_id());
        }
        // the articles of the same column as 1001, not 1001 itself
        assertTrue(ids.toString(), ids.contains(1005L));
        assertFalse(ids.contains(1001L));
    }
}
