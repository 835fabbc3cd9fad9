/*
 * Drives the login screens with Robolectric, reading each verification code back from the
 * replacement server through AppHost.smsCode. Tests move between screens with next, which waits
 * for the started intent and launches it, and type codes with type; wrong turns a sent code into a
 * different one by shifting its first digit. Toasts are read through LoggedInUserJobsTest, and
 * each test logs out afterwards.
 */
package com.solsanix.news.client.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jyn.vcview.VerificationCodeView;
import com.solsanix.news.client.PopupKindsTest;
import com.solsanix.news.client.R;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.login.register.ActivityOtherUserRegisterVerifyCode;
import com.solsanix.news.client.login.register.ActivityUserRegister;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.user.LoggedInUserJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the login screen, with phone numbers of our own and the codes the replacement server logs:
 * a new account registers and logs in with its password; a wrong code is refused; an appeal sends
 * its code to the new contact and is taken once the code checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobsTest {

    @After
    public void logOut() {
        UserInfoDBHelper.logout2();
    }

    @Test
    public void newAccountRegistersAndLogsInWithItsPassword() throws Exception {
        String phone = "13900001801";
        ActivityOtherUserRegisterVerifyCode code = askCode(phone);

        // The code is read back from the server for this phone, so the test never has to guess it.
        type(code.getBinding().userVerifyCode, AppHost.smsCode(phone));
        ActivityUserNewPsdSet password = next(code);
        password.getBinding().etPsdReset.setText("news2026ok");
        password.getBinding().etPsdResetSure.setText("news2026ok");
        password.getBinding().btSavePsd.performClick();
        ActivityUserInfoSet profile = next(password);
        profile.getBinding().tvRadomName.performClick();
        // The random-name button fills the name field from a server reply, so the field is polled
        // until non-empty and that text is kept to compare after login.
        String nickname = AppHost.await("a nickname from the server", () ->
                profile.getBinding().etUserName.length() > 0 ? profile.getBinding().etUserName.getText().toString() : null);
        profile.getBinding().rbUserSexWoman.performClick();
        profile.getBinding().btRegister.performClick();
        ActivityUserLogin again = next(profile);
        // The success toast is checked only after the login screen has started, when the register
        // request has answered.
        assertEquals("注册成功，快去登陆吧", LoggedInUserJobsTest.latestToast());

        again.getBinding().userLoginAccount.setText(phone);
        again.getBinding().userLoginPwd.setText("news2026ok");
        again.getBinding().cbPermittedLogin.performClick();
        again.getBinding().userLoginSubmit.performClick();
        // Login is confirmed through the local user store, whose saved user is then compared with
        // what was registered.
        AppHost.await("logged in", () -> UserInfoDBHelper.isLogined() ? true : null);
        assertEquals(nickname, UserInfoDBHelper.getUser().getUser_NickName());
        assertEquals(phone, UserInfoDBHelper.getUser().getUser_phone_number());
        assertEquals("a new account is not verified", 0, UserInfoDBHelper.getUser().getUpdateProfile());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        // the seed reader's phone: registering it binds the account that has it, once the code checks
        String phone = "13800000008";
        ActivityOtherUserRegisterVerifyCode code = askCode(phone);
        // The submit label is read before any code is typed, so it reflects how the screen treats
        // this already-used number from the start.
        assertEquals("绑定手机号并登录", code.getBinding().userLoginSubmit.getText().toString());

        String sent = AppHost.smsCode(phone);
        type(code.getBinding().userVerifyCode, wrong(sent));
        AppHost.await("refused", () -> "验证码错误".equals(LoggedInUserJobsTest.latestToast()) ? true : null);
        // getNextStartedActivity takes the intent off the queue, so null here means the wrong code
        // started no screen.
        assertNull(shadowOf(code).getNextStartedActivity());

        // type clears all boxes first, so the right code fully replaces the wrong one.
        type(code.getBinding().userVerifyCode, sent);
        assertTrue(next(code) instanceof ActivityUserLogin);
        assertEquals("注册和绑定成功了，快去登陆吧", LoggedInUserJobsTest.latestToast());
    }

    @Test
    public void appealSendsItsCodeAndIsTakenOnceTheCodeChecks() throws Exception {
        String phone = "13900001802";
        ActivityUserLogin login = Robolectric.buildActivity(ActivityUserLogin.class).setup().get();
        login.getBinding().btForgetPsd.performClick();
        // Idling lets the forgot-password choices appear before change_phone is looked up.
        idle();
        login.findViewById(R.id.change_phone).performClick();
        ActivityUserAppeal appeal = next(login);

        appeal.getBinding().rlType.performClick();
        idle();
        // Picks the second row of the appeal-type list, found as the first RecyclerView under the
        // content view.
        PopupKindsTest.firstOf(appeal.findViewById(android.R.id.content), RecyclerView.class)
                .findViewHolderForAdapterPosition(1).itemView.performClick();
        appeal.getBinding().etOldPhone.setText("13900001899");
        appeal.getBinding().tvNewsPhone.setText(phone);
        appeal.getBinding().btGetAppealCode.performClick();
        AppHost.await("code sent", () -> "验证码已发送".equals(LoggedInUserJobsTest.latestToast()) ? true : null);
        appeal.getBinding().etAccount.setText("old_reader");
        appeal.getBinding().etDevice.setText("旧手机");
        appeal.getBinding().rlTimeRange.performClick();
        idle();
        ((DatePicker) appeal.findViewById(R.id.date_picker)).updateDate(2026, 10, 20);
        idle();
        // DatePicker months start at zero, so month 10 passed above appears as 11 in the label.
        assertEquals("2026-11-20", appeal.getBinding().tvLastTime.getText().toString());
        appeal.getBinding().cbPermittedLogin.performClick();

        String sent = AppHost.smsCode(phone);
        // A wrong code first, which must leave the appeal open.
        appeal.getBinding().etNewPhoneCode.setText(wrong(sent));
        appeal.getBinding().btnSubmit.performClick();
        AppHost.await("refused", () -> "验证码错误".equals(LoggedInUserJobsTest.latestToast()) ? true : null);
        assertFalse(appeal.isFinishing());

        appeal.getBinding().etNewPhoneCode.setText(sent);
        appeal.getBinding().btnSubmit.performClick();
        ActivityUserAppealResult result = next(appeal);
        assertTrue(AppHost.visibleTexts(result.getWindow().getDecorView()).contains("申诉已提交，请耐心等待审核"));
    }

    /** From the login screen to its register screen: the phone, the agreement ticked, the code asked for; the code screen it opens. */
    private static ActivityOtherUserRegisterVerifyCode askCode(String phone) throws Exception {
        // A fresh login screen is built on each call; the agreement box is ticked by click before
        // asking, and the returned screen is whatever the register screen starts.
        ActivityUserLogin login = Robolectric.buildActivity(ActivityUserLogin.class).setup().get();
        login.getBinding().tvUserRegister.performClick();
        ActivityUserRegister register = next(login);
        register.getBinding().userLoginAccount.setText(phone);
        register.getBinding().cbPermittedLogin.performClick();
        register.getBinding().userBind.performClick();
        return next(register);
    }

    /** Clears the code boxes and types the code, digit by digit. */
    static void type(VerificationCodeView boxes, String code) {
        // Every box is emptied first, so a longer earlier code leaves no stray digit; the code
        // must not have more digits than there are boxes, since getChildAt gives null past the
        // last child.
        for (int i = boxes.getChildCount() - 1; i >= 0; i--) {
            ((EditText) boxes.getChildAt(i)).setText("");
        }
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** Another code than the one sent. */
    static String wrong(String code) {
        // Adds one to the first digit modulo 10 and keeps the rest: "482913" becomes "582913", and
        // a leading 9 wraps to 0, so for a code starting with a digit the result differs in its
        // first character.
        return (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
    }

    /** The screen that one starts next, once it has started one. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws InterruptedException {
        // The supplier gives null until the activity records a started intent; the intent is taken
        // off the queue, so each started screen is returned once.
        Intent intent = AppHost.await("the next screen after " + from.getClass().getSimpleName(),
                () -> shadowOf(from).getNextStartedActivity());
        return (T) AppHost.start(intent);
    }

    private static void idle() throws InterruptedException {
        // A half-second run through the shared helper gives popups and dialogs time to show before
        // they are looked up.
        LoggedInUserJobsTest.run(java.time.Duration.ofMillis(500));
    }

    @Test
    public void aRefusedCodeRequestLeavesTheButtonToAskAgain() throws Exception {
        LoggedInUserJobsTest.login("reader", "reader123");
        ActivityUserSafe safe = Robolectric.buildActivity(ActivityUserSafe.class).setup().get();
        safe.getBinding().userPwdLayout.performClick();
        ActivityOldUserPsdSet password = next(safe);

        // the screen takes an e-mail address, which the server sends no code to
        password.getBinding().etPhoneNumber.setText("reader@example.com");
        password.getBinding().btGetCode.performClick();
        AppHost.await("refused", () -> "手机号格式不正确".equals(LoggedInUserJobsTest.latestToast()) ? true : null);
        assertTrue("no countdown runs, so the button must stay usable", password.getBinding().btGetCode.isEnabled());

        // A valid phone then gets a code sent, which starts the countdown that disables the
        // button.
        password.getBinding().etPhoneNumber.setText("13800000008");
        password.getBinding().btGetCode.performClick();
        AppHost.await("code sent", () -> "验证码已发送".equals(LoggedInUserJobsTest.latestToast()) ? true : null);
        assertFalse(password.getBinding().btGetCode.isEnabled());
    }
}
