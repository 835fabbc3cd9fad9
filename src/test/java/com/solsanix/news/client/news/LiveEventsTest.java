/*
 * Opens launch events from the news tab's 发布会 column and checks each event's page, then covers two
 * lifecycle cases on the live page: destroying it while its articles load, and restarting the
 * danmaku so that only one timer stays active. Rows are located by the bound item they show
 * through AppHost.row and waited for with AppHost.await. openLaunchEvent keeps the Robolectric
 * controller so tests can drive pause, stop and destroy themselves.
 */
package com.solsanix.news.client.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.R;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.model.bean.DataLiveBean;
import com.solsanix.news.client.model.bean.NewsArticle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Launch events opened from the news tab's 发布会 column: the event's page shows its introduction,
 * its live room and its articles as the replacement server holds them (seed "lives", "livecontent").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveEventsTest {

    @Test
    public void eachEventOpensWithItsIntroductionRoomAndArticles() throws Exception {
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        // The strip's first child holds one TextView per column, and every tab labelled 发布会 is
        // clicked.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.news_PagerSlidingTabStrip)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if ("发布会".equals(((TextView) strip.getChildAt(i)).getText().toString())) strip.getChildAt(i).performClick();
        }
        // title, introduction, what the room or the start button shows; an article of the event, one of another kind
        Object[][] events = {{"新品发布会", "发布会将介绍影像、续航和价格。", "新机起售价公布。", 1005L, "折叠屏耐用性测试", 1101L},
                {"开发者大会", "开发者大会将发布新的开发工具。", "预约直播", 1002L, "轻薄本换新", 1102L}};
        // Each entry is a title, introduction, room or start-button text, the id of an article in
        // the event, that article's visible title, and an id that must not appear on this event's
        // page.
        for (Object[] event : events) {
            AppHost.await((String) event[0], () -> AppHost.row(main.getWindow().getDecorView(),
                    item -> item instanceof DataLiveBean && ((DataLiveBean) item).getArticle() != null
                            && event[0].equals(((DataLiveBean) item).getArticle().getTitle()))).performClick();
            // The row click only records an intent in the main activity's shadow, and
            // AppHost.start turns it into the running live page.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(ActivityArticleContentLive.class.getName(), opened.getComponent().getClassName());
            ActivityArticleContentLive live = (ActivityArticleContentLive) AppHost.start(opened);
            AppHost.await(event[0] + " page", () -> shown(live, (String) event[1]) && shown(live, (String) event[2]) ? true : null);

            TabLayout tabs = live.findViewById(R.id.tablayout);
            // Tab index 2 must be the 文章 tab before it is selected.
            assertEquals("文章", tabs.getTabAt(2).getText().toString());
            tabs.getTabAt(2).select();
            View article = AppHost.await(event[0] + " articles", () -> AppHost.row(live.getWindow().getDecorView(),
                    item -> item instanceof NewsArticle && ((NewsArticle) item).getArticle_id() == (Long) event[3]));
            assertTrue(AppHost.visibleTexts(article).contains((String) event[4]));
            // The id from the other event must be absent, so each page lists only its own
            // articles.
            assertNull(AppHost.row(live.getWindow().getDecorView(), item -> item instanceof NewsArticle && ((NewsArticle) item).getArticle_id() == (Long) event[5]));
            // The page is finished before the next event's row is awaited on the main screen.
            live.finish();
        }
    }

    @Test
    public void leavingAnEventAsItsArticlesArriveKeepsTheAppRunning() throws Exception {
        ActivityController<ActivityArticleContentLive> page = openLaunchEvent();
        ActivityArticleContentLive live = page.get();

        // the reader opens 文章 and leaves the event just as its articles come in
        ((TabLayout) live.findViewById(R.id.tablayout)).getTabAt(2).select();
        // A real-time sleep lets the background article request progress so its answer lands
        // around the destroy. Idling the looper for a second then delivers anything it posted to
        // the destroyed page.
        Thread.sleep(3000);
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The test passes when that delivery throws nothing and the activity reports itself
        // destroyed.
        assertTrue(live.isDestroyed());
    }

    @Test
    public void playingTheLiveAgainLeavesOneDanmakuTimer() throws Exception {
        ActivityController<ActivityArticleContentLive> page = openLaunchEvent();
        ActivityArticleContentLive live = page.get();

        // what the player's state listener does each time playback is prepared: first play, then play again
        live.startDanMu();
        // The timer from the first start is kept. The second start must cancel it, which schedule
        // proves by throwing IllegalStateException on a cancelled Timer.
        Timer first = live.danmakuTimer;
        live.startDanMu();
        // a cancelled timer takes no more tasks
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
        // The page is torn down through its controller at the end of the test.
        page.pause().stop().destroy();
    }

    /** Opens 新品发布会 from the 发布会 tab of the news page, as a reader taps it. */
    private static ActivityController<ActivityArticleContentLive> openLaunchEvent() throws Exception {
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.news_PagerSlidingTabStrip)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if ("发布会".equals(((TextView) strip.getChildAt(i)).getText().toString())) strip.getChildAt(i).performClick();
        }
        AppHost.await("新品发布会", () -> AppHost.row(main.getWindow().getDecorView(),
                item -> item instanceof DataLiveBean && ((DataLiveBean) item).getArticle() != null
                        && "新品发布会".equals(((DataLiveBean) item).getArticle().getTitle()))).performClick();
        // Unlike AppHost.start, buildActivity with setup returns the controller that the lifecycle
        // tests need for pause, stop and destroy.
        ActivityController<ActivityArticleContentLive> page = Robolectric.buildActivity(ActivityArticleContentLive.class,
                shadowOf(main).getNextStartedActivity()).setup();
        AppHost.await("新品发布会 page", () -> shown(page.get(), "新机起售价公布。") ? true : null);
        return page;
    }

    /**
     * Matches substrings across every visible text, so a line containing more than the expected
     * sentence still counts.
     */
    private static boolean shown(ActivityArticleContentLive live, String text) {
        List<String> texts = AppHost.visibleTexts(live.getWindow().getDecorView());
        return texts.stream().anyMatch(t -> t.contains(text));
    }
}
