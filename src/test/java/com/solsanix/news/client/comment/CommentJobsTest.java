/*
 * Exercises the app's comment features under Robolectric against the replacement server. The tests
 * act on real screens, dialogs and WebView bridges, then check toasts, counts, rendered spans and
 * the comments the server has stored. Helpers at the bottom open an article page, the 热评 column or
 * the comments page, and find hot-comment rows by their content. Where a page is a WebView, the
 * test fetches its JavaScript interface named news and calls its methods by reflection, sometimes
 * on a thread of its own as a WebView would. The logout after each test keeps every login from
 * leaking into the next test.
 */
package com.solsanix.news.client.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.R;
import com.solsanix.news.client.comment.fragment.FragmentNewsCommentsW;
import com.solsanix.news.client.comment.fragment.FragmentTopHotComments;
import com.solsanix.news.client.comment.fragment.FragmentUserCommentsW;
import com.solsanix.news.client.comment.fragment.FragmentUserReplyCommentsW;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.http.CommentsHelperTest;
import com.solsanix.news.client.http.UserHelperLoginTest;
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify;
import com.solsanix.news.client.model.bean.MessageComment;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.bean.VideoBean0;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.fragment.FragmentMainNews;
import com.solsanix.news.client.news.video.ActivityTikTokM;
import com.solsanix.news.client.user.LoggedInUserJobsTest;
import com.solsanix.news.client.user.message.ActivityMyMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * Comments through the app's own screens against the replacement server: posting from an article's
 * comment input, the 热评 column's rows and votes, replying on the reply page, my comments, the
 * replies row of the messages list, the real-name check before a first comment, and the article
 * page's 举报 for a user whose nickname is their own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentJobsTest {

    @After
    public void logOut() {
        UserInfoDBHelper.logout2();
    }

    @Test
    public void commentsArePostedFromTheArticlePageOnceEach() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityArticleContent page = openArticle(1004);

        // an empty comment is refused
        send(page, "");
        // The empty send adds to nothing: the loop further down expects exactly two comments
        // pages, one for each real post.
        assertEquals("评论内容不能为空", LoggedInUserJobsTest.latestToast());

        send(page, "第一条评论");
        TextView count = page.getBinding().bottomLayout.contentCommentBtnNumber;
        // The count is read only once the success toast shows, so first is the comment total that
        // already includes the first post.
        int first = AppHost.await("first comment", () -> "发表成功".equals(LoggedInUserJobsTest.latestToast())
                ? Integer.valueOf(count.getText().toString()) : null);
        send(page, "第二条评论");
        // Waits for the count to move away from first. The lambda returns null for as long as the
        // count still equals first.
        AppHost.await("second comment", () -> count.getText().toString().equals(String.valueOf(first)) ? null : true);
        // The change must then be exactly one. For example, 5 after the first post must become 6.
        assertEquals(String.valueOf(first + 1), count.getText().toString());

        // each post opens the comments page once
        int opened = 0;
        // Drains every intent the page started. Each call removes one intent, and null ends the
        // loop.
        for (Intent next; (next = shadowOf(page).getNextStartedActivity()) != null; ) {
            if (ActivityNewComments.class.getName().equals(next.getComponent().getClassName())) opened++;
        }
        assertEquals(2, opened);
        // The server's stored comments for article 1004 are read back directly, apart from
        // anything the page shows.
        List<String> comments = CommentsHelperTest.comments(1004);
        assertTrue(comments.toString(), comments.contains("第一条评论") && comments.contains("第二条评论"));
    }

    @Test
    public void aClosedDraftReopensWithItsEmojiAsPictures() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityArticleContent page = openArticle(1004);
        // The bottom bar's reply area opens the input dialog. The idle lets the dialog show before
        // getLatestDialog reads it.
        page.getBinding().bottomLayout.commentReplyLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        // a bracketed word that is no emoji, then two emoji, one with digits in its name
        ((EditText) input.findViewById(R.id.et_sendmessage)).setText("[哈哈]说得好[微笑][厉666]");
        // Closing without sending leaves the text as a draft for the next time the input opens.
        input.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        page.getBinding().bottomLayout.commentReplyLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText draft = ShadowDialog.getLatestDialog().findViewById(R.id.et_sendmessage);
        // The raw text comes back unchanged, including the bracketed word that is no emoji.
        assertEquals("[哈哈]说得好[微笑][厉666]", draft.getText().toString());
        ImageSpan[] emoji = draft.getText().getSpans(0, draft.length(), ImageSpan.class);
        // Only the two real emoji become ImageSpans, while [哈哈] stays plain text, so the count is
        // two and not three.
        assertEquals(2, emoji.length);
    }

    @Test
    public void hotCommentRowsShowTheirUsersAndCountVotes() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        FragmentTopHotComments hot = hotComments();
        // reader's comment and demo's each under its user's name (as the server has it now), neither as a guest
        int row = row(hot, "续航提升很实在。"), demos = row(hot, "第十次了，厉害。");
        for (int shown : new int[]{row, demos}) {
            List<String> texts = rowTexts(hot, shown);
            // Each row must show the username its adapter item carries, and no text may begin with
            // 游客.
            assertTrue(texts.toString(), texts.contains(hot.mAdapter.getData().get(shown).getUsername()));
            assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("游客")));
        }

        NewComment comment = hot.mAdapter.getData().get(row);
        // The counts are taken before voting so the expected labels can be worked out. For
        // example, a support count of 3 must show 支持[4] after the tap.
        int support = comment.getSupport(), oppose = comment.getOppose();
        tap(hot, row, R.id.tv_comment_supoort);
        AppHost.await("supported", () -> rowTexts(hot, row).contains("支持[" + (support + 1) + "]") ? true : null);
        // opposing after supporting moves the vote across
        tap(hot, row, R.id.tv_comment_oppose);
        AppHost.await("opposed", () -> rowTexts(hot, row).contains("反对[" + (oppose + 1) + "]") ? true : null);
        // Once the vote moves to 反对, the support label must be back at its value from before the
        // first tap.
        assertTrue(rowTexts(hot, row).toString(), rowTexts(hot, row).contains("支持[" + support + "]"));
    }

    @Test
    public void replyIsPostedOnTheReplyPageAndListed() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        FragmentTopHotComments hot = hotComments();
        // a comment with no replies yet
        tap(hot, row(hot, "希望小区里也能装。"), R.id.tv_comment_reply);
        // The reply tap starts the reply page. Building the page from that intent keeps the
        // intent's extras.
        Intent open = shadowOf(hot.requireActivity()).getNextStartedActivity();
        ActivityCommentReply page = Robolectric.buildActivity(ActivityCommentReply.class, open).setup().get();
        // opened to reply, the page opens its input at once
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_sendmessage)).setText("装了就方便多了");
        // The wait that follows passes only once the new text is visible in the page's own comment
        // list.
        input.findViewById(R.id.btn_send).performClick();
        AppHost.await("reply listed", () -> AppHost.visibleTexts(page.getBinding().ryComment).contains("装了就方便多了") ? true : null);

        // The same intent, given a from extra of reply_num, opens the page a second time. Seeing
        // the reply there shows it was read back, not only appended to the first page's list.
        ActivityCommentReply again = Robolectric.buildActivity(ActivityCommentReply.class, open.putExtra("from", "reply_num")).setup().get();
        AppHost.await("reply read back", () -> AppHost.visibleTexts(again.getBinding().ryComment).contains("装了就方便多了") ? true : null);
    }

    @Test
    public void anEmojiInAReplyShowsItsOwnIcon() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        FragmentTopHotComments hot = hotComments();
        tap(hot, row(hot, "希望小区里也能装。"), R.id.tv_comment_reply);
        ActivityCommentReply page = Robolectric.buildActivity(ActivityCommentReply.class, shadowOf(hot.requireActivity()).getNextStartedActivity()).setup().get();
        Dialog input = ShadowDialog.getLatestDialog();
        // the emoji panel writes 点赞 as [点赞]
        ((EditText) input.findViewById(R.id.et_sendmessage)).setText("赞同[点赞]");
        input.findViewById(R.id.btn_send).performClick();
        // The row is found by content that starts with the typed text followed by <img, which is
        // how the stored reply holds the emoji.
        View reply = AppHost.await("reply listed", () -> AppHost.row(page.getBinding().ryComment,
                item -> ((NewComment) item).getContent().startsWith("赞同<img")));
        TextView content = reply.findViewById(R.id.tv_comment_content);
        ImageSpan[] icons = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
        // Exactly one ImageSpan is drawn, and its source must end with that emoji's own name and
        // .png.
        assertEquals(1, icons.length);
        assertTrue(icons[0].getSource(), icons[0].getSource().endsWith("/icons/点赞.png"));
    }

    @Test
    public void myCommentsShowTheirCountAndList() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        // Each post must answer 1 in its first slot before the count is read.
        assertEquals(1, CommentsHelperTest.post("我的第一条")[0]);
        assertEquals(1, CommentsHelperTest.post("我的第二条")[0]);
        // A fresh login returns the server's review count, which already includes the two posts.
        int mine = ((UserInfo) UserHelperLoginTest.login("demo", "demo123")[1]).getReviewCount();

        // the user tab reads the count; the app then reads the user back and saves it again
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Child 4 opens the user tab, whose load stores the count in the local database. The wait
        // polls that stored value until it equals mine.
        main.getBinding().container.getChildAt(4).performClick();
        AppHost.await("count", () -> UserInfoDBHelper.getUserUserReviewCount() == mine ? true : null);
        // Runs the app for two more seconds so the user is read back and saved again before the
        // comments row is tapped.
        LoggedInUserJobsTest.run(Duration.ofSeconds(2));
        main.findViewById(R.id.user_comments_view).performClick();
        Activity list = Robolectric.buildActivity(ActivityMyComments.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The page title carries the count in brackets. For example, a count of 12 shows 我的评论(12).
        assertTrue(AppHost.visibleTexts(list.getWindow().getDecorView()).contains("我的评论(" + mine + ")"));

        // the list page (dist/index.html#/userComment) asks through the fragment's bridge for action getmycommentsv3
        FragmentUserCommentsW page = null;
        // Keeps the first fragment of the comments-list type and ignores any later ones.
        for (Fragment f : ((ActivityMyComments) list).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentUserCommentsW && page == null) page = (FragmentUserCommentsW) f;
        }
        WebView web = page.getView().findViewById(R.id.comment_webView);
        UserInfo user = UserInfoDBHelper.getUser();
        Object bridge = AppHost.await("bridge", () -> shadowOf(web).getJavascriptInterface("news"));
        java.lang.reflect.Method ask = bridge.getClass().getMethod("getDataFormVue", String.class);
        ask.setAccessible(true);
        // as dist/app.js asks: the query in the url, no params
        ask.invoke(bridge, "{\"url\":\"https://passport.newsapp.example/V2/app/getusercenter.ashx?action=getmycommentsv3&uid="
                + user.getUser_id() + "&token=" + user.getUser_token() + "&touid=" + user.getUser_id() + "&reply=0&minid=0\",\"method\":\"get\",\"params\":{}}");
        // The bridge answers by loading a javascript: url that calls getDataFromNative with a
        // quoted argument. The wait lasts until such a url is the last one loaded.
        String answer = AppHost.await("answer", () -> {
            String url = shadowOf(web).getLastLoadedUrl();
            return url != null && url.startsWith("javascript:getDataFromNative('") ? url : null;
        });
        // The text between the first pair of single quotes is Base64 of UTF-8 JSON. Decoding it
        // gives the server's answer, which must contain both posts.
        String json = new String(Base64.decode(answer.split("'")[1], Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("我的第一条") && json.contains("我的第二条"));
    }

    @Test
    public void aReplyMessageOpensTheRepliesPage() throws Exception {
        assertEquals(ActivityMyCommentsReply.class.getName(), repliesFromTheMessages().getComponent().getClassName());
    }

    /** reader opens the replies row of the messages list: the intent that the tap starts. */
    private static Intent repliesFromTheMessages() throws InterruptedException {
        // demo's seed comment answers one of reader's
        LoggedInUserJobsTest.login("reader", "reader123");
        ActivityMyMessage messages = Robolectric.buildActivity(ActivityMyMessage.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.ry_chat_list);
        // Waits for a row ending in 回复了你的评论. The tap then goes to child 0, so that row is expected
        // to be first.
        AppHost.await("the replies row", () -> AppHost.visibleTexts(list).stream().anyMatch(t -> t.endsWith(" 回复了你的评论")) ? true : null);
        list.getChildAt(0).performClick();
        return shadowOf(messages).getNextStartedActivity();
    }

    @Test
    public void aReplyIsReportedFromTheRepliesPage() throws Exception {
        ActivityMyCommentsReply replies = Robolectric.buildActivity(ActivityMyCommentsReply.class, repliesFromTheMessages()).setup().get();
        FragmentUserReplyCommentsW page = null;
        for (Fragment f : replies.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentUserReplyCommentsW && page == null) page = (FragmentUserReplyCommentsW) f;
        }
        WebView web = page.getView().findViewById(R.id.comment_webView);
        Object bridge = AppHost.await("bridge", () -> shadowOf(web).getJavascriptInterface("news"));
        // opertion0 is looked up by its four-String signature and called by reflection with the
        // arguments the page's script would pass.
        java.lang.reflect.Method report = bridge.getClass().getMethod("opertion0", String.class, String.class, String.class, String.class);
        report.setAccessible(true);
        // 举报 under demo's reply, on the WebView's bridge thread as the page (dist/app.js) calls it
        Thread bridgeThread = new Thread(() -> {
            try {
                report.invoke(bridge, "9003", "7", "演示用户", "1");
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        bridgeThread.start();
        // join only waits for the call to return. Work that the call posted to the main thread
        // runs during the one-second run that follows.
        bridgeThread.join();
        LoggedInUserJobsTest.run(Duration.ofSeconds(1));
        View shown = replies.getWindow().getDecorView();
        // The report sheet must show its title 举报原因, the reported user's name and the 提交 button.
        assertTrue(AppHost.visibleTexts(shown).toString(), AppHost.visibleTexts(shown).containsAll(List.of("举报原因", "演示用户", "提交")));
        shown.findViewById(R.id.bt_submit).performClick();
        AppHost.await("reported", () -> "举报成功".equals(LoggedInUserJobsTest.latestToast()) ? true : null);
    }

    @Test
    public void aVideosCommentSheetIsShownAgainAfterTheScreenTurns() throws Exception {
        Activity main = AppHost.launch(Duration.ofSeconds(6));
        // Waits until a list row's item is article 1106, whose play button opens the video player.
        View row = AppHost.await("video row", () -> AppHost.row(main.getWindow().getDecorView(), item -> item instanceof NewsArticle && ((NewsArticle) item).getArticle_id() == 1106));
        row.findViewById(R.id.bt_play).performClick();
        // The controller is kept, not only the activity, so that the screen can be recreated
        // further down.
        ActivityController<ActivityTikTokM> player = Robolectric.buildActivity(ActivityTikTokM.class, shadowOf(main).getNextStartedActivity()).setup();
        View video = AppHost.await("first video", () -> AppHost.row(player.get().getWindow().getDecorView(), item -> item instanceof VideoBean0 && ((VideoBean0) item).getArticle_id() == 1106));
        video.findViewById(R.id.image_comment).performClick();
        LoggedInUserJobsTest.run(Duration.ofSeconds(1));
        String title = commentSheetTitle(player.get());
        assertTrue(title.endsWith("条评论"));

        // recreate destroys and rebuilds the activity as a configuration change does. player.get()
        // then returns the new instance, so the sheet is read from the rebuilt screen.
        player.recreate();
        LoggedInUserJobsTest.run(Duration.ofSeconds(1));
        // An identical title after the rebuild shows that the sheet was shown again with the same
        // comment count.
        assertEquals(title, commentSheetTitle(player.get()));
    }

    /** The title of the comment sheet shown over the player. */
    private static String commentSheetTitle(ActivityTikTokM player) {
        // The sheet is the dialog of the fragment tagged commentDialog. A missing fragment fails
        // here with a NullPointerException.
        Dialog sheet = ((DialogFragment) player.getSupportFragmentManager().findFragmentByTag("commentDialog")).getDialog();
        assertTrue(sheet.isShowing());
        return ((TextView) sheet.findViewById(R.id.comment_title_text)).getText().toString();
    }

    @Test
    public void anUnverifiedUserIsAskedForRealNameFirst() throws Exception {
        LoggedInUserJobsTest.login("reader", "reader123");
        ActivityArticleContent page = openArticle(1004);
        // For reader the send is refused: a toast asks for real-name verification first, and the
        // verify screen is started.
        send(page, "没实名的评论");
        assertEquals("请先进行实名认证后再发评论哦", LoggedInUserJobsTest.latestToast());
        assertEquals(ActivityUserFaceCardInfoVerify.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWithTheirOwnNicknameReportsACommentFromTheArticlePage() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        // The flag is 0 right after login. The wait below sees it turn to 1 once the main screen
        // has stored what the server answered.
        assertEquals(0, UserInfoDBHelper.getUser().getIsavatarOrnickname());
        // the main screen stores the flag the server answers for demo, whose nickname is their own
        Robolectric.buildActivity(ActivityMain.class).setup();
        AppHost.await("flag stored", () -> UserInfoDBHelper.getUser().getIsavatarOrnickname() == 1 ? true : null);

        ActivityArticleContent page = openArticle(1001);
        WebView web = page.getBinding().contentWebView;
        Object bridge = AppHost.await("bridge", () -> shadowOf(web).getJavascriptInterface("news"));
        // 举报 under reader's comment, as the page's comment list calls it
        java.lang.reflect.Method report = bridge.getClass().getMethod("opertion0", String.class, String.class, String.class, String.class);
        report.setAccessible(true);
        // Called on the test's own thread with the arguments the article's comment list passes.
        // The one-second run then lets the sheet appear.
        report.invoke(bridge, "9001", "8", "读者", "1");
        LoggedInUserJobsTest.run(Duration.ofSeconds(1));
        View shown = page.getWindow().getDecorView();
        assertTrue(AppHost.visibleTexts(shown).containsAll(List.of("举报原因", "读者", "提交")));
        shown.findViewById(R.id.bt_submit).performClick();
        AppHost.await("reported", () -> "举报成功".equals(LoggedInUserJobsTest.latestToast()) ? true : null);
    }

    @Test
    public void aNewCommentRaisesMyCommentsTabFromTheServerCount() throws Exception {
        // A sticky MessageComment left over from an earlier test would be delivered on register
        // and move the badge, so it is removed first.
        EventBus.getDefault().removeStickyEvent(MessageComment.class);
        LoggedInUserJobsTest.login("demo", "demo123");
        assertEquals(1, CommentsHelperTest.post("评论页之前的一条")[0]);
        NewsArticle article = new NewsArticle();
        article.setArticle_id(1001);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityNewComments.class);
        open.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
        ActivityNewComments page = Robolectric.buildActivity(ActivityNewComments.class, open).setup().get();
        TabLayout tabs = page.getBinding().tablayout;
        // The third tab's custom view holds the user's own count. Polling waits until that view
        // exists, then parses its badge text as the starting count.
        int mine = AppHost.await("my count", () -> {
            View tab = tabs.getTabAt(2).getCustomView();
            return tab == null ? null : Integer.valueOf(((TextView) tab.findViewById(R.id.badgeview_target)).getText().toString());
        });
        // a comment posted as the comments page posts it, then its event
        assertEquals(1, CommentsHelperTest.post("评论页里的一条")[0]);
        // The sticky event follows the post, as the comments page sends it. The badge is checked
        // straight afterwards with no wait, and must have risen by one, for example 3 to 4.
        EventBus.getDefault().postSticky(MessageComment.getInstance(55, 1));
        TextView badge = tabs.getTabAt(2).getCustomView().findViewById(R.id.badgeview_target);
        assertEquals(String.valueOf(mine + 1), badge.getText().toString());
    }

    @Test
    public void theCommentsPageStillOpensItsInputAfterAPullToRefresh() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        FragmentNewsCommentsW list = commentsPage(1001);
        // a finger pulls the page down and lets go
        View pull = list.mBcRefreshLayout;
        // All events share one down time t, and each move's event time is t plus its y. The finger
        // travels from y 50 down to 650 over 700 ms and lifts at t + 700.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 100; y <= 650; y += 50) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 650, 0));
        LoggedInUserJobsTest.run(Duration.ofSeconds(3));
        // then the page's 写评论 asks the screen for the input, as dist/app.js does
        Dialog before = ShadowDialog.getLatestDialog();
        Object bridge = bridge(list);
        java.lang.reflect.Method write = bridge.getClass().getMethod("openEditComment");
        write.setAccessible(true);
        write.invoke(bridge);
        LoggedInUserJobsTest.run(Duration.ofSeconds(1));
        Dialog input = ShadowDialog.getLatestDialog();
        // The input must be a new DialogCommentInput that is showing. The same object as before
        // means the refresh left it unable to open.
        assertTrue(input != before && input instanceof DialogCommentInput && input.isShowing());
    }

    @Test
    public void aReportFromTheCommentsPageOpensWhenTheBridgeThreadCallsIt() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        FragmentNewsCommentsW list = commentsPage(1001);
        Object bridge = bridge(list);
        java.lang.reflect.Method report = bridge.getClass().getMethod("opertion0", String.class, String.class, String.class, String.class);
        report.setAccessible(true);
        // 举报 under reader's comment; a WebView calls its bridge on its own thread, not the main one
        FutureTask<Object> call = new FutureTask<>(() -> report.invoke(bridge, "9001", "8", "读者", "1"));
        new Thread(call).start();
        // get waits for the bridge thread and rethrows any failure from it as an
        // ExecutionException, so a failing report fails the test here.
        call.get();
        LoggedInUserJobsTest.run(Duration.ofSeconds(1));
        assertTrue(AppHost.visibleTexts(list.requireActivity().getWindow().getDecorView()).containsAll(List.of("举报原因", "读者", "提交")));
    }

    /** The comments page (ActivityNewComments) of an article, as a post from the article opens it: its first page with a view. */
    private static FragmentNewsCommentsW commentsPage(long id) throws InterruptedException {
        NewsArticle article = new NewsArticle();
        article.setArticle_id(id);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityNewComments.class);
        open.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
        ActivityNewComments page = Robolectric.buildActivity(ActivityNewComments.class, open).setup().get();
        // Only a fragment whose view exists is returned, because callers look up its WebView.
        return AppHost.await("comments page", () -> (FragmentNewsCommentsW) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentNewsCommentsW && f.getView() != null).findFirst().orElse(null));
    }

    /**
     * Polls the fragment's WebView until the JavaScript interface named news has been added, then
     * returns that object.
     */
    private static Object bridge(FragmentNewsCommentsW list) throws InterruptedException {
        WebView web = list.getView().findViewById(R.id.comment_webView);
        return AppHost.await("bridge", () -> shadowOf(web).getJavascriptInterface("news"));
    }

    /**
     * Opens the article page with an article that carries only its id, then runs the app for a
     * second so the page's loads can settle.
     */
    private static ActivityArticleContent openArticle(long id) throws InterruptedException {
        NewsArticle article = new NewsArticle();
        article.setArticle_id(id);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityArticleContent.class);
        open.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
        ActivityArticleContent page = Robolectric.buildActivity(ActivityArticleContent.class, open).setup().get();
        LoggedInUserJobsTest.run(Duration.ofSeconds(1));
        return page;
    }

    /** Opens the comment input from the article's bottom bar, types text and sends it. */
    private static void send(ActivityArticleContent page, String text) throws InterruptedException {
        // the send button takes one tap a second
        Thread.sleep(1000);
        page.getBinding().bottomLayout.commentReplyLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        // Fails at once if the tap opened no comment input, before any text is typed.
        assertTrue(input instanceof DialogCommentInput && input.isShowing());
        ((EditText) input.findViewById(R.id.et_sendmessage)).setText(text);
        input.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The news tab's 热评 column, once it lists the server's hot comments. */
    private static FragmentTopHotComments hotComments() throws InterruptedException {
        // Clicks the tab strip entry titled 热评, then searches the news fragments' children for the
        // hot-comments fragment whose adapter holds data.
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.news_PagerSlidingTabStrip)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if ("热评".equals(((TextView) strip.getChildAt(i)).getText().toString())) strip.getChildAt(i).performClick();
        }
        return AppHost.await("hot comments", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof FragmentMainNews)) continue;
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof FragmentTopHotComments && ((FragmentTopHotComments) page).mAdapter != null
                            && !((FragmentTopHotComments) page).mAdapter.getData().isEmpty()) return (FragmentTopHotComments) page;
                }
            }
            return null;
        });
    }

    /**
     * Returns the adapter position of the first row whose content equals the text exactly, and
     * fails the test if no row does.
     */
    private static int row(FragmentTopHotComments hot, String content) {
        List<NewComment> rows = hot.mAdapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (content.equals(rows.get(i).getContent())) return i;
        }
        throw new AssertionError("no row " + content);
    }

    /** The row at position, scrolled into view. */
    private static View rowView(FragmentTopHotComments hot, int row) {
        RecyclerView list = hot.getView().findViewById(R.id.recyclerView);
        // Scrolling comes first because a RecyclerView has views only for positions on screen, and
        // findViewByPosition returns null for the rest.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(row);
    }

    private static List<String> rowTexts(FragmentTopHotComments hot, int row) {
        return AppHost.visibleTexts(rowView(hot, row));
    }

    /**
     * The view is looked up by id inside the row scrolled into view, so the click lands on that
     * row's own control.
     */
    private static void tap(FragmentTopHotComments hot, int row, int id) {
        rowView(hot, row).findViewById(id).performClick();
    }
}
