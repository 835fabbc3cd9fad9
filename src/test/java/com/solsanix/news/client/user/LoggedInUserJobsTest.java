package com.solsanix.news.client.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.lib.WheelView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.R;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.http.UserHelperLoginTest;
import com.solsanix.news.client.login.ActivityUserIcon;
import com.solsanix.news.client.login.ThirdPartyLoginTest;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.ActivityMyCollectNews;
import com.solsanix.news.client.news.ActivityMyHistoryNews;
import com.solsanix.news.client.news.fragment.FragmentMyCollect;
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.user.userinfoeditor.ActivityUnbindOhterLogin;
import com.solsanix.news.client.user.userinfoeditor.UnBindLoginCallback;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/**
 * What the seed user does once logged in, through the app's own screens against the replacement
 * server: an article collected on its page is listed in the favourites, and a nickname changed in
 * the profile editor comes back in the user centre, a birthday picked in the lunar calendar is saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoggedInUserJobsTest {

    @After
    public void logOut() {
        // the app keeps its preferences in a static instance, which outlives this test's application
        UserInfoDBHelper.logout2();
    }

    /** Opens article 1002, 轻薄本换新, as a tap on its row does. */
    private static ActivityArticleContent readArticle() {
        NewsArticle article = new NewsArticle();
        article.setArticle_id(1002);
        article.setTitle("轻薄本换新");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityArticleContent.class);
        open.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
        return Robolectric.buildActivity(ActivityArticleContent.class, open).setup().get();
    }

    @Test
    public void collectedArticleIsListedInTheFavourites() throws Exception {
        login("demo", "demo123");

        ActivityArticleContent page = readArticle();
        run(Duration.ofSeconds(1));
        page.getBinding().bottomLayout.contentCollectBtnLayout.performClick();
        AppHost.await("collected", () -> UserActionHelper.COLLECT_NEWS_HAD.equals(latestToast()) ? true : null);

        ActivityMyCollectNews favourites = Robolectric.buildActivity(ActivityMyCollectNews.class).setup().get();
        AppHost.await("the favourites list the article", () ->
                AppHost.visibleTexts(favourites.getWindow().getDecorView()).contains("轻薄本换新") ? true : null);
    }

    @Test
    public void editedNicknameComesBackInTheUserCentre() throws Exception {
        login("demo", "demo123");

        ActivityMyInfoEditor editor = Robolectric.buildActivity(ActivityMyInfoEditor.class).setup().get();
        Dialog dialog = renameDialog(editor);
        ((EditText) dialog.findViewById(R.id.new_real_name)).setText("爱科技的演示者");
        dialog.findViewById(R.id.bt_sure).performClick();
        AppHost.await("nickname sent", () -> "审核中".equals(editor.getBinding().changeNameState.getText().toString()) ? true : null);
        assertEquals("演示用户", UserInfoDBHelper.getUser().getUser_NickName());

        // the "me" tab of the main screen refreshes the user from the user centre
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.getBinding().container.getChildAt(4).performClick();
        AppHost.await("the user centre's nickname", () -> "爱科技的演示者".equals(UserInfoDBHelper.getUser().getUser_NickName()) ? true : null);
    }

    @Test
    public void birthdayPickedInTheLunarCalendarIsSaved() throws Exception {
        login("demo", "demo123");

        ActivityMyInfoEditor editor = Robolectric.buildActivity(ActivityMyInfoEditor.class).setup().get();
        AppHost.await("the seed's birthday", () -> editor.getBinding().userBirthday.getText().toString().startsWith("1990-05-03") ? true : null);
        // the picker opens on today; 农历 turns its wheels to lunar months, 完成 saves the date they show
        tap(editor.getBinding().changeBithdayLayout);
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(picker.findViewById(R.id.cb_lunar));
        WheelView month = picker.findViewById(R.id.month);
        assertTrue(month.getAdapter().getItem(month.getCurrentItem()).toString().matches("闰?[正二三四五六七八九十冬腊]月"));
        tap(picker.findViewById(R.id.tv_finish));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        AppHost.await("birthday saved", () -> today.equals(UserInfoDBHelper.getUser().getUser_birthday()) ? true : null);
        assertTrue(editor.getBinding().userBirthday.getText().toString().startsWith(today));
    }

    /** A finger's tap at the middle of view, as the screen shows it: lands on whatever view is there. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the app's UserHelper and stores the user as the login screen does. */
    public static void login(String account, String password) throws InterruptedException {
        Object[] login = UserHelperLoginTest.login(account, password);
        assertEquals(1, login[0]);
        // what the login screen does with the user it gets back
        UserInfoDBHelper.saveLoginUser1((UserInfo) login[1]);
    }

    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ThirdPartyLoginTest.text(toast);
    }

    public static void run(Duration time) throws InterruptedException {
        long end = System.nanoTime() + time.toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void historyListsTheReadArticleAndEndsAtItsLastPage() throws Exception {
        login("demo", "demo123");

        readArticle();
        run(Duration.ofSeconds(1));

        // the list is short, so its footer asks for the next page at once; the server answers an empty one
        ActivityMyHistoryNews history = Robolectric.buildActivity(ActivityMyHistoryNews.class).setup().get();
        AppHost.await("the history lists the article", () ->
                AppHost.visibleTexts(history.getWindow().getDecorView()).contains("轻薄本换新") ? true : null);
        AppHost.await("the end of the history", () -> "已经到底啦".equals(latestToast()) ? true : null);
    }

    @Test
    public void leavingTheHistoryLetsAnotherScreensRequestAnswer() throws Exception {
        login("demo", "demo123");
        ActivityController<ActivityMyHistoryNews> history = Robolectric.buildActivity(ActivityMyHistoryNews.class).setup();
        run(Duration.ofSeconds(1));
        UserTabJobsTest.anotherScreensRequestAnswersAfter(() -> history.pause().stop().destroy());
    }

    @Test
    public void favouritesOfAUserWithNoneShowTheEmptyView() throws Exception {
        login("newbie", "newbie123");

        ActivityMyCollectNews favourites = Robolectric.buildActivity(ActivityMyCollectNews.class).setup().get();
        AppHost.await("the empty favourites", () -> {
            for (Fragment page : favourites.getSupportFragmentManager().getFragments()) {
                if (page instanceof FragmentMyCollect && page.getView() != null
                        && page.getView().findViewById(R.id.layout_myprogress).getVisibility() == View.GONE
                        && page.getView().findViewById(R.id.emptyView).getVisibility() == View.VISIBLE) return true;
            }
            return null;
        });
    }

    @Test
    public void aCroppedAvatarIsHandedBackWhenItsScreenCloses() throws Exception {
        login("demo", "demo123");

        ActivityUserIcon icon = Robolectric.buildActivity(ActivityUserIcon.class).setup().get();
        File cropped = new File(icon.getCacheDir(), "cropped_avatar.jpg");
        Files.write(cropped.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // what UCrop hands back once the picked photo is cropped
        Intent crop = new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped));
        shadowOf(icon).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, crop);
        icon.onBackPressed();

        // the user's own page opened it for result 1 and shows the file in "result"
        assertEquals(1, shadowOf(icon).getResultCode());
        assertEquals(cropped.getAbsolutePath(), shadowOf(icon).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aNicknameUnderReviewIsNotOfferedForChangeAgain() throws Exception {
        login("demo", "demo123");

        ActivityMyInfoEditor editor = Robolectric.buildActivity(ActivityMyInfoEditor.class).setup().get();
        Dialog dialog = renameDialog(editor);
        // sent as the dialog offers it, the nickname as it is
        dialog.findViewById(R.id.bt_sure).performClick();
        AppHost.await("nickname sent", () -> "审核中".equals(editor.getBinding().changeNameState.getText().toString()) ? true : null);

        editor.getBinding().changeName.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals("正在审核中，请等通过审核后操作", latestToast());
    }

    @Test
    public void aSuccessfulUnbindIsShownAndClosesTheUnbindScreen() throws Exception {
        login("demo", "demo123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityUnbindOhterLogin.class).putExtra("typeid", "1");
        ActivityUnbindOhterLogin unbind = Robolectric.buildActivity(ActivityUnbindOhterLogin.class, open).setup().get();
        new UnBindLoginCallback(unbind).onSuccess(Response.success("{\"code\":1,\"msg\":\"解绑成功\"}", null, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("解绑成功", latestToast());
        assertTrue(unbind.isFinishing());
    }

    /**
     * Opens the editor's rename dialog: the editor asks the server how many free changes are left
     * first, once from onCreate and once from onResume, and the later answer would overwrite the
     * rename's review state, so both are waited for.
     */
    private static Dialog renameDialog(ActivityMyInfoEditor editor) throws InterruptedException {
        AppHost.await("changes left", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            boolean answered = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
            return answered && editor.getChangeNameNum() != 0 ? true : null;
        });
        editor.getBinding().changeName.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }
}
