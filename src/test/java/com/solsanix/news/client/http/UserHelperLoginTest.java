package com.solsanix.news.client.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lzy.okgo.OkGo;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.model.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

/**
 * Login by account and password through the app's own UserHelper, to the replacement server:
 * a wrong password is refused, the seed user gets an id and a token. A scan-code login that cannot
 * reach the server is reported as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHelperLoginTest {

    @Test
    public void wrongPasswordIsRefusedAndTheSeedUserLogsIn() throws Exception {
        Object[] refused = login("demo", "wrong");
        assertNotEquals(1, refused[0]);

        Object[] accepted = login("demo", "demo123");
        assertEquals(1, accepted[0]);
        UserInfo user = (UserInfo) accepted[1];
        assertTrue(user.getUser_id() > 0);
        assertFalse(user.getUser_token() == null || user.getUser_token().isEmpty());
    }

    @Test
    public void aScanCodeLoginWithTheNetworkDownIsReportedAsFailed() throws Exception {
        String[] failed = new String[1];
        offline(() -> {
            new UserHelper().userSaoMa("checkkey", "pc-login-key", new UserHelper.PostFeedMsg() {
                @Override
                public void onSuccess(int code, String msg) {
                }

                @Override
                public void onFailure(String errorMsg) {
                    failed[0] = errorMsg;
                }
            });
            return AppHost.await("the scan-code answer", () -> failed[0]);
        });
        assertEquals("网络异常", failed[0]);
    }

    /** Runs steps as on a phone whose network is down: each new connection is refused. */
    public static <T> T offline(Callable<T> steps) throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(closedPort));
        try {
            return steps.call();
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    /** Logs in through the app's UserHelper; answer[0] is the status, answer[1] the user. */
    public static Object[] login(String account, String password) throws InterruptedException {
        UserInfo user = new UserInfo();
        user.setUser_account(account);
        user.setUser_Pwd(password);
        Object[] answer = new Object[2];
        new UserHelper().getUserInfo(0, user, "", new UserHelper.GetUserInfo() {
            @Override
            public boolean onSuccess(int status, UserInfo userInfo, String msg) {
                answer[0] = status;
                answer[1] = userInfo;
                return true;
            }

            @Override
            public void onFailure() {
                answer[0] = -1;
            }
        });
        AppHost.await("login", () -> answer[0]);
        return answer;
    }
}
