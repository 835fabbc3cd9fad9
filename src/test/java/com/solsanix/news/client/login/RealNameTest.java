/*
 * Walks the real-name screens as the seed reader, starting and ending on account safety, whose
 * status label is read through safetyScreen once the server fills it. Screens are chained with
 * LoginJobsTest.next and wrong codes made with LoginJobsTest.wrong, and each test logs out when
 * done. The upload test calls UserHelper directly inside UserHelperLoginTest.offline, which routes
 * connections to a loopback port nothing listens on.
 */
package com.solsanix.news.client.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import com.luck.picture.lib.utils.DoubleUtils;
import com.solsanix.news.client.R;
import com.solsanix.news.client.contributions.ContributionJobsTest;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.http.UserHelperLoginTest;
import com.solsanix.news.client.login.verify.ActivityClearUserVerify;
import com.solsanix.news.client.login.verify.ActivityUserBankCardVerify;
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify;
import com.solsanix.news.client.login.verify.ActivityUserVerify;
import com.solsanix.news.client.login.verify.ActivityUserVerifyCard;
import com.solsanix.news.client.login.verify.ActivityUserVerifyMain;
import com.solsanix.news.client.login.verify.ActivityVerifyCompeteShow;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.user.LoggedInUserJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/**
 * Real-name verification from the account safety screen, for the seed reader (not verified): the
 * forms submit and show the server's answer for what is typed, the completed screen shows the
 * stored details, and clearing them takes the SMS code sent to the account's phone. An ID card
 * upload that cannot reach the server is reported as failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RealNameTest {

    /**
     * An ID number used in both forms; the details screen shows it masked to its first three and
     * last four characters.
     */
    private static final String ID = "310104199208154020";

    @After
    public void logOut() {
        UserInfoDBHelper.logout2();
    }

    @Test
    public void bankCardVerificationIsShownAndOnlyTheRightCodeClearsIt() throws Exception {
        LoggedInUserJobsTest.login("reader", "reader123");
        // The safety screen must show the not-verified label before verification starts; the same
        // check at the end shows clearing undid it.
        ActivityUserSafe safe = safetyScreen("去实名");
        safe.getBinding().userVerifyLayout.performClick();

        // the face form asks for the camera before its check (the phone has the storage it also reads)
        ActivityUserFaceCardInfoVerify face = LoginJobsTest.next(safe);
        face.getBinding().etName.setText("李读者");
        face.getBinding().etCardNumber.setText(ID);
        face.getBinding().btSubmit.performClick();
        // The last requested permission is recorded by the shadow, so it is polled until the form
        // has asked.
        AppHost.await("the permission request", () -> shadowOf(face).getLastRequestedPermission());
        assertTrue(Arrays.asList(shadowOf(face).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        // Without granting the camera, the other-way link leads on to the choice of verification
        // methods.
        face.getBinding().tvOtherWay.performClick();

        ActivityUserVerifyMain ways = LoginJobsTest.next(face);
        ways.getBinding().bankCardLayout.performClick();
        // The agreement box is ticked after choosing the bank card method and before submitting.
        ways.getBinding().cbPermittedLogin.performClick();
        ways.getBinding().btSubmit.performClick();
        ActivityUserBankCardVerify bank = LoginJobsTest.next(ways);
        bank.getBinding().etName.setText("李读者");
        bank.getBinding().etCardNumber.setText(ID);
        bank.getBinding().etPhoneNumber.setText("13800000008");
        bank.getBinding().etBankNo.setText("6222020000000002");
        bank.getBinding().btSubmit.performClick();
        AppHost.await("a card number that fails its check digit", () -> "银行卡号不正确".equals(LoggedInUserJobsTest.latestToast()) ? true : null);
        // The second number differs from the first only in its last digit.
        bank.getBinding().etBankNo.setText("6222020000000007");
        bank.getBinding().btSubmit.performClick();
        AppHost.await("verified", () -> "实名认证成功".equals(LoggedInUserJobsTest.latestToast()) ? true : null);
        // A successful verification closes the bank form.
        assertTrue(bank.isFinishing());

        ActivityUserSafe verified = safetyScreen("已实名");
        verified.getBinding().userVerifyLayout.performClick();
        ActivityVerifyCompeteShow shown = LoginJobsTest.next(verified);
        // The name comes from the server with its last character starred, so the three-character
        // name shows as its first two and an asterisk; hence the wait.
        AppHost.await("the stored name", () -> "李读*".equals(shown.getBinding().userTrueName.getText().toString()) ? true : null);
        // Eighteen characters: the first three, eleven asterisks, the last four.
        assertEquals("310***********4020", shown.getBinding().userIdCard.getText().toString());

        shown.getBinding().clearVerifyInfo.performClick();
        ActivityClearUserVerify clear = LoginJobsTest.next(shown);
        clear.getBinding().etPhoneNumber.setText("13800000008");
        clear.getBinding().btGetCode.performClick();
        AppHost.await("code sent", () -> "验证码已发送".equals(LoggedInUserJobsTest.latestToast()) ? true : null);
        String sent = AppHost.smsCode("13800000008");
        clear.getBinding().etVerifyCode.setText(LoginJobsTest.wrong(sent));
        clear.getBinding().btSavePsd.performClick();
        // A wrong code gives no awaited toast here, so the test runs two seconds and then checks
        // that the screen is still open and the status unchanged.
        LoggedInUserJobsTest.run(Duration.ofSeconds(2));
        assertFalse(clear.isFinishing());
        safetyScreen("已实名");

        clear.getBinding().etVerifyCode.setText(sent);
        clear.getBinding().btSavePsd.performClick();
        AppHost.await("cleared", () -> "已清除实名".equals(LoggedInUserJobsTest.latestToast()) ? true : null);
        // A fresh safety screen shows the not-verified label again once clearing succeeded.
        safetyScreen("去实名");
    }

    @Test
    public void idCardSidesPickedFromTheAlbumGoOnToTheForm() throws Exception {
        LoggedInUserJobsTest.login("reader", "reader123");
        ActivityUserSafe safe = safetyScreen("去实名");
        safe.getBinding().userVerifyLayout.performClick();
        ActivityUserFaceCardInfoVerify face = LoginJobsTest.next(safe);
        face.getBinding().tvOtherWay.performClick();
        ActivityUserVerifyMain ways = LoginJobsTest.next(face);
        // the phone already lets the app use its camera and read its photos
        shadowOf(ways.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // This time the ID card method is picked on the same choice screen.
        ways.getBinding().idCardLayout.performClick();
        ways.getBinding().cbPermittedLogin.performClick();
        ways.getBinding().btSubmit.performClick();
        ActivityUserVerifyCard card = LoginJobsTest.next(ways);

        pickFromAlbum(card, card.getBinding().cardFore);
        // Each path is empty until its pick completes, so each side is awaited before the next
        // tap.
        AppHost.await("the front", () -> card.getForePath().isEmpty() ? null : true);
        pickFromAlbum(card, card.getBinding().cardBg);
        AppHost.await("the back", () -> card.getBgPath().isEmpty() ? null : true);
        card.getBinding().userLicence.performClick();
        // Both sides picked and the licence box ticked leave submit enabled.
        assertTrue(card.getBinding().btSubmit.isEnabled());
        card.getBinding().btSubmit.performClick();
        ActivityUserVerify form = LoginJobsTest.next(card);
        // The chosen photo paths travel to the form in the fore_path and bg_path extras.
        assertEquals(card.getForePath(), form.getIntent().getStringExtra("fore_path"));
        assertEquals(card.getBgPath(), form.getIntent().getStringExtra("bg_path"));
    }

    @Test
    public void anIdCardUploadWithTheNetworkDownIsReportedAsFailed() throws Exception {
        LoggedInUserJobsTest.login("reader", "reader123");
        // Empty temporary files are enough, since no connection gets through.
        File fore = File.createTempFile("fore", ".jpg");
        File back = File.createTempFile("back", ".jpg");
        boolean[] failed = new boolean[1];
        UserHelperLoginTest.offline(() -> {
            new UserHelper().postUseVerifyInfo(fore, back, "李读者", ID, "13800000008", new UserHelper.GetStausM() {
                @Override
                public void onSuccess(int code, String status) {
                }

                @Override
                public void onFailure() {
                    failed[0] = true;
                }
            });
            // Only onFailure sets the flag; a success callback leaves it false and the wait keeps
            // going.
            return AppHost.await("the upload's answer", () -> failed[0] ? true : null);
        });
    }

    /** Taps a side of the card, takes "从相册选取" and picks one of the gallery's photos. */
    private static void pickFromAlbum(ActivityUserVerifyCard card, View side) throws Exception {
        // the gallery's double tap guard, as if its last tap were 600 ms ago
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // The field is static, hence the null target, and it is rewound before each side's tap so
        // the second tap right after the first is not dropped.
        lastTap.setLong(null, SystemClock.elapsedRealtime() - 600);
        side.performClick();
        // Idling shows the choice dialog whose list is then read.
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(null, 1, 1);
        // The gallery pick itself is shared with the contribution tests.
        ContributionJobsTest.pickFromAlbum(card);
    }

    /** The account safety screen, once it shows the real-name state the server gives. */
    private static ActivityUserSafe safetyScreen(String state) throws InterruptedException {
        ActivityUserSafe safe = Robolectric.buildActivity(ActivityUserSafe.class).setup().get();
        // The label starts empty and is filled from the server, so the exact text is compared only
        // once it has some.
        AppHost.await("the real-name state", () -> safe.getBinding().userVerifyStatus.getText().length() > 0 ? true : null);
        assertEquals(state, safe.getBinding().userVerifyStatus.getText().toString());
        return safe;
    }
}
