package com.solsanix.news.client.about;

import static com.solsanix.news.client.coins.CoinsJobsTest.follow;
import static com.solsanix.news.client.coins.CoinsJobsTest.fromUserTab;
import static com.solsanix.news.client.user.LoggedInUserJobsTest.latestToast;
import static com.solsanix.news.client.user.LoggedInUserJobsTest.run;
import static com.solsanix.news.client.ReadingScreensTest.seed;
import static com.solsanix.news.client.user.UserTabJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.utils.DoubleUtils;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.ActivityWebView;
import com.solsanix.news.client.R;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.login.ActivityUserLogout;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.user.LoggedInUserJobsTest;
import com.solsanix.news.client.user.inform.ActivityWeFeedbackChat;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.update_app.UpdateDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collection;
import java.util.List;

/**
 * The settings screen and the screens it leads to, opened from the user tab as a user does,
 * against the replacement server: night mode kept over a restart, the version check, the about
 * rows, the phone info, the net check and feedback with a picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsJobsTest {

    @After
    public void logOut() throws Exception {
        // the night mode that a test switches on is the JVM's: the next test starts as a new process
        newProcess();
        UserInfoDBHelper.logout2();
    }

    @Test
    public void nightModeSwitchedOnStaysOnAfterARestartAndTheAppShowsDark() throws Exception {
        newProcess();
        ActivityController<ActivityMain> mainScreen = Robolectric.buildActivity(ActivityMain.class).setup();
        mainScreen.get().getBinding().container.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        mainScreen.get().findViewById(R.id.user_my_setting).performClick();
        ActivitySetting settings = follow(mainScreen.get(), ActivitySetting.class);
        // the main screen under the settings is stopped, and is recreated in night mode with them
        mainScreen.pause().stop();
        tapPreference(settings, SettingDBHelper.KEY_IS_NIGHT_THEME);
        assertTrue(SettingDBHelper.getIsNightTheme());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, mainScreen.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        // a restart: the app and its launcher start in a new process
        newProcess();
        RuntimeEnvironment.getApplication().onCreate();
        Activity main = AppHost.launch(Duration.ofSeconds(6));
        assertEquals(ActivityMain.class, main.getClass());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        int background = ((ColorDrawable) main.getWindow().getDecorView().getBackground()).getColor();
        assertEquals(main.getColor(R.color.window_background_night), background);
    }

    @Test
    public void versionCheckOffersTheServersNewerVersionAndDownloadsIt() throws Exception {
        JsonObject version = seed().getAsJsonObject("version");
        UpdateDialogFragment dialog = updateDialog();
        View view = dialog.requireView();
        AppHost.await("the new version", () -> ("V" + version.get("new_version").getAsString())
                .equals(((TextView) view.findViewById(R.id.tv_version)).getText().toString()) ? true : null);

        view.findViewById(R.id.btn_ok).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.mNumberProgressBar).getVisibility());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) dialog.requireActivity().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // the host downloads nothing: the request for the server's package is as far as it goes
        assertEquals(version.get("apk_file_url").getAsString(), shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void aFailedUpdateDownloadIsReportedAndCanBeStartedAgain() throws Exception {
        UpdateDialogFragment dialog = updateDialog();
        View download = dialog.requireView().findViewById(R.id.btn_ok);
        download.performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) dialog.requireActivity().getSystemService(Context.DOWNLOAD_SERVICE));

        // the download fails; the dialog's poll of the download manager finds it
        shadowOf(downloads.getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
        run(Duration.ofSeconds(1));
        assertEquals("下载失败", latestToast());
        download.performClick();
        assertEquals(2, downloads.getRequestCount());
    }

    @Test
    public void eachAboutRowOpensItsPage() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivitySetting settings = fromUserTab(R.id.user_my_setting, ActivitySetting.class);
        tapPreference(settings, SettingDBHelper.KEY_ABOUT);
        ActivityAbout about = follow(settings, ActivityAbout.class);
        assertTrue(AppHost.visibleTexts(about.getWindow().getDecorView()).contains("Version1.0"));

        String[][] pages = {{"自我介绍", "/about/mintroduction.html"}, {"加入我们", "/about/mjoinus.html"},
                {"证照信息", "/about/license.html"}, {"用户协议", "/about/userlicence.html"}, {"隐私政策", "/about/private.html"}};
        JsonObject texts = seed().getAsJsonObject("pages");
        for (String[] page : pages) {
            tap(about, page[0]);
            ActivityWebView web = follow(about, ActivityWebView.class);
            assertTrue(AppHost.visibleTexts(web.getWindow().getDecorView()).contains(page[0]));
            String url = shadowOf(web.getBinding().webView).getLastLoadedUrl();
            assertTrue(url, url.endsWith(page[1]));
            // what the server answers for the page the web view loads
            assertTrue(fetch(url).contains(texts.get(page[1]).getAsString()));
        }
        tap(about, "商务合作");
        assertTrue(AppHost.visibleTexts(follow(about, ActivityBusinessContact.class).getWindow().getDecorView()).contains("商务合作"));
        tap(about, "我要评分");
        assertEquals("market://details?id=com.solsanix.news.client", shadowOf(about).getNextStartedActivity().getDataString());
        tap(about, "注销账户");
        follow(about, ActivityUserLogout.class);
    }

    @Test
    public void phoneInfoShowsTheServersModelAndChip() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivitySetting settings = fromUserTab(R.id.user_my_setting, ActivitySetting.class);
        View userRow = listOf(settings).getChildAt(0);
        // the host's phone is none that the server's table knows: it answers the model as posted
        String posted = DeviceInfoUtils.getBrand() + " " + DeviceInfoUtils.getPhoneModel();
        AppHost.await("the settings row's model", () ->
                posted.equals(((TextView) userRow.findViewById(R.id.user_model)).getText().toString()) ? true : null);

        userRow.findViewById(R.id.user_device_layout).performClick();
        ActivityUserPhone phone = follow(settings, ActivityUserPhone.class);
        String model = android.os.Build.BRAND + " " + android.os.Build.MODEL;
        AppHost.await("the server's model", () -> model.equals(phone.getBinding().tvPhoneName.getText().toString()) ? true : null);
        assertTrue(phone.getBinding().userModelCpu.getText().length() > 0);
    }

    @Test
    public void netCheckReportsTheConnectionAndReachesTheAppsHost() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityFeedback feedback = fromUserTab(R.id.user_feedback_layout, ActivityFeedback.class);
        feedback.getBinding().netCheck.performClick();
        ActivityNetCheck check = follow(feedback, ActivityNetCheck.class);
        TextView info = check.getBinding().appNetInfo;
        AppHost.await("the trace", () -> info.getText().toString().contains("TCP 连接 443：成功") ? true : null);
        String text = info.getText().toString();
        assertTrue(text, text.startsWith("网络状态移动网络"));
        assertTrue(text, text.contains("应用：新闻通 1.0"));
        assertTrue(text, text.contains("DNS 解析：127.0.0.1"));
    }

    @Test
    public void twoFeedbacksWithAPictureAreSentAndListed() throws Exception {
        newProcess();
        LoggedInUserJobsTest.login("demo", "demo123");
        sendFeedback("夜间模式下图片太亮了", "13800000007");
        sendFeedback("希望增加字体大小的预览", "13800000007");

        ActivityWeFeedbackChat chat = Robolectric.buildActivity(ActivityWeFeedbackChat.class).setup().get();
        AppHost.await("both feedbacks", () -> AppHost.visibleTexts(chat.getWindow().getDecorView())
                .containsAll(List.of("夜间模式下图片太亮了", "希望增加字体大小的预览")) ? true : null);
    }

    /**
     * What a new process starts with, where the tests before this one in the JVM left theirs:
     * AppCompat holds no screens (a night mode change recreates those in its static list), the
     * default night mode, no update dialog up, and the gallery's last tap (its double tap guard
     * ignores a tap within 600 ms of it on the clock, which starts again with each test) at 0.
     */
    private static void newProcess() throws Exception {
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        UpdateDialogFragment.isShow = false;
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
    }

    /** From the user tab's feedback row: types the problem and phone, picks a picture from the gallery, sends. */
    private static void sendFeedback(String text, String phone) throws Exception {
        ActivityFeedback feedback = fromUserTab(R.id.user_feedback_layout, ActivityFeedback.class);
        feedback.getBinding().mEditTextFeedback.setText(text);
        feedback.getBinding().mEditTextPhone.setText(phone);
        RecyclerView pictures = feedback.getBinding().recyclerView;
        pictures.getChildAt(0).performClick();
        // the first time the app asks for the photos, and the user allows it
        ShadowActivity.PermissionsRequest asked = shadowOf(feedback).getLastRequestedPermission();
        if (asked != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            feedback.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }

        // the system's permission dialog, when it was asked for, is the first screen started
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        if (pick.getComponent() == null) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", pick.getAction());
            pick = shadowOf(feedback).getNextStartedActivity();
        }
        assertEquals(PictureSelectorSupporterActivity.class.getName(), pick.getComponent().getClassName());
        FragmentActivity gallery = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, pick).setup().get();
        RecyclerView photos = gallery.findViewById(R.id.recycler);
        AppHost.await("the gallery's photos", () -> photos.getChildCount() > 0 ? true : null);
        // the gallery's first photo (after the camera's tile)
        View photo = AppHost.await("a photo", () -> {
            for (int i = 0; i < photos.getChildCount(); i++) {
                if (photos.getChildAt(i).findViewById(R.id.btnCheck) != null) {
                    return photos.getChildAt(i);
                }
            }
            return null;
        });
        photo.findViewById(R.id.btnCheck).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        gallery.findViewById(R.id.ps_complete_select).performClick();
        // the picture's tile before the add tile
        AppHost.await("the picked picture", () -> pictures.getAdapter().getItemCount() == 2 ? true : null);

        feedback.getBinding().mTextViewSend.performClick();
        AppHost.await("sent", () -> feedback.isFinishing() ? true : null);
        assertEquals("反馈成功", latestToast());
    }

    private static ListView listOf(ActivitySetting settings) throws InterruptedException {
        run(Duration.ofMillis(500));
        return ((FragmentSetting) settings.getSupportFragmentManager().findFragmentByTag("FragmentSetting")).getListView();
    }

    /** Settings' version check on a phone that has let the app manage its files before: the update dialog. */
    private static UpdateDialogFragment updateDialog() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ActivitySetting settings = fromUserTab(R.id.user_my_setting, ActivitySetting.class);
        tapPreference(settings, SettingDBHelper.KEY_CHECK_UPDATE);
        return AppHost.await("the update dialog", () ->
                (UpdateDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    /** Taps the settings row of the preference under key. */
    private static void tapPreference(ActivitySetting settings, String key) throws InterruptedException {
        ListView list = listOf(settings);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
                run(Duration.ofSeconds(1));
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    private static String fetch(String url) throws Exception {
        try (java.io.InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void anInterruptedPhotoPermissionRequestOpensNoGallery() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityFeedback feedback = fromUserTab(R.id.user_feedback_layout, ActivityFeedback.class);
        feedback.getBinding().recyclerView.getChildAt(0).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(feedback).getLastRequestedPermission();
        // the system cancels the request and hands back no results
        feedback.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        run(Duration.ofMillis(500));
        assertEquals("请您打开必要权限", latestToast());
        // only the system's permission dialog was started, no gallery
        for (Intent started; (started = shadowOf(feedback).getNextStartedActivity()) != null; ) {
            assertEquals(null, started.getComponent());
        }
    }

}
