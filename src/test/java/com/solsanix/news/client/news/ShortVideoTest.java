package com.solsanix.news.client.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A video row of the news list opens the short-video player on that video, its file as the
 * server resolves the video's address (getVideo.ashx), and the server's next videos after it
 * (videolist2.ashx).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShortVideoTest {

    @Test
    public void aVideoRowPlaysThatVideoThenTheNextOnes() throws Exception {
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        View row = AppHost.await("video row", () -> AppHost.row(main.getWindow().getDecorView(), item -> item instanceof NewsArticle && ((NewsArticle) item).getArticle_id() == 1106));
        row.findViewById(R.id.bt_play).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityTikTokM.class.getName(), opened.getComponent().getClassName());
        ActivityTikTokM player = (ActivityTikTokM) AppHost.start(opened);

        View first = AppHost.await("first video", () -> AppHost.row(player.getWindow().getDecorView(), item -> item instanceof VideoBean0 && ((VideoBean0) item).getArticle_id() == 1106));
        assertTrue(AppHost.visibleTexts(first).contains("新手机开箱视频"));
        assertEquals("https://m.newsapp.example/video/1106.mp4", ((JzvdTikTok) first.findViewById(R.id.jz_video)).jzDataSource.currentUrl);
        // the next video, below 1106 among the server's videos
        View next = AppHost.await("next video", () -> AppHost.row(player.getWindow().getDecorView(), item -> item instanceof VideoBean0 && ((VideoBean0) item).getArticle_id() == 1105));
        assertTrue(AppHost.visibleTexts(next).contains("电动车上手视频"));
    }
}
