/*
 * Drives the coins screen end to end under Robolectric. Each test logs a seeded user in, reaches
 * the screen through the main screen's user tab, and waits on the server's answers before checking
 * balance text, started intents and dialogs. Moving between screens works by reading the next
 * intent an activity started and building that activity from it, so a helper must run right after
 * the tap that starts its screen. The logout after each test keeps one test's login from reaching
 * the next.
 */
package com.solsanix.news.client.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.NewsTabTest;
import com.solsanix.news.client.R;
import com.solsanix.news.client.ReadingScreensTest;
import com.solsanix.news.client.comment.ActivityNewComments;
import com.solsanix.news.client.comment.fragment.FragmentNewsCommentsW;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.http.CoinsHelper;
import com.solsanix.news.client.model.bean.CoinsChangeList;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.user.LoggedInUserJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

/**
 * The coins screen opened from the user tab, against the replacement server: its balance and task
 * states, an exchange of a good (balance, my goods, the history), too few coins for one, and the
 * top-up screen, which credits nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CoinsJobsTest {

    /**
     * Runs after every test, so each test starts with no stored login. The refusal test depends on
     * that, because it logs out and expects no user.
     */
    @After
    public void logOut() {
        UserInfoDBHelper.logout2();
    }

    @Test
    public void coinsScreenShowsTheBalanceAndTheCommentTaskOpensTheServersArticle() throws Exception {
        // a user who has not commented today: the comment task is open
        LoggedInUserJobsTest.login("newbie", "newbie123");
        ActivityCoinsMain coins = openCoins();
        // the seed gives this user no coins
        assertEquals("0", coins.getBinding().tvMycoinsNumber.getText().toString());

        // the task states name the article the comment task opens: the server's newest news row
        AppHost.await("the comment task's article", () -> coins.getNewid() != 0 ? true : null);
        // The click comes only after the wait above has seen a non-zero id, so the intent it
        // starts carries the article the task states named.
        coins.getBinding().layoutComment.performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so it can be read only once.
        Intent comment = shadowOf(coins).getNextStartedActivity();
        assertEquals(ActivityNewComments.class.getName(), comment.getComponent().getClassName());
        NewsArticle article = comment.getParcelableExtra(ActivityMain.Companion.getKEY_NEWSARTICLE());
        // The expected id is the first row of column 0 in the seed data, which this test treats as
        // the server's newest news row.
        assertEquals(NewsTabTest.column(ReadingScreensTest.seed(), 0).get(0).get("article_id").getAsLong(), article.getArticle_id());
    }

    @Test
    public void theCommentTasksCommentsPageFetchesTheArticlesTitle() throws Exception {
        LoggedInUserJobsTest.login("newbie", "newbie123");
        ActivityCoinsMain coins = openCoins();
        AppHost.await("the comment task's article", () -> coins.getNewid() != 0 ? true : null);
        coins.getBinding().layoutComment.performClick();
        ActivityNewComments page = follow(coins, ActivityNewComments.class);
        // Fragments are polled until one of the comments type has a view, because the WebView
        // lookup below needs getView() to be non-null.
        FragmentNewsCommentsW list = AppHost.await("comments page", () -> (FragmentNewsCommentsW) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentNewsCommentsW && f.getView() != null).findFirst().orElse(null));
        // the task's article carries only its id: the page's title (as dist/app.js asks it) comes from the server
        Object bridge = shadowOf((WebView) list.getView().findViewById(R.id.comment_webView)).getJavascriptInterface("news");
        // getTitle is found by reflection on the bridge object's run-time class. setAccessible
        // lets the call through even if that class is not public.
        Method title = bridge.getClass().getMethod("getTitle");
        title.setAccessible(true);
        String expected = NewsTabTest.column(ReadingScreensTest.seed(), 0).get(0).get("title_long").getAsString();
        // The title is read again and again until it matches, because it arrives from the server
        // after the page opens. A reflection failure ends the wait as an assertion error instead
        // of retrying.
        AppHost.await("the article's title", () -> {
            try {
                return expected.equals(title.invoke(bridge)) ? true : null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void exchangeLowersTheBalanceAndTheGoodShowsInMyGoodsAndTheHistory() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityCoinsMain coins = openCoins();
        // The balance is read before buying so that the expected value after the 50-coin exchange
        // can be worked out. For example, 200 before must show 150 after.
        int before = coins.getMAll_coin();
        buyFirstGood(coins);
        // 改名卡 costs 50
        AppHost.await("the lowered balance", () -> String.valueOf(before - 50).equals(coins.getBinding().tvMycoinsNumber.getText().toString()) ? true : null);

        // Both my goods and the history are opened from the same coins screen. Each follow
        // consumes the intent that its click just started, so every click must come straight
        // before its follow.
        coins.getBinding().layoutMyGood.performClick();
        Activity goods = follow(coins, ActivityMyGood.class);
        AppHost.await("my goods", () -> AppHost.visibleTexts(goods.getWindow().getDecorView()).contains("改名卡") ? true : null);

        coins.getBinding().btCoinsDetail.performClick();
        Activity history = follow(coins, ActivityCoinsDetail.class);
        // The history shows the cost as a negative amount, so the 50-coin exchange appears as -50.
        AppHost.await("the history", () -> AppHost.visibleTexts(history.getWindow().getDecorView()).contains("-50") ? true : null);
    }

    @Test
    public void tooFewCoinsOpensTheTopUpWhoseSixTiersCreditNothing() throws Exception {
        LoggedInUserJobsTest.login("reader", "reader123");
        ActivityCoinsMain coins = openCoins();
        // reader's balance is kept so the last check can show that the top-up changed nothing.
        int balance = coins.getMAll_coin();
        buyFirstGood(coins);
        // The dialog is a view subclass found by walking the window's view tree. The wait repeats
        // the search until it appears.
        ActivityCoinsMain.CustomPopupNoCoin noCoin = AppHost.await("the too-few-coins dialog",
                () -> find(coins.getWindow().getDecorView(), ActivityCoinsMain.CustomPopupNoCoin.class));
        noCoin.findViewById(R.id.bt_buy).performClick();

        ActivityTopUpMoney topUp = follow(coins, ActivityTopUpMoney.class);
        // Text in the sixth tier's amount is the sign that all six tiers have loaded.
        AppHost.await("six tiers", () -> topUp.getBinding().tvMoney6.getText().length() > 0 ? true : null);
        // The first tier is picked before buying. The buy button turning enabled again is what
        // marks the order attempt as finished.
        topUp.getBinding().layout1.performClick();
        topUp.getBinding().btBuy.performClick();
        // the pay apps are not there: the order is refused and the button comes back
        AppHost.await("the order's answer", () -> topUp.getBinding().btBuy.isEnabled() ? true : null);
        // The top-up screen is finished and a fresh coins screen is opened, so the balance is read
        // from a screen that loaded it anew.
        topUp.finish();
        ActivityCoinsMain again = openCoins();
        assertEquals(balance, again.getMAll_coin());
    }

    @Test
    public void aRefusedTaskListIsReportedToItsOwnCaller() throws Exception {
        // no one is logged in, so the server refuses the task list with code -1
        UserInfoDBHelper.logout2();
        // A one-element array lets the anonymous callback set a flag that this method can read,
        // because captured locals must be effectively final.
        boolean[] failed = new boolean[1];
        // The helper is called directly, not through a screen, so the only callback that can see
        // the result is the one passed in here.
        new CoinsHelper().getCoinsTaskList(new CoinsHelper.GetCoinsChangeList() {
            @Override
            public boolean onSuccess(int code, List<CoinsChangeList> coinsList, String msg) {
                return true;
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        });
        AppHost.await("the refusal", () -> failed[0] ? true : null);
    }

    /** Opens the coins screen from the user tab, once it shows the server's coins. */
    private static ActivityCoinsMain openCoins() throws InterruptedException {
        ActivityCoinsMain coins = fromUserTab(R.id.user_my_coins, ActivityCoinsMain.class);
        // The screen is handed back only once today's coins text is non-empty, which these tests
        // take as the sign that the server's data is bound.
        AppHost.await("today's coins", () -> coins.getBinding().tvTodayCoinsNumber.getText().length() > 0 ? true : null);
        return coins;
    }

    /** Opens the screen that a view of the main screen's user tab starts. */
    public static <T extends Activity> T fromUserTab(int view, Class<T> type) {
        // setup takes the main activity through create, start and resume, so its views exist
        // before the tab is tapped.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Child 4 of the bottom container is tapped as the user tab. The idle that follows runs
        // the queued tab switch before the tab's views are tapped.
        main.getBinding().container.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(view).performClick();
        return follow(main, type);
    }

    /** Taps the first good of the exchange list, then the buy button of the sheet it opens. */
    private static void buyFirstGood(ActivityCoinsMain coins) throws InterruptedException {
        // Waits for at least one row in the exchange list. The first row is the good that every
        // caller buys.
        AppHost.await("the goods", () -> coins.getBinding().ryExchange.getChildCount() > 0 ? true : null);
        coins.getBinding().ryExchange.getChildAt(0).performClick();
        // idleFor moves the main looper's clock on by 500 ms and runs whatever falls due, so the
        // sheet has been added before the search for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ActivityCoinsMain.CustomPopup sheet = find(coins.getWindow().getDecorView(), ActivityCoinsMain.CustomPopup.class);
        assertTrue("the buy sheet", sheet != null);
        sheet.findViewById(R.id.bt_buy).performClick();
    }

    /**
     * Checks that the activity started last by from has the expected class, then builds and sets
     * it up from that same intent so its extras reach the new screen. If nothing was started, the
     * intent is null and the call fails with a NullPointerException.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Searches the view tree depth-first and returns the first view, in child order, that is an
     * instance of type, checking each group before its children. It returns null when nothing
     * matches, which lets a surrounding wait keep polling.
     */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
