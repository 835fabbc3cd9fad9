/*
 * Calls the news backend at the app's endpoint URLs through OkHttp and parses the replies with
 * Gson into the app's beans. One test logs in, posts a comment with the returned user id and
 * token, and reads it back as the first comment on article 1002. The other pages through the news
 * list by cursor until the reply has code 2. Both tests rely on the server keeping state between
 * their calls.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.UserInfo;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsServerTest {

    /**
     * Every request goes through this one client. Each response is closed by try-with-resources,
     * which releases its connection.
     */
    private final OkHttpClient client = new OkHttpClient();

    /** The news list URL the app calls, answered by the replacement server over TLS. */
    private Bean<List<NewsArticle>> newsList(String cursor) throws Exception {
        // The cursor is appended last: "maxid=0" asks for the first page, and "minid=<id>" asks
        // for articles older than that id.
        Request request = new Request.Builder()
                .url("https://content.newsapi.example/api/contents/listv2.ashx?xaid=test&udid=1&sign=1&tid=0&cid=0&istop=0&topshowlive=0&" + cursor)
                .build();
        try (Response response = client.newCall(request).execute()) {
            // Status 200 is checked before parsing, so an HTTP error fails here rather than inside
            // Gson.
            assertEquals(200, response.code());
            // parsed the way the app's Retrofit converter does
            return new Gson().fromJson(response.body().string(), new TypeToken<Bean<List<NewsArticle>>>() {}.getType());
        }
    }

    /**
     * The fields alternate name and value, so post(url, "account", "demo") sends account=demo. An
     * odd count throws ArrayIndexOutOfBoundsException at fields[i + 1].
     */
    private JsonObject post(String url, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            // The status is not checked here. The body must be a JSON object, or getAsJsonObject
            // throws.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void loginChecksThePasswordAndAPostedCommentIsReadBack() throws Exception {
        String login = "https://passport.newsportal.example/v3/login/account.ashx";
        // Code 0 answers a wrong password, and code 1 answers the right one.
        assertEquals(0, post(login, "account", "demo", "password", "wrong").get("code").getAsInt());
        JsonObject ok = post(login, "account", "demo", "password", "demo123");
        assertEquals(1, ok.get("code").getAsInt());
        UserInfo user = new Gson().fromJson(ok.get("data"), UserInfo.class);
        assertEquals("demo", user.getUser_Name());

        // nanoTime makes the text differ from run to run, so the read-back cannot match a comment
        // left by an earlier run.
        String text = "comment " + System.nanoTime();
        // uid and usertoken are taken from the login reply, which ties the comment to the demo
        // user.
        JsonObject posted = post("https://api.newsapp.example/api/comments/postcommentsv3.ashx",
                "article_id", "1002", "rid", "0", "content", text,
                "uid", String.valueOf(user.getUser_id()), "usertoken", user.getUser_token());
        assertEquals(1, posted.get("code").getAsInt());

        try (Response response = client.newCall(new Request.Builder()
                .url("https://api.newsportal.example/api8/comments/newscomments.ashx?article_id=1002&type=1&minrid=0").build()).execute()) {
            // get(0) is expected to be the comment just posted, so the list must put the newest
            // comment first.
            Bean<List<NewComment>> comments = new Gson().fromJson(response.body().string(), new TypeToken<Bean<List<NewComment>>>() {}.getType());
            assertEquals(text, comments.getData().get(0).getContent());
            assertEquals(user.getUser_id(), comments.getData().get(0).getUserid());
        }
    }

    @Test
    public void newsListPagesByCursorUntilNoMore() throws Exception {
        Bean<List<NewsArticle>> first = newsList("maxid=0");
        assertEquals(1, first.getCode());
        List<NewsArticle> page = first.getData();
        assertFalse(page.isEmpty());
        assertTrue(page.get(0).getTitle().length() > 0);

        // The next cursor is the id of the last article on the page.
        long minid = page.get(page.size() - 1).getArticle_id();
        int pages = 1;
        Bean<List<NewsArticle>> next;
        // The loop stops at the first reply whose code is not 1. pages counts the first page plus
        // each code-1 page after it.
        while ((next = newsList("minid=" + minid)).getCode() == 1) {
            for (NewsArticle article : next.getData()) {
                // Ids must fall strictly, both within a page and across pages. For example, if
                // page 1 ends at id 500, the next page might hold 499 down to 450, and minid
                // becomes 450.
                assertTrue(article.getArticle_id() < minid);
                minid = article.getArticle_id();
            }
            pages++;
        }
        // The reply that ended the loop must be code 2 with empty data. The list must also have
        // spanned at least two pages.
        assertEquals(2, next.getCode());
        assertTrue(next.getData().isEmpty());
        assertTrue(pages > 1);
    }
}
