/*
 * Walks the app by touch on a 360 by 740 dp screen: each tab, the news search, an article opened
 * from its row and closed by its back button, the login screen with its forgotten-password dialog,
 * a login as demo, and then the settings entry. Every tap goes through touch, which asserts that
 * the view is shown, has a size and lies inside its root view before tapping, then idles the main
 * looper. Screens that open are checked through the intents recorded on their activity; AppHost
 * starts them only where the walk goes on inside them. logOut runs after each test, so the login
 * does not carry over to later tests.
 */
package com.solsanix.news.client.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.R;
import com.solsanix.news.client.about.ActivitySetting;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.ActivitySearchNews;
import com.solsanix.news.client.news.fragment.FragmentMainNews;
import com.solsanix.news.client.news.fragment.FragmentMainPics;
import com.solsanix.news.client.news.fragment.FragmentMainReview;
import com.solsanix.news.client.ranktop.FragmentMainTop;
import com.solsanix.news.client.user.LoggedInUserJobsTest;
import com.solsanix.news.client.user.FragmentMainUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The app on a phone of 360 by 740 dp, walked by touch from the start: the five tabs, a news row
 * to its article, the search box, the login screen with its dialog, and the settings. Each control
 * is touched at its centre as a finger does, so one that is 0 px, off the screen or covered by
 * another view fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WalkByTouchTest {

    @After
    public void logOut() {
        UserInfoDBHelper.logout2();
    }

    @Test
    public void eachWayInFromTheStartIsReachedByTouch() throws Exception {
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        Class<?>[] tabs = {FragmentMainNews.class, FragmentMainReview.class, FragmentMainTop.class,
                FragmentMainPics.class, FragmentMainUser.class};
        // Last tab first, so the loop ends on the news tab, which the search and row steps below
        // need.
        for (int i = tabs.length - 1; i >= 0; i--) {
            touch(main.getBinding().container.getChildAt(i));
            assertTrue("tab " + i, shown(main, tabs[i]));
        }

        touch(main.findViewById(R.id.fragmentnews_search));
        assertEquals(ActivitySearchNews.class.getName(), next(main).getComponent().getClassName());
        // The search tap's intent was already taken by next, so the next call returns the
        // article's intent.
        touch(AppHost.row(main.getWindow().getDecorView(), item -> item instanceof NewsArticle && ((NewsArticle) item).getArticle_id() == 1038));
        Activity article = AppHost.start(next(main));
        assertEquals(ActivityArticleContent.class, article.getClass());
        touch(article.findViewById(R.id.ic_back));
        // Robolectric keeps the finished activity object, so finishing is what shows the back
        // button worked.
        assertTrue("the article closes", article.isFinishing());

        // Back on the main screen, the fifth tab holds the login and settings entries.
        touch(main.getBinding().container.getChildAt(4));
        touch(main.findViewById(R.id.user_login));
        ActivityUserLogin login = (ActivityUserLogin) AppHost.start(next(main));
        touch(login.getBinding().btForgetPsd);
        View cancel = login.findViewById(R.id.btCancel);
        touch(cancel);
        // cancel was found before the tap, so the same view must now be hidden.
        assertTrue("the dialog closes", !cancel.isShown());
        type(login.getBinding().userLoginAccount, "demo");
        type(login.getBinding().userLoginPwd, "demo123");
        touch(login.getBinding().cbPermittedLogin);
        touch(login.getBinding().userLoginSubmit);
        // The login answer comes later, so it is awaited rather than checked at once.
        AppHost.await("logged in", () -> UserInfoDBHelper.isLogined() ? true : null);

        touch(main.findViewById(R.id.user_my_setting));
        assertEquals(ActivitySetting.class.getName(), next(main).getComponent().getClassName());
    }

    /** Touches the view's centre, once it is shown with a size inside the screen. */
    private static void touch(View view) {
        // Assertion messages name the view by its resource entry, or by its class when it has no
        // id.
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " has a size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        // The position is in window coordinates and the bounds are those of the root view; a view
        // 100 px wide at x 700 in a root 720 px wide ends at 800 and fails.
        assertTrue(name + " lies on the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        // The tap comes only after all three checks pass, and the half-second idle after it lets
        // the click's work finish before the next step.
        LoggedInUserJobsTest.tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void type(EditText field, String text) {
        touch(field);
        // The field is touched first, so it must be reachable, and then its text is set directly.
        field.setText(text);
    }

    private static Intent next(Activity from) {
        // Each call takes one recorded intent off the queue; null means nothing was started since
        // the last call.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertTrue("a screen opens", started != null);
        return started;
    }

    private static boolean shown(ActivityMain main, Class<?> tab) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Other shown fragments are not checked here, so this proves only that the wanted tab
            // is visible.
            if (tab.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden()) return true;
        }
        return false;
    }
}
