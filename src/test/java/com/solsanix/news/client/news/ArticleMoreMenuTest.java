/*
 * Drives the app from its main screen into the first plain article, then exercises that page's
 * more menu: its entries, copying the link to the clipboard, each share target from the share
 * sheet popup, and the voice reader. openArticle stores the opened article in a static field that
 * the copy-link and long-image checks read back, so each test opens its article before using that
 * field. Timing relies on helpers from other test classes: run lets a fixed span pass, and
 * AppHost.await polls until its supplier yields non-null.
 */
package com.solsanix.news.client.news;

import static com.solsanix.news.client.coins.CoinsJobsTest.follow;
import static com.solsanix.news.client.user.LoggedInUserJobsTest.latestToast;
import static com.solsanix.news.client.user.LoggedInUserJobsTest.run;
import static com.solsanix.news.client.user.UserTabJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.R;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.NewsArticle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.List;

/**
 * The article page's more menu and its share popups, on the first article of the main screen's
 * news list: each entry shows its word, copying the link copies it, and each share target
 * answers as the share stand-in does when the client app is not there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleMoreMenuTest {

    /** The article the list opened. */
    private static NewsArticle article;

    @Test
    public void moreMenuShowsItsEntriesAndCopiesTheLink() throws Exception {
        ActivityArticleContent page = openArticle();
        page.findViewById(R.id.ic_more).performClick();
        // The half-second run gives the menu popup time to open before its visible texts are read.
        run(Duration.ofMillis(500));
        assertTrue(AppHost.visibleTexts(page.getWindow().getDecorView())
                .containsAll(List.of("刷新", "字体大小", "语音播报", "深色模式", "纠错", "浏览器打开", "复制链接", "分享")));

        tap(page, "复制链接");
        assertEquals("复制成功啦,快去分享吧！", latestToast());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected clipboard text is the long title and the article URL joined by CRLF,
        // rebuilt from the article captured in openArticle.
        assertEquals(article.getTitle_long() + "\r\n" + HttpUrls.getNewsArticleUrl(article.getArticle_id()), clipboard.getText().toString());
    }

    @Test
    public void eachShareTargetAnswersAsItsStandIn() throws Exception {
        // storage, which the share sheet asks for, was allowed before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityArticleContent page = openArticle();

        shareTo(page, "微信");
        // The first target answers asynchronously, so the test polls until the latest toast reads
        // 分享失败了 instead of asserting once.
        AppHost.await("the share's answer", () -> "分享失败了".equals(latestToast()) ? true : null);

        shareTo(page, "分享卡片");
        assertTrue(AppHost.visibleTexts(page.getWindow().getDecorView())
                .containsAll(List.of("微信", "朋友圈", "QQ", "微博", "保存图片", "取消")));
        // Tapping one card target must close the card sheet, shown by its 保存图片 entry no longer
        // being visible.
        page.findViewById(R.id.share_qq).performClick();
        run(Duration.ofMillis(500));
        assertTrue(!AppHost.visibleTexts(page.getWindow().getDecorView()).contains("保存图片"));

        shareTo(page, "分享长图");
        // The long-image view must show the article's long title.
        assertTrue(AppHost.visibleTexts(page.getWindow().getDecorView()).contains(article.getTitle_long()));
        tap(page, "取消");
        assertTrue(!AppHost.visibleTexts(page.getWindow().getDecorView()).contains("保存图片"));
    }

    @Test
    public void voiceReadsTheArticleAgainOnceItHasFinished() throws Exception {
        // the speech permissions were allowed before, so the page makes its reader when it opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ActivityArticleContent page = openArticle();
        // getLastTextToSpeechInstance picks the reader the page just made; calling its init
        // listener with SUCCESS completes the engine's initialisation as the platform would.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        // Robolectric's engine reads each sentence to its end at once
        page.findViewById(R.id.voice).performClick();
        run(Duration.ofMillis(500));
        // The count after one full reading is the baseline, and a second tap must speak the same
        // sentences again: 5 spoken after the first tap must become 10 after the second.
        int read = speech.getSpokenTextList().size();
        assertTrue(read > 0);

        page.findViewById(R.id.voice).performClick();
        run(Duration.ofMillis(500));
        assertEquals(2 * read, speech.getSpokenTextList().size());
    }

    /** From the main screen's news list, taps the first article. */
    private static ActivityArticleContent openArticle() throws Exception {
        Activity main = AppHost.launch(Duration.ofSeconds(6));
        RecyclerView list = main.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Adapter positions count header rows but getData does not, so the data index is position
        // minus the header count. With 1 header and a live item first, position 1 maps to data 0
        // and is skipped, and position 2 maps to data 1.
        int position = adapter.getHeaderLayoutCount();
        while (!plain(adapter.getData().get(position - adapter.getHeaderLayoutCount()))) {
            position++;
        }
        // The row must be scrolled in and laid out before findViewHolderForAdapterPosition can
        // return its holder, and the short run lets that layout pass happen.
        list.scrollToPosition(position);
        run(Duration.ofMillis(300));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ActivityArticleContent page = follow(main, ActivityArticleContent.class);
        // The article is read back from the launching intent's parcelable extra, under the main
        // activity's key, and kept in the static field.
        article = page.getIntent().getParcelableExtra(ActivityMain.Companion.getKEY_NEWSARTICLE());
        // Two seconds let the page load its content before the test acts on it.
        run(Duration.ofSeconds(2));
        return page;
    }

    /** An article that opens on the article page (not a live, a picture or a review). */
    private static boolean plain(Object item) {
        // Only NewsArticle items qualify, and among them live items (islive 1) and showtypes 9 and
        // 10 are skipped.
        return item instanceof NewsArticle && ((NewsArticle) item).getIslive() != 1 && ((NewsArticle) item).getShowtype() != 9
                && ((NewsArticle) item).getShowtype() != 10;
    }

    /** The more menu's 分享, then the share sheet's target with that word. */
    private static void shareTo(ActivityArticleContent page, String target) throws Exception {
        page.findViewById(R.id.ic_more).performClick();
        run(Duration.ofMillis(500));
        tap(page, "分享");
        // The share sheet is a PopupWindow, so it is found through the application shadow's latest
        // popup rather than the activity's view tree.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        GridView grid = sheet.getContentView().findViewById(R.id.GridView);
        for (int i = 0; i < grid.getCount(); i++) {
            // Each cell is built fresh from the adapter with a null convertView, so its label can
            // be read without it being on screen. performItemClick then hands the click to the
            // grid's item listener with position and id both i.
            View item = grid.getAdapter().getView(i, null, grid);
            if (target.equals(text(item))) {
                grid.performItemClick(item, i, i);
                run(Duration.ofMillis(500));
                return;
            }
        }
        // Reached only when no cell's label equals the target word.
        throw new AssertionError("no share target " + target);
    }

    private static String text(View item) {
        return ((TextView) item.findViewById(R.id.umeng_socialize_shareboard_pltform_name)).getText().toString();
    }
}
