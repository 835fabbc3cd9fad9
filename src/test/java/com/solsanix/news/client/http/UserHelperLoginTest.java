package com.solsanix.news.client.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.model.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Login by account and password through the app's own UserHelper, to the replacement server:
 * a wrong password is refused, the seed user gets an id and a token.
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
