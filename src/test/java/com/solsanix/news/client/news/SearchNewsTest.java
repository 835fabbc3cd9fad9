package com.solsanix.news.client.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.R;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.model.bean.NewsArticle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * Search from the news tab's search box against the server's articles: a query with several hits,
 * one with none (the not-found view and its suggestions, one of which is tapped), and the search
 * by date, picked in the date popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchNewsTest {

    @Test
    public void severalHitsAreListedAndNoHitOffersSuggestions() throws Exception {
        ActivitySearchNews search = openSearch();
        query(search, "手机");
        // the news hits for 手机, in the 资讯 tab, newest first; the first page is scrolled to its end,
        // where the tab loads the next one (the oldest hits are on it)
        RecyclerView hits = AppHost.await("first page", () -> {
            Fragment tab = search.getMFragmentSearchNews2();
            RecyclerView list = tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.my_post_aritcle_recycleview);
            return list != null && list.getAdapter().getItemCount() > 0 ? list : null;
        });
        int firstPage = ((BaseQuickAdapter<?, ?>) hits.getAdapter()).getData().size();
        hits.smoothScrollToPosition(hits.getAdapter().getItemCount() - 1);
        AppHost.await("next page", () -> ((BaseQuickAdapter<?, ?>) hits.getAdapter()).getData().size() > firstPage ? true : null);
        for (Object[] hit : new Object[][]{{1009L, "手机影像对比"}, {1005L, "折叠屏耐用性测试"}, {1001L, "新款手机发布"}}) {
            AppHost.await("hit " + hit[1], () -> lists(search.getMFragmentSearchNews2(), (Long) hit[0], (String) hit[1]) ? true : null);
        }

        query(search, "无此词");
        AppHost.await("not found", () -> search.getBinding().llEmptyView.isShown() ? true : null);
        assertTrue(AppHost.visibleTexts(search.getBinding().llEmptyView).stream().anyMatch(t -> t.contains("未找到您的关键词'无此词'")));
        // the hot keys that find something
        ViewGroup suggestions = search.getBinding().flowlayoutSearchIndex;
        assertEquals(List.of("手机", "显卡", "电动车", "火箭"), AppHost.visibleTexts(suggestions));

        suggestions.getChildAt(1).performClick();
        AppHost.await("suggestion's hit", () -> lists(search.getMFragmentSearchNews2(), 1006L, "显卡价格回落") ? true : null);
        assertFalse(search.getBinding().llEmptyView.isShown());
    }

    @Test
    public void searchByDateListsThePickedDaysItems() throws Exception {
        ActivitySearchNews search = openSearch();
        search.getBinding().ivCaleder.performClick();
        ActivitySearchNewsCalder calendar = (ActivitySearchNewsCalder) AppHost.start(shadowOf(search).getNextStartedActivity());
        // the 全部 tab: 2026-12-14 holds a review, a picture set and a video, 2026-12-15 one news article
        calendar.getBinding().tablayout.getTabAt(4).select();
        // today's list shows first; a date is picked once it is read, as a user would
        settle();
        Object[][][] days = {{{"2026-12-14"}, {1101L, "旗舰手机深度评测"}, {1104L, "新机真机图赏"}, {1105L, "电动车上手视频"}}, {{"2026-12-15"}, {1001L, "新款手机发布"}}};
        for (Object[][] day : days) {
            calendar.findViewById(R.id.rl_date).performClick();
            String[] date = ((String) day[0][0]).split("-");
            find(calendar.getWindow().getDecorView(), DatePicker.class)
                    .updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
            for (int i = 1; i < day.length; i++) {
                Object[] item = day[i];
                AppHost.await(day[0][0] + " " + item[1], () -> lists(calendar.getMFragmentSearchNews1(), (Long) item[0], (String) item[1]) ? true : null);
            }
            settle();
            assertEquals(day.length - 1, adapter(calendar.getMFragmentSearchNews1()).getData().size());
        }
    }

    private static ActivitySearchNews openSearch() throws InterruptedException {
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        main.findViewById(R.id.fragmentnews_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return (ActivitySearchNews) AppHost.start(next);
    }

    private static void query(ActivitySearchNews search, String text) {
        search.getBinding().mSearchEditText.setText(text);
        search.getBinding().mSearchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Whether a results tab lists that article under its title (false before the search has made the tab). */
    private static boolean lists(Fragment tab, long id, String title) {
        View row = tab == null || tab.getView() == null ? null
                : AppHost.row(tab.getView(), item -> item instanceof NewsArticle && ((NewsArticle) item).getArticle_id() == id);
        return row != null && AppHost.visibleTexts(row).contains(title);
    }

    private static BaseQuickAdapter<?, ?> adapter(Fragment tab) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.requireView().findViewById(R.id.my_post_aritcle_recycleview)).getAdapter();
    }

    /** Waits until what the lists sent (a load-more goes 200 ms after a list's end row shows) is answered and shown. */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppHost.await("answers", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0 ? true : null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
