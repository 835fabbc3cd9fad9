/*
 * Checks startup in Robolectric. The launcher must end on ActivityMain, and the news lists must
 * hold at least one title from stubs/server/seed.json. Tapping each of the five tab-bar entries
 * must show exactly that tab's fragment, and the tab bar must still switch tabs after it is
 * removed and re-added. The request log must show no device-profile upload during a launch, and a
 * first start must store the two columns checked here as hidden ones. The fragments helper walks
 * the fragment tree depth first, so lists inside child fragment managers are found too.
 */
package com.solsanix.news.client.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.NewsColumn;
import com.solsanix.news.client.model.database.ColumnOrderDBHelper;
import com.solsanix.news.client.news.fragment.FragmentMainNews;
import com.solsanix.news.client.news.fragment.FragmentMainNewsList;
import com.solsanix.news.client.news.fragment.FragmentMainPics;
import com.solsanix.news.client.news.fragment.FragmentMainReview;
import com.solsanix.news.client.ranktop.FragmentMainTop;
import com.solsanix.news.client.user.FragmentMainUser;
import com.solsanix.news.client.view.CustomTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app as a phone starts it: the launcher goes on to the main screen, whose news tab lists the
 * articles the (replacement) server holds, and each of the five tabs opens when it is tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartToMainTest {

    @Test
    public void launcherOpensTheMainScreenWithTheServersNewsAndEachTab() throws Exception {
        Activity screen = AppHost.launch(Duration.ofSeconds(6));
        assertEquals(ActivityMain.class, screen.getClass());
        ActivityMain main = (ActivityMain) screen;

        Set<String> serverTitles = new HashSet<>();
        // The seed path is relative, so it resolves against the working directory, which must hold
        // stubs/server.
        try (FileReader seed = new FileReader("stubs/server/seed.json")) {
            for (JsonElement article : JsonParser.parseReader(seed).getAsJsonObject().getAsJsonArray("articles")) {
                serverTitles.add(article.getAsJsonObject().get("title").getAsString());
            }
        }
        List<String> listed = new ArrayList<>();
        for (Fragment list : fragments(main.getSupportFragmentManager(), FragmentMainNewsList.class)) {
            for (NewsArticle article : ((FragmentMainNewsList) list).mAdapter.getData()) {
                listed.add(article.getTitle());
            }
        }
        // One listed title from the seed is enough, so other rows listed beside it do not fail the
        // test; on failure the message shows the whole list.
        assertTrue("news tab lists " + listed, listed.stream().anyMatch(serverTitles::contains));

        Class<?>[] tabs = {FragmentMainNews.class, FragmentMainReview.class, FragmentMainTop.class,
                FragmentMainPics.class, FragmentMainUser.class};
        // Tabs are tapped from the last to the first, so the news tab, shown at launch, is reached
        // only after the others and its tap really switches back.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.getBinding().container.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            List<String> shown = new ArrayList<>();
            // Every added, unhidden tab fragment is collected, so the assertion fails both when
            // the tapped tab is hidden and when another tab stays visible.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                for (Class<?> tab : tabs) {
                    if (tab.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden()) shown.add(tab.getSimpleName());
                }
            }
            assertEquals("tab " + i, List.of(tabs[i].getSimpleName()), shown);
        }
    }

    @Test
    public void theTabBarStillSelectsTabsAfterItIsDetachedAndAttachedAgain() throws Exception {
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        CustomTabView bar = main.getBinding().container;
        ViewGroup parent = (ViewGroup) bar.getParent();
        int at = parent.indexOfChild(bar);
        // The bar goes back at its old index, so only the detach and the reattach differ from a
        // normal start.
        parent.removeView(bar);
        parent.addView(bar, at);
        // The tab is chosen through setCurrentItem rather than a click; index 1 is the review tab.
        bar.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Fragment review = fragments(main.getSupportFragmentManager(), FragmentMainReview.class).get(0);
        assertTrue(review.isAdded() && !review.isHidden());
    }

    @Test
    public void theDeviceProfileIsNotSentBeforeTheUserAgrees() throws Exception {
        // The request log is the file named log beside the hosts file that the jdk.net.hosts.file
        // property names.
        Path log = Paths.get(System.getProperty("jdk.net.hosts.file")).resolveSibling("log");
        // Lines already in the log come from earlier launches; only the lines written during this
        // launch are checked.
        int before = Files.readAllLines(log).size();
        assertEquals(ActivityMain.class, AppHost.launch(Duration.ofSeconds(6)).getClass());
        List<String> requests = Files.readAllLines(log);
        List<String> sent = requests.subList(before, requests.size());
        assertTrue(sent.toString(), sent.stream().noneMatch(line -> line.contains("/v3/app/uplog.ashx?sign=1")));
    }

    @Test
    public void theFirstStartStoresThePictureAndSelectionColumns() throws Exception {
        // Clearing the flag makes this launch act as a first start for the column order.
        ColumnOrderDBHelper.saveIsCreateColumnOrder(false);
        assertEquals(ActivityMain.class, AppHost.launch(Duration.ofSeconds(6)).getClass());
        List<String> offered = new ArrayList<>();
        // Only columns in the gone state are read, so the two titles must be stored but not shown.
        for (NewsColumn column : new ColumnOrderDBHelper().getColumnOrder(NewsColumn.COLUMNORDER_STATE_GONE)) {
            offered.add(column.getNewsColumnTitle());
        }
        assertTrue(offered.toString(), offered.contains("每日一图") && offered.contains("精选"));
    }

    private static List<Fragment> fragments(FragmentManager manager, Class<?> type) {
        List<Fragment> found = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) found.add(fragment);
            // Matches are collected whether or not they are added, but only added fragments are
            // searched beneath.
            if (fragment.isAdded()) found.addAll(fragments(fragment.getChildFragmentManager(), type));
        }
        return found;
    }
}
