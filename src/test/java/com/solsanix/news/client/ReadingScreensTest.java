package com.solsanix.news.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsanix.news.client.comment.fragment.FragmentTopHotComments;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.news.ActivitySearchNews;
import com.solsanix.news.client.news.fragment.FragmentMainNews;
import com.solsanix.news.client.news.fragment.FragmentNewsLive;
import com.solsanix.news.client.news.fragment.FragmentQucikNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * The reading screens, each against the replacement server's seed data: the search screen opened
 * from the news tab's search box, the quick news list, and the news tab's hot comments and launch
 * event columns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadingScreensTest {

    @Test
    public void searchFromTheNewsTabListsTheMatchingArticleOnly() throws Exception {
        JsonObject seed = seed();
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        main.findViewById(R.id.fragmentnews_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySearchNews.class.getName(), next.getComponent().getClassName());
        ActivitySearchNews search = Robolectric.buildActivity(ActivitySearchNews.class, next).setup().get();

        // the hot keys are the server's
        List<String> hotKeys = new ArrayList<>();
        for (JsonElement key : seed.getAsJsonArray("hotkeys")) hotKeys.add(key.getAsString());
        await(() -> AppHost.visibleTexts(search.getBinding().flowlayoutHotSearch), hotKeys::equals);

        search.getBinding().mSearchEditText.setText("显卡");
        search.getBinding().mSearchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        JsonObject hit = article(seed, 1006);
        JsonObject miss = article(seed, 1007);
        List<String> results = await(() -> AppHost.visibleTexts(search.getBinding().viewpager), texts -> shows(texts, hit));
        assertFalse(results.toString(), shows(results, miss));
    }

    @Test
    public void quickNewsListsTheServersItems() throws Exception {
        // the news tab opens this list for a column titled 快报, and none of its local columns is, so it stands alone here
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentQucikNews.Companion.newInstance()).commitNow();
        // each item shows its time and title, and its text below
        JsonArray items = seed().getAsJsonArray("quicknews");
        await(() -> AppHost.visibleTexts(host.findViewById(R.id.recyclerView)), texts -> {
            for (JsonElement q : items) {
                String title = q.getAsJsonObject().get("AItitle").getAsString();
                if (texts.stream().noneMatch(text -> text.contains(title))
                        || !texts.contains(q.getAsJsonObject().get("aicontent").getAsString())) return false;
            }
            return true;
        });
    }

    @Test
    public void hotCommentsAndLaunchEventColumnsListTheServersItems() throws Exception {
        JsonObject seed = seed();
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.news_PagerSlidingTabStrip)).getChildAt(0);
        Object[][] columns = {{"热评", FragmentTopHotComments.class, "comments", "content"}, {"发布会", FragmentNewsLive.class, "lives", "title"}};
        for (Object[] column : columns) {
            for (int i = 0; i < strip.getChildCount(); i++) {
                if (column[0].equals(((TextView) strip.getChildAt(i)).getText().toString())) strip.getChildAt(i).performClick();
            }
            List<String> items = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray((String) column[2])) items.add(e.getAsJsonObject().get((String) column[3]).getAsString());
            await(() -> {
                for (Fragment page : main.getSupportFragmentManager().getFragments().stream().filter(FragmentMainNews.class::isInstance)
                        .findFirst().get().getChildFragmentManager().getFragments()) {
                    if (((Class<?>) column[1]).isInstance(page)) return AppHost.visibleTexts(page.getView());
                }
                return List.of();
            }, texts -> texts.stream().anyMatch(items::contains));
        }
    }

    private static boolean shows(List<String> texts, JsonObject article) {
        return texts.contains(article.get("title").getAsString()) || texts.contains(article.get("title_long").getAsString());
    }

    private static JsonObject article(JsonObject seed, int id) {
        for (JsonElement a : seed.getAsJsonArray("articles")) {
            if (a.getAsJsonObject().get("article_id").getAsInt() == id) return a.getAsJsonObject();
        }
        throw new IllegalArgumentException("no article " + id);
    }

    private static JsonObject seed() throws Exception {
        try (FileReader seed = new FileReader("stubs/server/seed.json")) {
            return JsonParser.parseReader(seed).getAsJsonObject();
        }
    }

    private static List<String> await(Supplier<List<String>> shown, Predicate<List<String>> wanted) throws InterruptedException {
        // the requests run on OkHttp's threads, the callbacks are posted to the main looper
        long end = System.currentTimeMillis() + 15000;
        while (!wanted.test(shown.get()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        List<String> texts = shown.get();
        assertTrue("shown: " + texts, wanted.test(texts));
        return texts;
    }
}
