/*
 * Drives the news reading screens in Robolectric against the seed data in stubs/server/seed.json,
 * asserting what the views show. Each test launches the main screen through AppHost, clicks
 * through to a screen, then polls until the visible texts match entries in the seed. seed() parses
 * the file and article() picks an article by id. await() alternates running the main looper with
 * short sleeps until a predicate holds or 15 seconds pass. addQuickNewsColumn() must run before
 * listedQuickNews(), which finds the resumed 快报 page once it has rows. delivered() passes intents
 * through a Parcel so that activities exchange copies.
 */
package com.solsanix.news.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsanix.news.client.comment.fragment.FragmentTopHotComments;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.model.bean.NewsColumn;
import com.solsanix.news.client.model.bean.QuickNews;
import com.solsanix.news.client.news.ActivityFlashNewsDetail;
import com.solsanix.news.client.news.ActivitySearchNews;
import com.solsanix.news.client.news.fragment.FragmentNewsLive;
import com.solsanix.news.client.news.fragment.FragmentQucikNews;
import com.solsanix.news.client.user.LoggedInUserJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * The reading screens, each against the replacement server's seed data: the search screen opened
 * from the news tab's search box, the quick news column added in the column editor, and the news
 * tab's hot comments and launch event columns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadingScreensTest {

    @Test
    public void searchFromTheNewsTabListsTheMatchingArticleOnly() throws Exception {
        JsonObject seed = seed();
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        // Robolectric records the started intent rather than opening the screen, so the test
        // builds the search activity itself from that same intent.
        main.findViewById(R.id.fragmentnews_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySearchNews.class.getName(), next.getComponent().getClassName());
        ActivitySearchNews search = Robolectric.buildActivity(ActivitySearchNews.class, next).setup().get();

        // the hot keys are the server's
        List<String> hotKeys = new ArrayList<>();
        // hotKeys::equals needs the same keys in the same order as the seed, not just the same
        // set.
        for (JsonElement key : seed.getAsJsonArray("hotkeys")) hotKeys.add(key.getAsString());
        await(() -> AppHost.visibleTexts(search.getBinding().flowlayoutHotSearch), hotKeys::equals);

        search.getBinding().mSearchEditText.setText("显卡");
        // Setting the text alone starts no search; this fires the editor action that the
        // keyboard's search key would fire.
        search.getBinding().mSearchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        JsonObject hit = article(seed, 1006);
        JsonObject miss = article(seed, 1007);
        List<String> results = await(() -> AppHost.visibleTexts(search.getBinding().viewpager), texts -> shows(texts, hit));
        // The miss is checked only against the texts at the moment the hit first appeared.
        assertFalse(results.toString(), shows(results, miss));
    }

    @Test
    public void quickNewsColumnAddedInTheColumnEditorListsTheServersItems() throws Exception {
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        // the column editor offers 快报 among the columns not shown yet; a tap adds it to the tabs
        addQuickNewsColumn(main);
        // each item shows its time and title, and its text below
        JsonArray items = seed().getAsJsonArray("quicknews");
        // Until a resumed FragmentQucikNews exists, this returns an empty list; isResumed skips
        // pages the manager holds that are not on screen.
        await(() -> {
            for (Fragment page : NewsTabTest.news(main).getChildFragmentManager().getFragments()) {
                if (page instanceof FragmentQucikNews && page.isResumed()) return AppHost.visibleTexts(page.getView().findViewById(R.id.recyclerView));
            }
            return List.of();
        }, texts -> {
            for (JsonElement q : items) {
                String title = q.getAsJsonObject().get("AItitle").getAsString();
                // The title only has to appear inside a row text, which also carries the time, but
                // the body text must match exactly. If the seed's quicknews array were empty, the
                // predicate would hold at once.
                if (texts.stream().noneMatch(text -> text.contains(title))
                        || !texts.contains(q.getAsJsonObject().get("aicontent").getAsString())) return false;
            }
            return true;
        });
    }

    /** Adds 快报 in the column editor and opens its tab. */
    static void addQuickNewsColumn(ActivityMain main) {
        main.findViewById(R.id.add_NewsColumn).performClick();
        // Runs the main-looper tasks due within the next 500 ms of the looper clock, so the
        // editor's grid is filled before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        GridView more = main.findViewById(R.id.moreGridView);
        int at = 0;
        while (!"快报".equals(((NewsColumn) more.getItemAtPosition(at)).getNewsColumnTitle())) at++;
        // getChildAt counts only visible children, so the adapter position is shifted by the first
        // visible one; position 3 with first visible 0 gives child 3.
        more.performItemClick(more.getChildAt(at - more.getFirstVisiblePosition()), at, at);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.findViewById(R.id.column_category_expand).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        NewsTabTest.tap(main, "快报");
    }

    /** The 快报 tab's page, once it lists the server's items. */
    private static FragmentQucikNews listedQuickNews(ActivityMain main) throws InterruptedException {
        return AppHost.await("quick news listed", () -> {
            for (Fragment page : NewsTabTest.news(main).getChildFragmentManager().getFragments()) {
                // A resumed page with no rows has not loaded yet, so it is passed over and the
                // supplier keeps returning null.
                if (page instanceof FragmentQucikNews && page.isResumed() && !AppHost.visibleTexts(page.getView().findViewById(R.id.recyclerView)).isEmpty()) return (FragmentQucikNews) page;
            }
            return null;
        });
    }

    @Test
    public void quickNewsRefreshedOfflineSaysSoAndShowsTheEmptyView() throws Exception {
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        addQuickNewsColumn(main);
        // the column lists the server's items first, online
        FragmentQucikNews quick = listedQuickNews(main);
        View empty = quick.getView().findViewById(R.id.emptyView);
        // Checking that the empty view is hidden while online shows that the later VISIBLE comes
        // from the offline refresh.
        assertEquals(View.GONE, empty.getVisibility());
        // then the phone goes offline and the user pulls the list down
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        quick.getSwipeRefreshLayout().autoRefresh();
        // Gives the refresh 1500 ms of looper time to fail, toast and show the empty view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("网络异常，请检查网络", LoggedInUserJobsTest.latestToast());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void hotCommentsAndLaunchEventColumnsListTheServersItems() throws Exception {
        JsonObject seed = seed();
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        // Each row holds the tab title, the page class, the seed array and the field of each entry
        // that the page shows.
        Object[][] columns = {{"热评", FragmentTopHotComments.class, "comments", "content"}, {"发布会", FragmentNewsLive.class, "lives", "title"}};
        for (Object[] column : columns) {
            NewsTabTest.tap(main, (String) column[0]);
            List<String> items = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray((String) column[2])) items.add(e.getAsJsonObject().get((String) column[3]).getAsString());
            await(() -> {
                for (Fragment page : NewsTabTest.news(main).getChildFragmentManager().getFragments()) {
                    // The page class is known only at run time, hence isInstance; the first
                    // matching page supplies the texts of its whole view.
                    if (((Class<?>) column[1]).isInstance(page)) return AppHost.visibleTexts(page.getView());
                }
                return List.of();
            }, texts -> texts.stream().anyMatch(items::contains));
        }
    }

    private static boolean shows(List<String> texts, JsonObject article) {
        // An article counts as shown under either its short or its long title.
        return texts.contains(article.get("title").getAsString()) || texts.contains(article.get("title_long").getAsString());
    }

    static JsonObject article(JsonObject seed, int id) {
        for (JsonElement a : seed.getAsJsonArray("articles")) {
            if (a.getAsJsonObject().get("article_id").getAsInt() == id) return a.getAsJsonObject();
        }
        throw new IllegalArgumentException("no article " + id);
    }

    public static JsonObject seed() throws Exception {
        // The path is resolved against the working directory of the test run; try-with-resources
        // closes the reader.
        try (FileReader seed = new FileReader("stubs/server/seed.json")) {
            return JsonParser.parseReader(seed).getAsJsonObject();
        }
    }

    private static List<String> await(Supplier<List<String>> shown, Predicate<List<String>> wanted) throws InterruptedException {
        // the requests run on OkHttp's threads, the callbacks are posted to the main looper
        long end = System.currentTimeMillis() + 15000;
        while (!wanted.test(shown.get()) && System.currentTimeMillis() < end) {
            // idleFor advances the looper clock by 100 ms and runs what is due; the real sleep
            // gives the network threads time to post their callbacks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Reads the texts again so that a failure message shows what was on screen at the
        // deadline.
        List<String> texts = shown.get();
        assertTrue("shown: " + texts, wanted.test(texts));
        return texts;
    }

    @Test
    public void aQuickNewsLikedInItsDetailShowsLikedInTheListOnReturn() throws Exception {
        // The login comes before the launch so that the app starts as that user.
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        addQuickNewsColumn(main);
        FragmentQucikNews quick = listedQuickNews(main);
        // the user opens 新手机今日开售 (no likes yet) by its title
        View row = AppHost.row(quick.getView(), item -> item instanceof QuickNews && ((QuickNews) item).getArticle_id() == 5001);
        assertFalse(row.findViewById(R.id.tvLike).isShown());
        row.findViewById(R.id.tvTitle).performClick();
        // The detail is opened for a result, so the request is taken from the for-result record,
        // whose intent later keys the reply.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        ActivityFlashNewsDetail detail = (ActivityFlashNewsDetail) AppHost.start(delivered(opened.intent));
        // likes it there and goes back
        detail.findViewById(R.id.content_digg_layout).performClick();
        // The 支持成功 toast marks the like as accepted; the supplier returns null until then.
        AppHost.await("liked", () -> "支持成功".equals(LoggedInUserJobsTest.latestToast()) ? true : null);
        // The count is read before going back, to compare it with the list row afterwards.
        String count = ((TextView) detail.findViewById(R.id.content_digg_btn_number)).getText().toString();
        detail.onBackPressed();
        // The detail's result goes through a parcel too, then is handed to the main screen as the
        // answer to its request; idle() runs the result handling.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, delivered(shadowOf(detail).getResultIntent()));
        shadowOf(Looper.getMainLooper()).idle();
        // the list shows the like done in the detail, with the detail's count
        View back = AppHost.row(quick.getView(), item -> item instanceof QuickNews && ((QuickNews) item).getArticle_id() == 5001);
        TextView likes = back.findViewById(R.id.tvLike);
        assertTrue(((com.pelsaria.cutomwiget.like.LikeButton) back.findViewById(R.id.news_digg_num_img)).isLiked());
        assertTrue(likes.isShown());
        assertEquals(count, likes.getText().toString());
    }

    /** The intent as the other side gets it on a phone: through a parcel, so its extras are copies. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Reading starts where writing began, so the position is reset to 0 first.
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // Without this loader, extras holding app classes such as QuickNews could not be read
            // from the copy.
            copy.setExtrasClassLoader(QuickNews.class.getClassLoader());
            return copy;
        } finally {
            // The parcel is recycled even when copying throws.
            parcel.recycle();
        }
    }
}
