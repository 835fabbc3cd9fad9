/*
 * Robolectric tests that drive the "me" tab and the screens its entries open, logging in through
 * LoggedInUserJobsTest and waiting on screen text through AppHost.await, which is handed a
 * supplier that gives null until its condition holds and then returns that value. userTab builds
 * the main screen and clicks its tab. tap finds a shown text and clicks its nearest clickable
 * ancestor. next reads the intent that was started, and open builds the activity that intent
 * names. Before each tap, drain clears intents that were already started, so next returns only
 * what the tap itself opened. Every test leaves the user logged out for the one after it.
 */
package com.solsanix.news.client.user;

import static com.solsanix.news.client.user.LoggedInUserJobsTest.latestToast;
import static com.solsanix.news.client.user.LoggedInUserJobsTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.R;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.ActivityMyCollectNews;
import com.solsanix.news.client.user.inform.ActivityFeedBackReply;
import com.solsanix.news.client.user.inform.ActivityMyAction;
import com.solsanix.news.client.user.inform.ActivityMyCorrectRely;
import com.solsanix.news.client.user.inform.ActivityMyGiftInform;
import com.solsanix.news.client.user.inform.ActivityMyInformSetting;
import com.solsanix.news.client.user.inform.ActivityMyReportReply;
import com.solsanix.news.client.user.inform.ActivityWeFeedbackChat;
import com.solsanix.news.client.user.inform.FragmentMyNotifaction;
import com.solsanix.news.client.user.message.ActivityMyMessage;
import com.solsanix.news.client.user.message.ActivityWeChat;
import com.solsanix.news.client.user.message.FragmentPaperMsg;
import com.solsanix.news.client.user.thirdpush.MfrMessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.LongStream;

/**
 * The "me" tab and what its entries open, through the app's own screens against the replacement
 * server's seed (demo has a flower, a message and a notice of each kind from reader and the editors).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserTabJobsTest {

    /**
     * Runs after every test, so each test begins with no saved user and logs in itself if it needs
     * one.
     */
    @After
    public void logOut() {
        UserInfoDBHelper.logout2();
    }

    @Test
    public void userTabShowsTheLoginPromptThenTheLabelledEntriesAndNoticeRows() throws Exception {
        // Logs out here as well, so the first look at the tab shows the logged-out state whatever
        // ran before.
        UserInfoDBHelper.logout2();
        ActivityMain out = userTab();
        assertTrue(AppHost.visibleTexts(out.getWindow().getDecorView()).contains("登录 / 注册"));

        // A new ActivityMain is built after login, because the first one was set up for the
        // logged-out state.
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityMain in = userTab();
        // Waiting for the gift notice means the notice rows have loaded before the visible texts
        // are read.
        shows(in, "礼物通知：读者 给你送了1朵鲜花");
        List<String> texts = AppHost.visibleTexts(in.getWindow().getDecorView());
        assertFalse(texts.contains("登录 / 注册"));
        assertTrue(texts.containsAll(List.of("demo", "我的收藏", "浏览历史", "我的评论", "消息", "我的礼物", "黑名单", "设置")));
        // A popup view sitting in the content frame would cover the entries even though their
        // texts would still be found.
        ViewGroup content = in.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            assertFalse("a popup covers the tab", content.getChildAt(i) instanceof BasePopupView);
        }
        // each notice row opens its own list
        tap(in, "纠错回复：你对《折叠屏耐用性测试》的纠错已采纳，感谢指正。");
        // next(in) takes the intent started by the tap just made, and checks which screen that row
        // opened.
        assertEquals(ActivityMyCorrectRely.class.getName(), next(in).getComponent().getClassName());
        tap(in, "礼物通知：读者 给你送了1朵鲜花");
        assertEquals(ActivityMyGiftInform.class.getName(), next(in).getComponent().getClassName());
    }

    @Test
    public void giftsListTheFlowersReceivedAndNoEggs() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityMain tab = userTab();
        tap(tab, "我的礼物");
        // open(next(tab)) builds the activity named by the intent that the 我的礼物 entry started.
        ActivityMyGift gifts = open(next(tab));
        shows(gifts, "读者 给你送了1朵");
        for (Fragment page : gifts.getSupportFragmentManager().getFragments()) {
            // Only the flower-history page with typeid 2 is checked; its empty view must become
            // visible, as the test name says it holds no eggs.
            if (page instanceof FragmentFlowerHistory && ((FragmentFlowerHistory) page).getMTypeid() == 2) {
                View none = ((FragmentFlowerHistory) page).getBinding().llEmptyView;
                AppHost.await("no eggs", () -> none.getVisibility() == View.VISIBLE ? true : null);
            }
        }
    }

    @Test
    public void aShieldedAuthorIsListedOnceAndUnshielded() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        // personPage opens user 8's page with its more menu showing, and shield then confirms the
        // hiding.
        shield(personPage(8));

        // the black list's second tab (hidden authors) lists reader, its first (blocked users) does not
        ActivityMyBlackUser black = open(ActivityMyBlackUser.class);
        // A second of main looper time lets both tabs of the black list ask the server before they
        // are read.
        run(Duration.ofSeconds(1));
        for (Fragment tab : black.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FragmentMyBlack) {
                View page = ((FragmentMyBlack) tab).getBinding().getRoot();
                // The tab whose action is "article" must list 读者 and the other tab must not; the
                // await compares contains(...) with hidden, so one lambda covers both tabs.
                boolean hidden = "article".equals(((FragmentMyBlack) tab).getMAction());
                AppHost.await(hidden ? "hidden author" : "no blocked user", () ->
                        AppHost.visibleTexts(page).contains("读者") == hidden ? true : null);
            }
        }

        ActivityPersonInfo again = personPage(8);
        tap(again, "取消屏蔽");
        AppHost.await("unshielded", () -> "已取消屏蔽".equals(latestToast()) ? true : null);
    }

    @Test
    public void twoHiddenAuthorsRemovedOneAfterTheOtherBothLeaveTheBlackList() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        // Users 8 and 9 are recognised on their pages by the texts "reader" and "newbie".
        for (int userId : new int[]{8, 9}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPersonInfo.class);
            intent.putExtra("startFrom", 1);
            intent.putExtra("user_id", userId);
            ActivityPersonInfo page = open(intent);
            AppHost.await("the user's page", () -> find(page.getWindow().getDecorView(), userId == 8 ? "reader" : "newbie"));
            page.findViewById(R.id.ic_more).performClick();
            run(Duration.ofSeconds(1));
            // Clearing the toasts means shield sees this round's 屏蔽成功, not the one left over from
            // the first author.
            ShadowToast.reset();
            shield(page);
        }

        FragmentMyBlack list = hiddenAuthors();
        RecyclerView rows = list.getBinding().mRecycleview;
        // Both entries must be in the fragment's list, and at least two row views must be bound,
        // before rows 0 and 1 are touched.
        AppHost.await("both hidden authors", () -> list.getMList().size() == 2 && rows.getChildCount() >= 2 ? true : null);
        // Thread.sleep does not idle the main looper, so the first removal's result is not applied
        // yet when row 1 is clicked; row 1 is still the second author at that point.
        rows.getChildAt(0).findViewById(R.id.remove_ta).performClick();
        // the first row's answer waits in the main thread's queue while the second row is tapped
        Thread.sleep(1500);
        rows.getChildAt(1).findViewById(R.id.remove_ta).performClick();
        View empty = list.getBinding().llEmptyView;
        AppHost.await("the empty list", () -> empty.getVisibility() == View.VISIBLE ? true : null);
        // Both removals together must leave the list empty and the empty view showing.
        assertEquals(0, list.getMList().size());
    }

    @Test
    public void oneOfTwoCollectedArticlesIsRemovedFromTheFavourites() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        // Two articles are collected through the server request, without opening their pages.
        collect(1003, 1004);
        ActivityMyCollectNews favourites = open(new Intent(RuntimeEnvironment.getApplication(), ActivityMyCollectNews.class));
        shows(favourites, "开源芯片设计大赛");
        // The first click on editCollect comes before the row is marked; the same control is
        // clicked again after marking and then 确定 is tapped.
        favourites.getBinding().editCollect.performClick();
        ListView list = (ListView) first(favourites.getWindow().getDecorView(), v -> v instanceof ListView);
        for (int i = 0; i < list.getCount(); i++) {
            if ("开源芯片设计大赛".equals(((NewsArticle) list.getItemAtPosition(i)).getTitle())) {
                // ListView children cover only the visible rows, so a position maps to a child by
                // subtracting the first visible position, e.g. position 3 with first visible 1 is
                // child 2.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
            }
        }
        favourites.getBinding().editCollect.performClick();
        tap(favourites, "确定");
        // The supplier gives null while any row still has the removed title, which keeps the await
        // polling until the row is gone.
        AppHost.await("removed", () -> {
            for (int i = 0; i < list.getCount(); i++) {
                if ("开源芯片设计大赛".equals(((NewsArticle) list.getItemAtPosition(i)).getTitle())) {
                    return null;
                }
            }
            return true;
        });

        // A fresh favourites screen loads the list again, so the title missing there shows the
        // removal outside this one adapter.
        ActivityMyCollectNews again = open(new Intent(RuntimeEnvironment.getApplication(), ActivityMyCollectNews.class));
        shows(again, "电动车充电网络扩建");
        assertFalse(AppHost.visibleTexts(again.getWindow().getDecorView()).contains("开源芯片设计大赛"));
    }

    @Test
    public void aMessageToReaderIsSentAndListed() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityMain tab = userTab();
        // Clears intents started while the tab was set up, so that next(tab) returns the message
        // screen the click opens.
        drain();
        tab.findViewById(R.id.user_my_message).performClick();
        Activity messages = open(next(tab));
        // The conversation with 读者 is opened from the message list and must show the seeded
        // message first.
        tap(messages, "读者");
        ActivityWeChat chat = open(next(messages));
        shows(chat, "你好，你的评论很有见地。");
        chat.getBinding().et.setText("谢谢，常交流");
        chat.getBinding().tvSend.performClick();
        // The sent text must appear in the open chat itself.
        shows(chat, "谢谢，常交流");

        // Drained again, so the second click's intent is the one read; the reopened list must show
        // the sent message as its latest text.
        drain();
        tab.findViewById(R.id.user_my_message).performClick();
        shows(open(next(tab)), "谢谢，常交流");
    }

    @Test
    public void eachNoticeListShowsItsRowAndTheFeedbackChatTimesTheReply() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        // Each notice screen is opened directly and must show its seeded row.
        shows(open(ActivityMyCorrectRely.class), "你对《折叠屏耐用性测试》的纠错已采纳，感谢指正。");
        shows(open(ActivityMyReportReply.class), "你举报的评论已核实并删除，感谢支持。");
        shows(open(ActivityMyAction.class), "你预约的新品发布会即将开始。");
        shows(open(ActivityMyGiftInform.class), "读者 给你送了1朵鲜花");
        ActivityFeedBackReply replies = open(ActivityFeedBackReply.class);
        // contains is used here instead of an exact match, because the visible reply text holds
        // more than the reply sentence.
        AppHost.await("the feedback reply", () -> AppHost.visibleTexts(replies.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.contains("感谢建议，定时夜间模式已在计划中。")) ? true : null);
        tap(replies, "反馈结果");
        ActivityWeFeedbackChat chat = open(next(replies));
        shows(chat, "感谢建议，定时夜间模式已在计划中。");
        ((TextView) chat.findViewById(R.id.et)).setText("好的，期待");
        chat.findViewById(R.id.tv_send).performClick();
        shows(chat, "好的，期待");
        // After the reply is sent, the chat must show the new line and not the text 反馈成功.
        assertFalse(AppHost.visibleTexts(chat.getWindow().getDecorView()).contains("反馈成功"));
    }

    @Test
    public void aPushedArticleIdOpensThatArticle() throws Exception {
        // The push screen is built with no message, and drain drops anything its setup started.
        MfrMessageActivity push = Robolectric.buildActivity(MfrMessageActivity.class).setup().get();
        drain();
        // what the push library hands on once it has taken the message from the notification
        Intent message = new Intent();
        // The body is JSON whose extra holds pushType 1 and the article id 1002 as a string in
        // pushContent.
        message.putExtra("body", "{\"extra\":{\"pushType\":1,\"pushContent\":\"1002\"}}");
        push.onMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = next(push);
        assertEquals(ActivityArticleContent.class.getName(), opened.getComponent().getClassName());
        // The opened intent carries a NewsArticle under "newsarticle" with id 1002, and the push
        // screen finishes itself once it has handed the article on.
        assertEquals(1002, ((NewsArticle) opened.getParcelableExtra("newsarticle")).getArticle_id());
        assertTrue(push.isFinishing());
    }

    @Test
    public void theOwnProfileOffersNoFollowButton() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPersonInfo.class);
        // startFrom 0 with no user_id opens the logged-in user's own profile.
        intent.putExtra("startFrom", 0);
        ActivityPersonInfo own = open(intent);
        // Text beginning with 加入 in the platform-days field marks the profile as loaded before the
        // follow button is checked.
        AppHost.await("the own profile", () -> own.getBinding().userPlatformDay.getText().toString().startsWith("加入") ? true : null);
        assertEquals(View.GONE, own.getBinding().followTa.getVisibility());
    }

    @Test
    public void aRefreshedBlackListDropsTheAuthorUnshieldedElsewhere() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        shield(personPage(8));

        FragmentMyBlack list = hiddenAuthors();
        // Exactly one hidden author, user 8, is listed before the unshield happens on another
        // screen.
        AppHost.await("the hidden author", () -> list.getMList().size() == 1 ? true : null);

        ActivityPersonInfo again = personPage(8);
        tap(again, "取消屏蔽");
        AppHost.await("unshielded", () -> "已取消屏蔽".equals(latestToast()) ? true : null);
        // a pull on the list asks the server again, which has no hidden author left
        list.getBinding().mSwiperefresh.autoRefresh();
        // The list counts as refreshed only once the empty view is visible and the fragment's list
        // holds no entries.
        View empty = list.getBinding().llEmptyView;
        AppHost.await("the empty list", () -> empty.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(0, list.getMList().size());
    }

    @Test
    public void leavingTheBlackListLetsAnotherScreensRequestAnswer() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        // The black list is set up and given a second to send its requests before it is closed.
        ActivityController<ActivityMyBlackUser> black = Robolectric.buildActivity(ActivityMyBlackUser.class).setup();
        run(Duration.ofSeconds(1));
        anotherScreensRequestAnswersAfter(() -> black.pause().stop().destroy());
    }

    /** Another screen's request, which its server answers only after close has closed a screen, gets its answer. */
    public static void anotherScreensRequestAnswersAfter(Runnable close) throws Exception {
        // A loopback server on a free port with a backlog of 1; the 15 second accept timeout turns
        // a request that never connects into a failure, not a hang.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(15000);
            // A one-element array lets the anonymous callback hand the body back to this method.
            String[] answer = new String[1];
            OkGo.<String>get("http://127.0.0.1:" + server.getLocalPort() + "/").execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    answer[0] = response.body();
                }
            });
            // accept returns only once the request has connected, so close runs while that request
            // is still waiting for its answer.
            try (Socket client = server.accept()) {
                close.run();
                // A minimal HTTP reply whose Content-Length of 2 matches the two-byte body "ok".
                client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok".getBytes(StandardCharsets.US_ASCII));
                // The await returns answer[0] once onSuccess has set it, so a cancelled request
                // leaves it null and the wait fails.
                assertEquals("ok", AppHost.await("the other screen's answer", () -> answer[0]));
            }
        }
    }

    /** Collects the articles through the request that the article page's star sends. */
    private static void collect(long... ids) throws InterruptedException {
        // Each id is collected in turn, and the next one is sent only after the previous answer
        // has come back.
        for (long id : ids) {
            Object[] done = new Object[1];
            new UserActionHelper().postUserAction(RuntimeEnvironment.getApplication(), 1, id, new UserActionHelper.PostAction() {
                @Override
                public void onSuccess(int code, String data) {
                    // Both callbacks write their code, so a failure also ends the wait; the
                    // assertion then fails unless the code is 1.
                    done[0] = code;
                }

                @Override
                public void onFailure(int code) {
                    done[0] = code;
                }
            });
            assertEquals(1, AppHost.await("collected " + id, () -> done[0]));
        }
    }

    /** Hides the author of this page from the "more" menu that personPage opens, and confirms. */
    private static void shield(ActivityPersonInfo page) throws InterruptedException {
        // Taps 屏蔽 in the open more menu, confirms it, and waits for the 屏蔽成功 toast.
        tap(page, "屏蔽");
        page.findViewById(R.id.tv_shield_confirm).performClick();
        AppHost.await("shielded", () -> "屏蔽成功".equals(latestToast()) ? true : null);
    }

    /** Opens the black list on its second tab, the hidden authors. */
    private static FragmentMyBlack hiddenAuthors() {
        ActivityMyBlackUser black = open(ActivityMyBlackUser.class);
        // Switches the pager to index 1 before searching the fragments; returns null if none has
        // the action "article".
        black.getBinding().viewPager.setCurrentItem(1);
        for (Fragment tab : black.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FragmentMyBlack && "article".equals(((FragmentMyBlack) tab).getMAction())) {
                return (FragmentMyBlack) tab;
            }
        }
        return null;
    }

    private static ActivityMain userTab() throws InterruptedException {
        // Clicks the fifth child of the bottom container, then gives the tab a second of main
        // looper time to load.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.getBinding().container.getChildAt(4).performClick();
        run(Duration.ofSeconds(1));
        return main;
    }

    private static ActivityPersonInfo personPage(int userId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPersonInfo.class);
        intent.putExtra("startFrom", 1);
        intent.putExtra("user_id", userId);
        ActivityPersonInfo page = open(intent);
        // The wait is for the text "reader", so this helper fits only user 8's page.
        AppHost.await("the user's page", () -> find(page.getWindow().getDecorView(), "reader"));
        page.findViewById(R.id.ic_more).performClick();
        run(Duration.ofSeconds(1));
        return page;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name an explicit component; its class is loaded by name and built
            // with the same intent, so the screen gets the extras.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T extends Activity> T open(Class<T> type) {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static void drain() {
        // Each call takes one started intent off the queue; the empty body repeats until none is
        // left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens opened before the tap under test
        }
    }

    private static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once if the preceding action opened nothing.
        assertTrue("nothing opened", next != null);
        return next;
    }

    private static void shows(Activity screen, String text) throws InterruptedException {
        AppHost.await(text, () -> AppHost.visibleTexts(screen.getWindow().getDecorView()).contains(text) ? true : null);
    }

    /** Taps the shown text's nearest clickable view, as a finger on that text would. */
    public static void tap(Activity screen, String text) throws InterruptedException {
        // The text is found first and drain follows, so only the intent from this click is left
        // for next.
        View view = AppHost.await(text, () -> find(screen.getWindow().getDecorView(), text));
        drain();
        // Climbs from the text to its nearest clickable ancestor, stopping below a RecyclerView so
        // a row view takes the click, not the list.
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Half a second of looper time lets the click's work and any request answers run.
        run(Duration.ofMillis(500));
    }

    private static View find(View view, String text) {
        // Matches a TextView whose text, once trimmed, equals the given text exactly.
        return first(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()));
    }

    /** The first shown view in the tree that matches, or null. */
    private static View first(View view, Predicate<View> match) {
        // A view that is not shown is skipped with all its children; the search is depth first,
        // each view before its children.
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCollectedReviewIsListedInTheFavourites() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        // article 1029 is a review, show type 6, which has no row layout of its own in the favourites
        collect(1029);
        shows(open(ActivityMyCollectNews.class), "中端新卡评测");
    }

    @Test
    public void stoppingTwiceAtTheEndOfTheFavouritesAddsTheNextPageOnce() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        // Ten articles, 1001 to 1010, are collected so the favourites have a next page to load.
        collect(LongStream.rangeClosed(1001, 1010).toArray());
        ActivityMyCollectNews favourites = open(ActivityMyCollectNews.class);
        // Waits until a ListView with at least one row is shown and returns it.
        ListView list = AppHost.await("the first page", () -> (ListView) first(favourites.getWindow().getDecorView(), v -> v instanceof ListView && ((ListView) v).getCount() > 0));
        int firstPage = list.getCount();
        // the list comes to rest at its last row twice before the next page has come
        list.setSelection(firstPage - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Shows the last row really is visible before the scroll listener is told the list came to
        // rest.
        assertEquals(firstPage - 1, list.getLastVisiblePosition());
        // The listener is called directly, twice in a row, with SCROLL_STATE_IDLE, as the list
        // coming to rest two times.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppHost.await("the next page", () -> list.getCount() > firstPage ? true : null);
        // Two more seconds let any second page request answer before the rows are checked.
        run(Duration.ofSeconds(2));
        java.util.Set<Long> ids = new java.util.HashSet<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Set.add returns false for an id already seen, so a repeated article fails with its
            // title.
            assertTrue("listed twice: " + ((NewsArticle) list.getItemAtPosition(i)).getTitle(), ids.add(((NewsArticle) list.getItemAtPosition(i)).getArticle_id()));
        }
    }

    @Test
    public void anUnverifiedUserIsOfferedTheRealNameCheckOnTheUserTab() throws Exception {
        // newbie is logged in, and the tab must offer 实名认证 and open the face and card verify
        // screen.
        LoggedInUserJobsTest.login("newbie", "newbie123");
        ActivityMain tab = userTab();
        tap(tab, "实名认证");
        assertEquals(ActivityUserFaceCardInfoVerify.class.getName(), next(tab).getComponent().getClassName());
    }

    @Test
    public void theMessageListIsOneListAfterTheScreenTurns() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityController<ActivityMyMessage> messages = Robolectric.buildActivity(ActivityMyMessage.class).setup();
        shows(messages.get(), "读者");
        // recreate rebuilds the activity as a configuration change does; afterwards exactly one
        // FragmentPaperMsg must be present.
        messages.recreate();
        shows(messages.get(), "读者");
        assertEquals(1, messages.get().getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof FragmentPaperMsg).count());
    }

    @Test
    public void loadingMoreNoticesAtTheEndAddsNoneTwice() throws Exception {
        // demo answers reader's comment, so reader has more than one notice
        LoggedInUserJobsTest.login("demo", "demo123");
        Object[] sent = new Object[1];
        // demo posts a comment through CommentsHelper with the two ids 1001 and 9001.
        new CommentsHelper().postComments(1001, 9001, "确实如此", new CommentsHelper.PostNewsCommentsContent() {
            @Override
            public void onSuccess(int code, String msg, NewComment comment) {
                sent[0] = code;
            }

            @Override
            public void onFailure(int code) {
                // A failure stores the negated code, so it can never read as the success code 1.
                sent[0] = -code;
            }
        });
        assertEquals(1, AppHost.await("the reply", () -> sent[0]));
        // Logging in as reader replaces demo as the saved user for the notices.
        LoggedInUserJobsTest.login("reader", "reader123");
        ActivityMyInformSetting host = open(ActivityMyInformSetting.class);
        FragmentMyNotifaction notices = new FragmentMyNotifaction();
        // commitNow attaches the fragment at once, so its binding and list can be read
        // immediately.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, notices).commitNow();
        // Returns the notice count once more than one has loaded, for comparison after the load.
        int shown = AppHost.await("the notices", () -> notices.getMList().size() > 1 ? notices.getMList().size() : null);
        run(Duration.ofMillis(500));
        // the list comes to rest at its last row, which asks for more
        RecyclerView rows = notices.getBinding().ryChatList;
        // RecyclerView keeps its scroll listeners in a private field, so every one is reached
        // through reflection and told the list is idle.
        java.lang.reflect.Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        for (Object listener : (List<?>) listeners.get(rows)) {
            ((RecyclerView.OnScrollListener) listener).onScrollStateChanged(rows, RecyclerView.SCROLL_STATE_IDLE);
        }
        assertFalse("no load-more started", notices.isLoading());
        AppHost.await("the next page", () -> notices.isLoading() ? true : null);
        // The list must still hold the count taken before the scroll.
        assertEquals(shown, notices.getMList().size());
    }
}
