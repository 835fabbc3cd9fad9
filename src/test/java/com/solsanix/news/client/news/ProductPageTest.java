package com.solsanix.news.client.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.R;
import com.solsanix.news.client.ReadingScreensTest;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.news.product.ActivityProductScore;
import com.solsanix.news.client.user.LoggedInUserJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * A product page opened from a list row's tag: its counts and its users' score as the server
 * computes them for the tag (getscore.ashx), the score tab with the seed's score review, and the
 * score page it opens, whose stars take a finger's score.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductPageTest {

    @After
    public void logOut() {
        UserInfoDBHelper.logout2();
    }

    @Test
    public void aRowsTagOpensTheProductWithItsCountsScoreAndScoreTab() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityMain main = tapPictureRowTag();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityProductNews.class.getName(), opened.getComponent().getClassName());
        ActivityProductNews product = (ActivityProductNews) AppHost.start(opened);

        // the seed's articles tagged 11; one score review (seed 9021) whose five attributes average 80, so 8.0
        long tagged = 0;
        for (JsonElement a : ReadingScreensTest.seed().getAsJsonArray("articles")) {
            if (("," + a.getAsJsonObject().get("tagids").getAsString() + ",").contains(",11,")) tagged++;
        }
        String articles = "·" + tagged + " 文章";
        List<String> texts = AppHost.await("product", () -> {
            List<String> shown = AppHost.visibleTexts(product.getWindow().getDecorView());
            return shown.contains("值得买") ? shown : null;
        });
        assertTrue(texts.toString(), texts.contains("手机") && texts.contains("8.0") && texts.contains("1位用户评分")
                && texts.stream().anyMatch(t -> t.contains(articles)) && texts.contains("评分") && texts.contains("外观"));

        product.findViewById(R.id.fab_post).performClick();
        Intent score = shadowOf(product).getNextStartedActivity();
        assertEquals(ActivityProductScore.class.getName(), score.getComponent().getClassName());
        ActivityProductScore scorePage = (ActivityProductScore) AppHost.start(score);
        List<String> attributes = AppHost.visibleTexts(scorePage.findViewById(R.id.ry_score));
        assertTrue(attributes.toString(), attributes.containsAll(List.of("外观", "屏幕", "性能", "续航", "拍照")));
        // a finger on the middle of an attribute's five stars gives it three: 中等
        View row = ((ViewGroup) scorePage.findViewById(R.id.ry_score)).getChildAt(0);
        LoggedInUserJobsTest.tap(row.findViewById(R.id.star));
        assertEquals("中等", ((TextView) row.findViewById(R.id.score_value)).getText().toString());
    }

    @Test
    public void theScoreTabDrawsWhileItsScoreLoads() throws Exception {
        ActivityMain main = tapPictureRowTag();
        // a phone draws the screen after each layout; the score tab, which a product opens on, is drawn
        // before its scores (getscore.ashx) come
        ActivityController<ActivityProductNews> page = Robolectric.buildActivity(ActivityProductNews.class,
                shadowOf(main).getNextStartedActivity()).create();
        View screen = page.get().getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        screen.getViewTreeObserver().addOnGlobalLayoutListener(() -> screen.draw(frame));
        ActivityProductNews product = page.start().postCreate(null).resume().visible().get();
        AppHost.await("the score tab's reviews", () -> {
            View reviews = product.findViewById(R.id.layout_user_comment);
            return reviews != null && reviews.isShown() ? reviews : null;
        });
    }

    @Test
    public void aProductScoredOnThreeAttributesShowsThem() throws Exception {
        // the seed's product 12 (笔记本) is scored on three attributes, not five
        ActivityProductNews product = (ActivityProductNews) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ActivityProductNews.class)
                .putExtra("tagId", "12").putExtra("tagName", "笔记本"));
        AppHost.await("the three score rows", () -> {
            List<String> shown = AppHost.visibleTexts(product.getWindow().getDecorView());
            return shown.containsAll(List.of("屏幕", "性能", "续航")) ? shown : null;
        });
    }

    /** The main screen after a tap on the tag of the review tab's picture row: the 图赏 column's set 1104, tagged 手机 (tag 11). */
    private static ActivityMain tapPictureRowTag() throws InterruptedException {
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        main.getBinding().container.getChildAt(1).performClick();
        ViewGroup columns = (ViewGroup) AppHost.await("review tab", () -> (ViewGroup) main.findViewById(R.id.review_psts)).getChildAt(0);
        columns.getChildAt(2).performClick();
        AppHost.await("picture row", () -> AppHost.row(main.getWindow().getDecorView(),
                item -> item instanceof NewsArticle && ((NewsArticle) item).getArticle_id() == 1104)).findViewById(R.id.tag1).performClick();
        return main;
    }
}
