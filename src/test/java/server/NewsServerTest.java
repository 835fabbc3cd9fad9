package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.NewsArticle;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsServerTest {

    private final OkHttpClient client = new OkHttpClient();

    /** The news list URL the app calls, answered by the replacement server over TLS. */
    private Bean<List<NewsArticle>> newsList(String cursor) throws Exception {
        Request request = new Request.Builder()
                .url("https://content.newsapi.example/api/contents/listv2.ashx?xaid=test&udid=1&sign=1&tid=0&cid=0&istop=0&topshowlive=0&" + cursor)
                .build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
            // parsed the way the app's Retrofit converter does
            return new Gson().fromJson(response.body().string(), new TypeToken<Bean<List<NewsArticle>>>() {}.getType());
        }
    }

    @Test
    public void newsListPagesByCursorUntilNoMore() throws Exception {
        Bean<List<NewsArticle>> first = newsList("maxid=0");
        assertEquals(1, first.getCode());
        List<NewsArticle> page = first.getData();
        assertFalse(page.isEmpty());
        assertTrue(page.get(0).getTitle().length() > 0);

        long minid = page.get(page.size() - 1).getArticle_id();
        int pages = 1;
        Bean<List<NewsArticle>> next;
        while ((next = newsList("minid=" + minid)).getCode() == 1) {
            for (NewsArticle article : next.getData()) {
                assertTrue(article.getArticle_id() < minid);
                minid = article.getArticle_id();
            }
            pages++;
        }
        assertEquals(2, next.getCode());
        assertTrue(next.getData().isEmpty());
        assertTrue(pages > 1);
    }
}
