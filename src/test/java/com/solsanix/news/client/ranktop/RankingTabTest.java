/*
 * Exercises the ranking tab of the main screen against the server's seed data, mostly by clicking
 * a view and then waiting until the shown ranking lists a given sequence of names. openTab
 * launches ActivityMain or reuses a given one, taps the third entry of its tab bar and waits for a
 * FragmentMainTop that has its view. page picks the child FragmentNormalTop that has menu
 * visibility and a view, which the tests treat as the ranking on screen. rows compares that page's
 * phone_name texts, in child order, with the wanted names. popup and find let a test click an
 * entry in the popup window Robolectric recorded last, so each popup click must follow the click
 * that opened it.
 */
package com.solsanix.news.client.ranktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.R;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.login.ThirdPartyLoginTest;
import com.solsanix.news.client.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The ranking tab (榜单) as a user drives it against the replacement server's seed: each ranking's
 * rows, the arrow's popup of all rankings, the filter columns, the maker search and share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RankingTabTest {

    /**
     * The six rows the first ranking of the first category lists; most tests wait for them first,
     * so every later change is measured from this known start.
     */
    private static final String[] PHONES = {"手机甲", "手机乙", "手机丙", "手机丁", "手机戊", "手机己"};

    @Test
    public void anotherRankingAndAnotherCategoryListTheirOwnRows() throws Exception {
        FragmentMainTop tab = openTab();
        rows(tab, PHONES);
        // the category's second ranking, from the strip of its rankings
        ((ViewGroup) tab.getBinding().tablayout.getChildAt(0)).getChildAt(1).performClick();
        rows(tab, "手机乙", "手机甲", "手机戊", "手机己");
        // the second category
        tab.getBinding().ryType.getChildAt(1).performClick();
        rows(tab, "显卡甲", "显卡乙", "显卡丙", "显卡丁");
    }

    @Test
    public void theArrowsPopupOpensARankingOfAnotherCategory() throws Exception {
        FragmentMainTop tab = openTab();
        rows(tab, PHONES);
        // The arrow opens the popup of all rankings, which also lists rankings of other
        // categories.
        tab.getBinding().topLoadMore.performClick();
        find(popup(), "相机画质榜").performClick();
        rows(tab, "相机甲", "相机乙", "相机丙", "相机丁");
    }

    @Test
    public void theArrowDimsNothingWhenNoCategoriesWereLoaded() throws Exception {
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        // as when the request for the categories failed
        SPUtils.put(main, "top_key", "");
        FragmentMainTop tab = openTab(main);
        tab.getBinding().topLoadMore.performClick();
        idle();
        // An alpha of exactly 0 (delta 0) after the arrow tap shows the cover was not faded in at
        // all.
        assertEquals(0f, tab.getBinding().coveredLayout.getAlpha(), 0f);
    }

    @Test
    public void theFilterColumnsAndTheMakerPopupChangeTheRows() throws Exception {
        FragmentMainTop tab = openTab();
        rows(tab, PHONES);
        // The filter columns belong to the page shown; the same view is reused for each column
        // tapped below.
        RecyclerView columns = page(tab).getView().findViewById(R.id.ry_column);
        // 排序: by the CPU score
        find(columns, "排序").performClick();
        find(popup(), "CPU").performClick();
        // Sorting by CPU swaps 手机甲 and 手机乙 and keeps the other four in their seed order.
        rows(tab, "手机乙", "手机甲", "手机丙", "手机丁", "手机戊", "手机己");
        // 类型: the mid-range ones
        find(columns, "类型").performClick();
        find(popup(), "中端").performClick();
        // The type filter 中端 leaves three of the six rows.
        rows(tab, "手机丁", "手机戊", "手机己");
        // the maker, from the list's header
        page(tab).getView().findViewById(R.id.layout_product).performClick();
        find(popup(), "星河").performClick();
        rows(tab, "手机丁");
    }

    @Test
    public void theMakerSearchKeepsItsRowsAndShowsTheEmptyViewWhenNoneMatch() throws Exception {
        FragmentMainTop tab = openTab();
        rows(tab, PHONES);
        search(tab, "青松");
        // Searching 青松 leaves two of the six rows, in the same relative order as before.
        rows(tab, "手机乙", "手机戊");
        search(tab, "无此品牌");
        RecyclerView list = page(tab).getView().findViewById(R.id.recyclerView);
        // The check yields the empty view only once it exists in the list and is shown; until then
        // it yields null and the wait goes on.
        TextView empty = AppHost.await("the empty view", () -> {
            TextView shown = list.findViewById(R.id.emptyView);
            return shown != null && shown.isShown() ? shown : null;
        });
        assertEquals("暂无数据", empty.getText().toString());
    }

    @Test
    public void shareShowsTheCardWithTheRankingsTitleAndRows() throws Exception {
        FragmentMainTop tab = openTab();
        rows(tab, PHONES);
        page(tab).getView().findViewById(R.id.ic_share_top).performClick();
        idle();
        // The card is looked up in the activity's views, not the page's.
        View card = tab.requireActivity().findViewById(R.id.ivCardViewLayoutLL);
        assertEquals("手机性能排行榜", ((TextView) card.findViewById(R.id.top_title)).getText().toString());
        // the picture of the list holds its six rows
        ImageView rowsPicture = card.findViewById(R.id.ivCardView);
        int rowHeight = page(tab).getView().findViewById(R.id.item_top_layout).getHeight();
        // The picture must be taller than six rows of the live list, so a capture of only part of
        // the list fails; with rows of 100 px it must exceed 600 px.
        assertTrue(((BitmapDrawable) rowsPicture.getDrawable()).getBitmap().getHeight() > PHONES.length * rowHeight);
        // no Weibo client here
        tab.requireActivity().findViewById(R.id.share_sina).performClick();
        idle();
        assertEquals("您的手机没有安装新浪微博，请下载后重试", ThirdPartyLoginTest.text(ShadowToast.getLatestToast()));
        // After the failed share, the ranking still lists its six rows.
        rows(tab, PHONES);
    }

    @Test
    public void aPageHeightReportedAsTheRankingClosesIsDropped() throws Exception {
        FragmentMainTop tab = openTab();
        rows(tab, PHONES);
        FragmentNormalTop page = page(tab);
        // The bridge is the object the page registered with its WebView under the name abc, the
        // one its script calls.
        FragmentNormalTop.BaseFunc bridge = (FragmentNormalTop.BaseFunc) shadowOf(page.getWebView()).getJavascriptInterface("abc");
        // the page's script reports its height from a worker thread, here just before the ranking closes
        Thread report = new Thread(() -> bridge.resize(800f));
        report.start();
        // The thread is joined before the page is removed, so its report lands strictly before the
        // removal; idle then runs whatever it posted to the main thread.
        report.join();
        tab.getChildFragmentManager().beginTransaction().remove(page).commitNow();
        idle();
        // and once after
        bridge.resize(900f);
        idle();
    }

    /** Launches the app and taps the ranking tab (the third) on the main screen. */
    private static FragmentMainTop openTab() throws InterruptedException {
        return openTab((ActivityMain) AppHost.launch(Duration.ofSeconds(6)));
    }

    private static FragmentMainTop openTab(ActivityMain main) throws InterruptedException {
        // Child 2 of the tab bar is the ranking tab.
        main.getBinding().container.getChildAt(2).performClick();
        return AppHost.await("the ranking tab", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // A fragment without a view has not been created yet or has been destroyed, so the
                // wait goes on until the tab has its view.
                if (fragment instanceof FragmentMainTop && fragment.getView() != null) return (FragmentMainTop) fragment;
            }
            return null;
        });
    }

    /** The ranking the pager shows. */
    private static FragmentNormalTop page(FragmentMainTop tab) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            // The page is taken to be the one with menu visibility set, as a pager's current page
            // has; the result is null while no such page has a view.
            if (page instanceof FragmentNormalTop && page.isMenuVisible() && page.getView() != null) return (FragmentNormalTop) page;
        }
        return null;
    }

    /** Waits until the ranking shown lists these rows, in this order. */
    private static void rows(FragmentMainTop tab, String... names) throws InterruptedException {
        List<String> wanted = List.of(names);
        AppHost.await("rows " + wanted, () -> {
            List<String> shown = new ArrayList<>();
            FragmentNormalTop page = page(tab);
            // A missing page or list leaves shown empty, so the wait continues instead of failing.
            RecyclerView list = page == null ? null : page.getView().findViewById(R.id.recyclerView);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.phone_name);
                if (name != null) shown.add(name.getText().toString());
            }
            // Only an exact match ends the wait: the same names, in the same order, with no extra
            // rows. Only children laid out are counted, so rows off the screen are never seen.
            return wanted.equals(shown) ? true : null;
        });
    }

    private static void search(FragmentMainTop tab, String maker) {
        page(tab).getView().findViewById(R.id.ic_search_top).performClick();
        // Idling lets the search dialog appear before its field and button are looked up in the
        // activity.
        idle();
        ((EditText) tab.requireActivity().findViewById(R.id.mEditText_search)).setText(maker);
        tab.requireActivity().findViewById(R.id.bt_sure).performClick();
    }

    /** The content of the popup window shown last. */
    private static View popup() {
        idle();
        // The looper is idled first, so a popup opened by the previous click is recorded before it
        // is read.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The shown view under root with this text, or the row of a list that holds it. */
    private static View find(View root, String text) {
        // The search is depth first, in child order, and the first match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                View hit = find(child, text);
                // Inside a RecyclerView the whole item view is returned, so the click lands on the
                // row rather than on its inner text.
                if (hit != null) return root instanceof RecyclerView ? child : hit;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs the main looper for half a second of simulated time, so work posted by the last
        // click finishes before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
