/*
 * Drives the app's main screen under Robolectric and checks the news tab against the seed JSON
 * from ReadingScreensTest, with column() giving the expected article order. Each test launches the
 * app through AppHost and waits on lambdas that yield null until the awaited state holds. loaded()
 * is such a lambda for a column's list: it finds the news fragment's child FragmentMainNewsList by
 * mCid once its adapter holds rows. ids() flattens that adapter to article ids for whole-list
 * comparisons, and pull() and tap() stand in for a finger. logOut() runs after every test, so the
 * login from the like test does not carry into the next one.
 */
package com.solsanix.news.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solsanix.news.client.contributions.activity.ActivityArticleContentPic;
import com.solsanix.news.client.contributions.activity.ActivityArticleContentReview;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.login.ThirdPartyLoginTest;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.ActivityProductNews;
import com.solsanix.news.client.news.fragment.FragmentMainNews;
import com.solsanix.news.client.news.fragment.FragmentMainNewsList;
import com.solsanix.news.client.news.video.ActivityTikTokM;
import com.solsanix.news.client.user.LoggedInUserJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The news tab against the replacement server's seed: its first screen, its columns, pulling down
 * and paging on, and where each kind of row leads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsTabTest {

    @Test
    public void firstScreenShowsTheBannerAndTheNewestRowsAndEachColumnListsItsOwn() throws Exception {
        JsonObject seed = ReadingScreensTest.seed();
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        List<String> shown = AppHost.visibleTexts(main.getWindow().getDecorView());
        // the banner shows one of the top stories (it turns on by itself)
        List<String> stories = new ArrayList<>();
        // The banner turns by itself, so any top story may be the one on screen; collecting every
        // topnews title lets the assertion accept whichever one shows.
        for (JsonElement id : seed.getAsJsonArray("topnews")) stories.add(ReadingScreensTest.article(seed, id.getAsInt()).get("title").getAsString());
        assertTrue(stories + " in " + shown, shown.stream().anyMatch(stories::contains));
        // under them, the rows that the first screen has room for are the newest, each showing its title
        // (a video row's title ends in its icon, an image span over " [top]")
        List<JsonObject> newest = column(seed, 0);
        // No await here, so column 0 must already hold rows when launch returns; otherwise
        // loaded() yields null and getView() fails.
        FragmentMainNewsList top = loaded(main, 0);
        RecyclerView rows = top.getView().findViewById(R.id.recyclerView);
        int onScreen = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Adapter positions count the header views first, so subtracting the header count
            // gives the data index; with one header, the child at adapter position 1 is data row
            // 0.
            int at = rows.getChildAdapterPosition(rows.getChildAt(i)) - top.mAdapter.getHeaderLayoutCount();
            // Header and footer children fall outside the data range and are skipped, so only
            // article rows are compared.
            if (at < 0 || at >= top.mAdapter.getData().size()) continue;
            // onScreen pairs the k-th visible data row with the k-th newest seed article, which
            // relies on the visible children coming in order from the top.
            JsonObject a = newest.get(onScreen++);
            assertEquals(a.get("article_id").getAsLong(), top.mAdapter.getData().get(at).getArticle_id());
            List<String> row = AppHost.visibleTexts(rows.getChildAt(i));
            // The title is matched after dropping the " [top]" text that stands for the video
            // row's icon span.
            assertTrue(a.get("title") + " in " + row, row.stream().anyMatch(t -> t.replace(" [top]", "").equals(a.get("title").getAsString())));
        }
        // Without this, a screen that showed no data rows would pass the loop without checking
        // anything.
        assertTrue(shown.toString(), onScreen > 0);

        // Each pair holds a column label resource and its cid; the whole adapter is compared with
        // the whole seed column, so these two columns must fit in one page.
        for (int[] tab : new int[][]{{R.string.column_phone, 1}, {R.string.column_pc, 2}}) {
            tap(main, main.getString(tab[0]));
            FragmentMainNewsList list = AppHost.await("column " + tab[1], () -> loaded(main, tab[1]));
            List<Long> expected = new ArrayList<>();
            for (JsonObject a : column(seed, tab[1])) expected.add(a.get("article_id").getAsLong());
            assertEquals(expected, ids(list));
        }
    }

    @Test
    public void pullingDownRefreshesAndTheEndOfTheListLoadsTheNextPage() throws Exception {
        JsonObject seed = ReadingScreensTest.seed();
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        FragmentMainNewsList top = AppHost.await("top column", () -> loaded(main, 0));
        int firstPage = top.mAdapter.getData().size();
        // The first page must hold more than 20 rows but fewer than the whole column, so there is
        // both a moved refresh cursor and a second page to load; e.g. 25 of 32.
        assertTrue(firstPage + " of " + column(seed, 0).size(), firstPage > 20 && firstPage < column(seed, 0).size());

        // more than 20 came back, so the refresh cursor moved: the rows above it count as new
        pull(top.mBcRefreshLayout);
        View notice = top.getView().findViewById(R.id.new_data_notify_view);
        TextView noticeText = top.getView().findViewById(R.id.new_data_notify_view_text);
        AppHost.await("refresh notice", () -> notice.isShown() ? noticeText.getText().toString() : null);
        // The notice must name the rows above the cursor: with a first page of 25 rows it has to
        // contain 5.
        assertTrue(noticeText.getText().toString(), noticeText.getText().toString().contains(String.valueOf(firstPage - 20)));

        RecyclerView rows = top.getView().findViewById(R.id.recyclerView);
        // Scrolling to the last adapter item, past the data rows, is what asks for the next page;
        // the await then waits until the data size equals the full column.
        rows.scrollToPosition(top.mAdapter.getItemCount() - 1);
        AppHost.await("second page", () -> top.mAdapter.getData().size() == column(seed, 0).size() ? true : null);
        List<Long> expected = new ArrayList<>();
        for (JsonObject a : column(seed, 0)) expected.add(a.get("article_id").getAsLong());
        // Both pages together must equal the seed column exactly: newest first, nothing repeated,
        // nothing missing.
        assertEquals(expected, ids(top));
    }

    @Test
    public void eachKindOfRowOpensItsScreenWithItsArticle() throws Exception {
        JsonObject seed = ReadingScreensTest.seed();
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        FragmentMainNewsList top = AppHost.await("top column", () -> loaded(main, 0));
        // article, row type it is drawn as, view tapped (0: the row), screen opened
        Object[][] kinds = {
                {1040, 1, 0, ActivityArticleContent.class},
                {1039, 3, 0, ActivityArticleContent.class},
                {1027, 4, 0, ActivityArticleContent.class},
                {1026, 5, R.id.bt_play, ActivityTikTokM.class},
                {1029, 6, R.id.tag2, ActivityProductNews.class},
                {1030, 7, R.id.bt_play, ActivityTikTokM.class},
                {1031, 8, 0, ActivityArticleContent.class},
                {1028, 9, 0, ActivityArticleContentReview.class},
                {1032, 10, 0, ActivityArticleContentPic.class},
                {1037, 0, 0, ActivityArticleContent.class},
        };
        RecyclerView rows = top.getView().findViewById(R.id.recyclerView);
        for (Object[] kind : kinds) {
            int id = (int) kind[0];
            JsonObject a = ReadingScreensTest.article(seed, id);
            // ids(top) gives the data index, and adding the header count turns it into the adapter
            // position that the RecyclerView uses.
            int position = ids(top).indexOf((long) id) + top.mAdapter.getHeaderLayoutCount();
            rows.scrollToPosition(position);
            // The scroll only takes effect after the main looper runs a layout pass; without it
            // the view holder for that position may not be bound yet.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
            assertEquals("row type of " + id, kind[1], row.getItemViewType());
            // A 0 in the table means the tap goes on the whole row; any other value is a view id
            // inside the row, such as the play button.
            View tapped = (int) kind[2] == 0 ? row.itemView : row.itemView.findViewById((int) kind[2]);
            assertTrue(id + " shows the view it is tapped on", tapped.isShown());
            tapped.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass through the loop
            // sees only the screen its own tap started.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals("screen of " + id, ((Class<?>) kind[3]).getName(), opened.getComponent().getClassName());
            if (kind[3] == ActivityProductNews.class) {
                // The product screen gets the second entry of the comma-separated tagids and tags,
                // the one that the tapped tag2 view stands for.
                assertEquals(a.get("tagids").getAsString().split(",")[1], opened.getStringExtra("tagId"));
                assertEquals(a.get("tags").getAsString().split(",")[1], opened.getStringExtra("tagName"));
            } else {
                // The extras need the app's class loader to unparcel the NewsArticle; otherwise
                // getParcelableExtra cannot rebuild it.
                opened.setExtrasClassLoader(NewsArticle.class.getClassLoader());
                NewsArticle sent = opened.getParcelableExtra(ActivityMain.Companion.getKEY_NEWSARTICLE());
                assertEquals(id, sent.getArticle_id());
                assertEquals(a.get("title").getAsString(), sent.getTitle());
            }
            // Video screens are checked for the article's video URL on top of the article itself.
            if (kind[3] == ActivityTikTokM.class) {
                assertEquals(a.get("article_videourl").getAsString(), opened.getStringExtra("video_url"));
            }
        }
    }

    @Test
    public void aSecondLikeUndoesTheFirstAndTheScoreCountsItsPeople() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        FragmentMainNewsList top = AppHost.await("top column", () -> loaded(main, 0));
        RecyclerView rows = top.getView().findViewById(R.id.recyclerView);
        // The first data row sits right after the headers, so its adapter position equals the
        // header count.
        rows.findViewHolderForAdapterPosition(top.mAdapter.getHeaderLayoutCount()).itemView.performClick();
        // Robolectric only records the started intent, so the test builds the article screen from
        // it and runs it through setup itself.
        ActivityArticleContent page = Robolectric.buildActivity(ActivityArticleContent.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView likes = page.getBinding().bottomLayout.contentDiggBtnNumber;
        AppHost.await("the page's article", () -> page.getBinding().bottomLayout.contentDiggLayout.isShown() ? true : null);

        page.getBinding().bottomLayout.contentDiggLayout.performClick();
        AppHost.await("liked", () -> "点赞成功，金币+1".equals(toast()) ? true : null);
        // The count is read after the first like has landed; the second tap must then take exactly
        // one off, e.g. 8 back to 7.
        int liked = Integer.parseInt(likes.getText().toString());
        page.getBinding().bottomLayout.contentDiggLayout.performClick();
        AppHost.await("like undone", () -> "取消点赞了".equals(toast()) ? true : null);
        assertEquals(String.valueOf(liked - 1), likes.getText().toString());

        // the score dialog of the page's score button; the page then shows how many people scored
        page.getBinding().floatScore.performClick();
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(4);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        AppHost.await("score shown", () -> {
            String js = shadowOf(page.getBinding().contentWebView).getLastLoadedUrl();
            // The score reaches the page as a script loaded into the web view; the pattern needs a
            // count starting with a digit from 1 to 9, so zero people or no count fails.
            return js != null && js.matches(".*当前[1-9][0-9]*人打分.*") ? true : null;
        });
    }

    @After
    public void logOut() {
        // Runs after every test, including those that never log in.
        UserInfoDBHelper.logout2();
    }

    private static String toast() {
        // Yields null while no toast has been shown, so an await on it keeps waiting instead of
        // failing.
        return ShadowToast.getLatestToast() == null ? null : ThirdPartyLoginTest.text(ShadowToast.getLatestToast());
    }

    /** A finger pulls the list down by half the screen and lets go. */
    static void pull(View view) {
        // Every event shares the same down time t; ACTION_DOWN lands at y=50 and the moves go from
        // y=100 to y=650 in 50 px steps, each timed t+y, which makes 12 moves.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 100; y <= 650; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The release at y=650 ends a 600 px drag, just under half of the 1280 px screen height
        // that the configured 640dp at xhdpi gives.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 650, 0));
    }

    /** Taps the news tab's column strip on the column of that title. */
    static void tap(ActivityMain main, String title) {
        // The strip's first child is the row holding one TextView per column, so that row's
        // children are compared by text.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.news_PagerSlidingTabStrip)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Every tab with that text is clicked, not only the first one.
            if (title.equals(((TextView) strip.getChildAt(i)).getText().toString())) strip.getChildAt(i).performClick();
        }
        // Running the main looper lets the pager switch columns and the new column fragment start
        // its load.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the column cid, once its rows have come. */
    private static FragmentMainNewsList loaded(ActivityMain main, int cid) {
        // Only the news fragment's child fragments are searched; a list whose adapter is missing
        // or still empty counts as not loaded, which keeps the awaits waiting.
        for (Fragment page : news(main).getChildFragmentManager().getFragments()) {
            if (page instanceof FragmentMainNewsList && ((FragmentMainNewsList) page).mCid == cid
                    && ((FragmentMainNewsList) page).mAdapter != null && !((FragmentMainNewsList) page).mAdapter.getData().isEmpty()) {
                return (FragmentMainNewsList) page;
            }
        }
        return null;
    }

    static FragmentMainNews news(ActivityMain main) {
        // get() throws if no FragmentMainNews is attached to the main screen.
        return (FragmentMainNews) main.getSupportFragmentManager().getFragments().stream()
                .filter(FragmentMainNews.class::isInstance).findFirst().get();
    }

    private static List<Long> ids(FragmentMainNewsList list) {
        List<Long> ids = new ArrayList<>();
        for (NewsArticle a : list.mAdapter.getData()) ids.add(a.getArticle_id());
        return ids;
    }

    /**
     * The seed's articles of a news column (0: every column), newest first: the news tab lists every
     * item but the review and discover tabs' kinds (tids 5-11).
     */
    public static List<JsonObject> column(JsonObject seed, int cid) {
        List<JsonObject> column = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            int tid = e.getAsJsonObject().get("tid").getAsInt();
            // Tids 5 to 11 never appear; cid 0 takes every other tid, while any other cid takes
            // only its own tid. E.g. a tid 1 article is in columns 0 and 1, and a tid 6 article is
            // in none.
            if ((tid < 5 || tid > 11) && (cid == 0 || tid == cid)) column.add(e.getAsJsonObject());
        }
        // Newest first here means descending article_id, e.g. 1040 before 1039.
        column.sort((x, y) -> Long.compare(y.get("article_id").getAsLong(), x.get("article_id").getAsLong()));
        return column;
    }

    @Test
    public void backWithTheColumnEditorOpenOnlyClosesTheEditor() throws Exception {
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        // Opens the column editor; the 500 ms idle lets it finish showing before isShow is read.
        main.findViewById(R.id.add_NewsColumn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(news(main).isShow());
        // back closes the editor; the next back is the first of the two that leave the app
        for (int press = 0; press < 2; press++) {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertFalse(news(main).isShow());
        // Two presses must leave the app running: the first closes the editor, and the second is
        // only the first of the pair needed to leave.
        assertFalse(main.isFinishing());
    }
}
