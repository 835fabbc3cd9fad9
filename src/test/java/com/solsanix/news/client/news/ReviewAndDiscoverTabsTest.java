/*
 * Switches the main screen's bottom container to the review and discover tabs and taps through
 * every column of each tab strip with checkColumns. Each column's loaded article ids are compared,
 * in order, with the expected lists. It then taps one row per tab and inspects the intent recorded
 * by the main activity's shadow. A last test passes a PDF download that no activity can open to
 * the web view's download listener and checks that the page stays open.
 */
package com.solsanix.news.client.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.ActivityWebView;
import com.solsanix.news.client.R;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.news.fragment.FragmentMainNewsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The review (体验) and discover (发现) tabs: each column lists the server's items of its kind
 * (listv2.ashx by tid, the discover columns also by cid), and a tapped item opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReviewAndDiscoverTabsTest {

    @Test
    public void reviewColumnsListTheirItemsAndAReviewOpensItsArticle() throws Exception {
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        // Child 1 of the bottom container opens the review tab; the discover test uses child 3.
        main.getBinding().container.getChildAt(1).performClick();
        // 评测, 评测资讯, 图赏, 视频评测 (tids 5, 8, 7, 6), newest first
        long[][] columns = {{1102, 1101}, {1103}, {1104}, {1105}};
        checkColumns(main, R.id.review_psts, columns);

        AppHost.await("review row", () -> AppHost.row(main.getWindow().getDecorView(), item -> item instanceof NewsArticle && ((NewsArticle) item).getArticle_id() == 1102)).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityArticleContent.class.getName(), opened.getComponent().getClassName());
        // The tapped article travels in the intent as a parcelable under the main activity's key,
        // so its id is checked without starting the page.
        assertEquals(1102, ((NewsArticle) opened.getParcelableExtra(ActivityMain.Companion.getKEY_NEWSARTICLE())).getArticle_id());
    }

    @Test
    public void discoverColumnsListTheirItemsAndAGoodOpensItsPage() throws Exception {
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        main.getBinding().container.getChildAt(3).performClick();
        // 精选 (all picks), 会员 (cid 346), 好物, 优惠 (cid 1), 9.9元 (cid 99), 19.9元 (cid 100)
        long[][] columns = {{1109, 1108}, {1109}, {1110}, {1111}, {1112}, {1113}};
        checkColumns(main, R.id.pics_psts, columns);

        AppHost.await("good row", () -> AppHost.row(main.getWindow().getDecorView(), item -> item instanceof NewsArticle && ((NewsArticle) item).getArticle_id() == 1110)).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), opened.getComponent().getClassName());
        // A good opens in the web view with its page URL as the url extra, not in the article
        // page.
        assertEquals("https://m.newsapp.example/goods/1110.html", opened.getStringExtra("url"));
    }

    /** Taps each column of the strip and waits until its list holds the expected items, then goes back to the first. */
    private static void checkColumns(ActivityMain main, int strip, long[][] columns) throws InterruptedException {
        // The strip is awaited because it may not exist right after the tab switch, and its first
        // child holds the column tabs.
        ViewGroup tabs = (ViewGroup) AppHost.await("strip", () -> (ViewGroup) main.findViewById(strip)).getChildAt(0);
        for (int i = 0; i < columns.length; i++) {
            tabs.getChildAt(i).performClick();
            // The loop index is copied into an effectively final local so the lambda can capture
            // it.
            int position = i;
            FragmentMainNewsList column = AppHost.await("column " + i, () -> {
                for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                    // Only added, non-hidden top-level fragments are searched, and their child
                    // fragments are the column pages, so a page under a hidden tab is never
                    // picked.
                    for (Fragment page : tab.isAdded() && !tab.isHidden() ? tab.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                        // A page matches on its position argument and only once its adapter has
                        // data, so the await keeps polling through the empty first load.
                        if (page instanceof FragmentMainNewsList && page.requireArguments().getInt("position") == position
                                && ids((FragmentMainNewsList) page).size() > 0) return (FragmentMainNewsList) page;
                    }
                }
                return null;
            });
            // The lists are compared with equals, so order and count must both match: review
            // column 0 must be exactly [1102, 1101].
            assertEquals("column " + i, toList(columns[i]), ids(column));
        }
        // Clicking the first tab again leaves the strip on its first column.
        tabs.getChildAt(0).performClick();
    }

    private static List<Long> ids(FragmentMainNewsList list) {
        List<Long> ids = new ArrayList<>();
        // Reads the adapter's data list directly, which holds every loaded article, not only the
        // rows on screen.
        for (NewsArticle article : list.mAdapter.getData()) ids.add(article.getArticle_id());
        return ids;
    }

    /**
     * Boxes the long array into a List<Long> so it can equal the list from ids.
     */
    private static List<Long> toList(long[] ids) {
        List<Long> list = new ArrayList<>();
        for (long id : ids) list.add(id);
        return list;
    }

    @Test
    public void aDownloadThatNoAppOpensLeavesTheGoodsPageOpen() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ActivityWebView.class)
                .putExtra("url", "https://m.newsapp.example/goods/1110.html");
        ActivityWebView web = Robolectric.buildActivity(ActivityWebView.class, page).setup().get();
        // no app on this phone opens a PDF
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The listener is taken from the web view's shadow and called directly with the PDF URL,
        // an empty user agent and content disposition, the mime type and a length of 1024.
        shadowOf(web.getBinding().webView).getDownloadListener()
                .onDownloadStart("https://m.newsapp.example/goods/1110.pdf", "", "", "application/pdf", 1024);
        // The page must still be running after the failed open.
        assertFalse(web.isFinishing());
    }
}
