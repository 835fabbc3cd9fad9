/*
 * Drives the app in Robolectric from the main screen's news list into the short-video player, then
 * checks what the player shows and what it shares. Each test launches ActivityMain through AppHost
 * and finds the list row bound to the NewsArticle with id 1106. It clicks that row's play button
 * and starts the intent the click recorded, so the player is built from that intent.
 * openPlayerOn1106 repeats these steps after granting storage permissions. shareTo picks a
 * share-sheet tile by its label; it must follow a share click, since it asserts the sheet's grid
 * is shown.
 */
package com.solsanix.news.client.news;

import static com.solsanix.news.client.user.LoggedInUserJobsTest.latestToast;
import static com.solsanix.news.client.user.LoggedInUserJobsTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.R;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.VideoBean0;
import com.solsanix.news.client.news.video.ActivityTikTokM;
import com.solsanix.news.client.view.video.JzvdTikTok;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A video row of the news list opens the short-video player on that video, its file as the
 * server resolves the video's address (getVideo.ashx), and the server's next videos after it
 * (videolist2.ashx). Its share sheet shares the video it is on, and a share that fails counts
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShortVideoTest {

    @Test
    public void aVideoRowPlaysThatVideoThenTheNextOnes() throws Exception {
        // The launch returns the first screen as a plain Activity, so the cast assumes the
        // launcher has gone on to ActivityMain within the six seconds.
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        // The row is matched by the item it is bound to (id 1106), not by its position, so the
        // list's order and its other rows do not matter.
        View row = AppHost.await("video row", () -> AppHost.row(main.getWindow().getDecorView(), item -> item instanceof NewsArticle && ((NewsArticle) item).getArticle_id() == 1106));
        row.findViewById(R.id.bt_play).performClick();
        // Robolectric does not start the activity on the click; getNextStartedActivity takes the
        // recorded intent off the shadow's queue, so a second call would see the next intent or
        // null.
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The target class is checked before the cast below, so a wrong screen fails on its name
        // rather than with a cast error.
        assertEquals(ActivityTikTokM.class.getName(), opened.getComponent().getClassName());
        ActivityTikTokM player = (ActivityTikTokM) AppHost.start(opened);

        View first = AppHost.await("first video", () -> AppHost.row(player.getWindow().getDecorView(), item -> item instanceof VideoBean0 && ((VideoBean0) item).getArticle_id() == 1106));
        assertTrue(AppHost.visibleTexts(first).contains("新手机开箱视频"));
        // The URL is read from the player view's data source, so this checks the address the
        // player was given for 1106, not the row's own data.
        assertEquals("https://m.newsapp.example/video/1106.mp4", ((JzvdTikTok) first.findViewById(R.id.jz_video)).jzDataSource.currentUrl);
        // the next video, below 1106 among the server's videos
        View next = AppHost.await("next video", () -> AppHost.row(player.getWindow().getDecorView(), item -> item instanceof VideoBean0 && ((VideoBean0) item).getArticle_id() == 1105));
        assertTrue(AppHost.visibleTexts(next).contains("电动车上手视频"));
    }

    @Test
    public void sharingAVideoFurtherDownSharesThatVideo() throws Exception {
        ActivityTikTokM player = openPlayerOn1106();
        // Row 1105 is used rather than 1106, so the shared text must follow the row whose share
        // button was pressed, not the first video.
        View next = AppHost.await("next video", () -> AppHost.row(player.getWindow().getDecorView(), item -> item instanceof VideoBean0 && ((VideoBean0) item).getArticle_id() == 1105));
        next.findViewById(R.id.image_share).performClick();
        shareTo(player, "更多");
        // The 更多 tile ends in an ACTION_SEND intent, which the player's shadow records instead of
        // showing a chooser.
        Intent sent = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // the player shares the title alone (share type 100)
        assertEquals("视频评测：新款电动车上手体验", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aShareThatFailsCountsNothing() throws Exception {
        ActivityTikTokM player = openPlayerOn1106();
        View first = AppHost.await("first video", () -> AppHost.row(player.getWindow().getDecorView(), item -> item instanceof VideoBean0 && ((VideoBean0) item).getArticle_id() == 1106));
        // The share count is kept as text, so the later check compares strings and never parses
        // the number.
        String count = ((TextView) first.findViewById(R.id.image_share_tv)).getText().toString();
        first.findViewById(R.id.image_share).performClick();
        shareTo(player, "微信");
        // The check yields true only when the latest toast equals 分享失败了 and null otherwise, so the
        // wait ends on that failure toast.
        AppHost.await("the share's answer", () -> "分享失败了".equals(latestToast()) ? true : null);
        // Two more seconds of run time after the toast let any late update of the count land
        // before the count is read again.
        run(Duration.ofSeconds(2));
        // The row is looked up again instead of reusing first, so the check reads whatever view is
        // now bound to 1106.
        View shown = AppHost.row(player.getWindow().getDecorView(), item -> item instanceof VideoBean0 && ((VideoBean0) item).getArticle_id() == 1106);
        assertEquals(count, ((TextView) shown.findViewById(R.id.image_share_tv)).getText().toString());
    }

    /** From the main screen's news list, the video row of 1106 opens the player. */
    private static ActivityTikTokM openPlayerOn1106() throws Exception {
        // storage, which the share sheet asks for, was allowed before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        View row = AppHost.await("video row", () -> AppHost.row(main.getWindow().getDecorView(), item -> item instanceof NewsArticle && ((NewsArticle) item).getArticle_id() == 1106));
        row.findViewById(R.id.bt_play).performClick();
        // The intent is started without the class check the first test makes; a wrong screen shows
        // up as a cast error here.
        return (ActivityTikTokM) AppHost.start(shadowOf(main).getNextStartedActivity());
    }

    /** The shown share sheet's tile with that word. */
    private static void shareTo(ActivityTikTokM player, String target) throws Exception {
        // Half a second of run time lets the sheet appear after the share click, before its grid
        // is looked up.
        run(Duration.ofMillis(500));
        GridView grid = player.findViewById(R.id.GridView);
        assertTrue(grid.isShown());
        for (int i = 0; i < grid.getCount(); i++) {
            // Each tile is built fresh from the adapter instead of read from the grid's children,
            // so tiles not yet laid out are found too.
            View item = grid.getAdapter().getView(i, null, grid);
            if (target.equals(((TextView) item.findViewById(R.id.umeng_socialize_shareboard_pltform_name)).getText().toString())) {
                // The adapter position is passed both as the position and as the id.
                grid.performItemClick(item, i, i);
                run(Duration.ofMillis(500));
                return;
            }
        }
        throw new AssertionError("no share target " + target);
    }
}
