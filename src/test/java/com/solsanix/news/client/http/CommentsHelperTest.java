package com.solsanix.news.client.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.user.LoggedInUserJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.FormBody;

/**
 * A comment posted through the app's CommentsHelper to the replacement server is refused while
 * nobody is logged in, and after the seed user logs in it shows in the article's comment list
 * read back the way the comment list fragment reads it. A weixin user's comment carries the second
 * part of the user's two-part id.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsHelperTest {

    @After
    public void logOut() {
        UserInfoDBHelper.logout2();
    }

    @Test
    public void postedCommentIsReadBackAfterLogin() throws Exception {
        Object[] refused = post("没登录的评论");
        assertNotEquals(1, refused[0]);
        assertNull(refused[1]);

        LoggedInUserJobsTest.login("demo", "demo123");

        Object[] posted = post("评论能读回来");
        assertEquals(1, posted[0]);

        List<String> texts = comments(1001);
        assertTrue(texts.toString(), texts.contains("评论能读回来"));
        assertTrue(texts.toString(), texts.contains("期待实测。"));
        assertEquals(texts.indexOf("评论能读回来"), texts.lastIndexOf("评论能读回来"));
    }

    @Test
    public void aWeixinUsersCommentSendsTheSecondPartOfTheId() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        UserInfo user = UserInfoDBHelper.getUser();
        user.setUser_Platform_Name("weixin");
        user.setUser_UUID("openid|unionid");
        UserInfoDBHelper.saveLoginUser(user);
        // one request at a time, held by one that is never answered, keeps the comment queued unsent
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        AppHost.await("answers", () -> dispatcher.runningCallsCount() == 0 ? true : null);
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        dispatcher.setMaxRequests(1);
        try {
            OkGo.<String>get("http://127.0.0.1:" + silent.getLocalPort() + "/").execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                }
            });
            new CommentsHelper().postComments(1001, 0, "微信用户的评论", null);
            FormBody form = (FormBody) dispatcher.queuedCalls().get(0).request().body();
            String uuid = null;
            for (int i = 0; i < form.size(); i++) {
                if (form.name(i).equals("uuid")) uuid = form.value(i);
            }
            assertEquals("unionid", uuid);
        } finally {
            dispatcher.cancelAll();
            dispatcher.setMaxRequests(64);
            silent.close();
        }
    }

    /** The texts of an article's newest comments, read the way the comment list reads them. */
    public static List<String> comments(long articleId) throws InterruptedException {
        Object[] read = new Object[1];
        List<String> texts = new ArrayList<>();
        new CommentsHelper().getComment(articleId, 0, new CommentsHelper.GetComments() {
            @Override
            public void onSuccess(int code, List<NewComment> newsComments) {
                for (NewComment c : newsComments) {
                    texts.add(c.getContent());
                }
                read[0] = code;
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                read[0] = code;
            }
        });
        AppHost.await("comments", () -> read[0]);
        assertEquals(200, read[0]);
        return texts;
    }

    /** Posts a comment on article 1001 through CommentsHelper; answer[0] is the code, answer[1] the comment. */
    public static Object[] post(String text) throws InterruptedException {
        Object[] answer = new Object[2];
        new CommentsHelper().postComments(1001, 0, text, new CommentsHelper.PostNewsCommentsContent() {
            @Override
            public void onSuccess(int code, String msg, NewComment comment) {
                answer[1] = comment;
                answer[0] = code;
            }

            @Override
            public void onFailure(int code) {
                answer[0] = code;
            }
        });
        AppHost.await("post", () -> answer[0]);
        return answer;
    }
}
