/*
 * Drives the app's contribution flows under Robolectric. Each test logs in the seed user, reaches
 * a screen through the CoinsJobsTest helpers and acts on its views directly. It then polls with
 * AppHost.await until callbacks from background requests have run on the main looper. The helpers
 * play the user's part in the tag dialog, the source chooser, the gallery, the photo album and the
 * editor's web page. listed and rows read the contributions list straight from its adapter's data.
 */
package com.solsanix.news.client.contributions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsanix.news.client.R;
import com.solsanix.news.client.coins.ActivityCoinsMain;
import com.solsanix.news.client.coins.CoinsJobsTest;
import com.solsanix.news.client.contributions.activity.ActivityArticleContentPic;
import com.solsanix.news.client.contributions.activity.ActivityMyContributeArticle;
import com.solsanix.news.client.contributions.activity.ActivityNewArticlePic;
import com.solsanix.news.client.contributions.activity.ActivityNewArticleReview;
import com.solsanix.news.client.contributions.fragment.FragmentTagDialog;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.login.ThirdPartyLoginTest;
import com.solsanix.news.client.model.bean.MyNewArticle;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.ActivityGalleryPicture;
import com.solsanix.news.client.news.ActivityMyArticle;
import com.solsanix.news.client.user.LoggedInUserJobsTest;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Contributions, as the seed user makes them from the coins screen against the replacement
 * server: a review with a tag and a cover from the gallery, a picture post, both listed in my
 * contributions; and the approved ones of the seed open their own pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContributionJobsTest {

    /**
     * Runs after every test, pass or fail, so the login each test makes does not carry over into
     * the next one.
     */
    @After
    public void logOut() {
        UserInfoDBHelper.logout2();
    }

    @Test
    public void reviewWithATagAndAGalleryCoverIsListedInMyContributions() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        // fromUserTab opens the coins screen from the user tab. follow then builds whichever
        // activity the tapped entry started and checks that it is of the given type.
        ActivityCoinsMain coins = CoinsJobsTest.fromUserTab(R.id.user_my_coins, ActivityCoinsMain.class);
        coins.getBinding().layoutWriteExprenice.performClick();
        ActivityNewArticleReview review = CoinsJobsTest.follow(coins, ActivityNewArticleReview.class);

        review.getBinding().editorAddTag.performClick();
        // chooseTag needs the tag dialog that the click above opened, and it finds that dialog by
        // its fragment tag.
        chooseTag(review, "手机");
        // the page's cover was tapped
        page(review.getBinding().richEditor, "onClickHeaderImage");
        // pickFromGallery works from the source chooser dialog that the header tap just showed,
        // and returns the picked picture's https address.
        String cover = pickFromGallery(review);
        // the send button asks the page for its title, body and cover, which it hands back
        review.getBinding().sendArticle.performClick();
        // The page answers only after the send click. Its three arguments reach the bridge's
        // method in order: title, HTML body, then the cover address.
        page(review.getBinding().richEditor, "onGetTitleContent", "夜景实拍体验", "<p>暗处细节比预想的好。</p>", cover);
        // The editor finishing is what marks a successful submit. The supplier returns null until
        // then, so await keeps running the looper.
        AppHost.await("submitted", () -> review.isFinishing() ? true : null);
        assertEquals("投稿成功，等待审核", ThirdPartyLoginTest.text(ShadowToast.getLatestToast()));

        MyNewArticle listed = listed(item -> "夜景实拍体验".equals(item.getTitle()));
        // This assertion holds the list to reporting a review as type 2; the picture-post test
        // expects type 1.
        assertEquals(2, listed.getArticleType());
        assertEquals(cover, listed.getTop_pic());
    }

    @Test
    public void picturePostIsListedInMyContributions() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityCoinsMain coins = CoinsJobsTest.fromUserTab(R.id.user_my_coins, ActivityCoinsMain.class);
        coins.getBinding().layoutPicShow.performClick();
        ActivityNewArticlePic post = CoinsJobsTest.follow(coins, ActivityNewArticlePic.class);

        post.getBinding().editorAddTag00.performClick();
        chooseTag(post, "手机");
        post.getBinding().richEditor.setText("街角的新店开业了");
        // The picture grid fills asynchronously, so the last-cell click below waits until the grid
        // has at least one child.
        AppHost.await("the pictures", () -> post.getBinding().editorAddPic00.getChildCount() > 0 ? true : null);
        // the grid's last cell adds a picture: one of the phone's photos, from the album
        RecyclerView pictures = post.getBinding().editorAddPic00;
        pictures.getChildAt(pictures.getChildCount() - 1).performClick();
        // Idling lets the chooser dialog show before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(null, 0, 0);
        // the user lets the app read the photos
        ShadowActivity.PermissionsRequest asked = shadowOf(post).getLastRequestedPermission();
        // Robolectric records the permission request but does not answer it. The grant is set on
        // the shadow application, and the result is then delivered to the activity by hand.
        shadowOf(post.getApplication()).grantPermissions(asked.requestedPermissions);
        // A fresh int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        post.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        pickFromAlbum(post);
        // the photo is uploaded, and the post keeps the address the server gives it
        String picture = AppHost.await("uploaded", () -> post.selImageList.isEmpty() ? null : post.selImageList.get(0).getPath());
        // The path is the assertion message, so a failure shows what the post kept in place of an
        // uploaded address.
        assertTrue(picture, picture.startsWith("https://"));
        post.getBinding().sendArticle.performClick();
        AppHost.await("submitted", () -> post.isFinishing() ? true : null);

        // The post is matched by type 1 and the uploaded address, because the picture post is
        // looked up without a title.
        MyNewArticle listed = listed(item -> item.getArticleType() == 1 && picture.equals(item.getTop_pic()));
        // The plain text typed into the editor is expected back wrapped in a paragraph tag.
        assertEquals("<p>街角的新店开业了</p>", listed.getContent());
    }

    @Test
    public void approvedContributionsOpenTheirPagesAndAreMyArticles() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityMyContributeArticle mine = CoinsJobsTest.fromUserTab(R.id.user_tiyan, ActivityMyContributeArticle.class);
        // The supplier returns null while the adapter's data is empty. Once the list is loaded it
        // returns that same data list.
        List<MyNewArticle> rows = AppHost.await("my contributions", () -> rows(mine).isEmpty() ? null : rows(mine));
        // Both indexes stay -1 unless rows with IDs 2001 and 2002 are present. If an ID appears
        // twice, the later row wins.
        int review = -1, picture = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getArticleID() == 2001) review = i;
            if (rows.get(i).getArticleID() == 2002) picture = i;
        }
        // The message prints every row, so a failure shows what the list did hold.
        assertTrue(rows.toString(), review >= 0 && picture >= 0);

        RecyclerView list = mine.getBinding().recycleview;
        // The row is scrolled into place and the looper idled so its view holder is laid out.
        // Otherwise findViewHolderForAdapterPosition can return null. The data index is used as
        // the adapter position as it stands.
        list.scrollToPosition(review);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(review).itemView.performClick();
        ActivityArticleContent reviewPage = CoinsJobsTest.follow(mine, ActivityArticleContent.class);
        // the page's counts come with the article's information from the server
        AppHost.await("the review's page", () -> reviewPage.getBinding().bottomLayout.contentCommentBtnNumber.getText().length() > 0 ? true : null);

        list.scrollToPosition(picture);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(picture).itemView.performClick();
        ActivityArticleContentPic picturePage = CoinsJobsTest.follow(mine, ActivityArticleContentPic.class);
        WebView pictureWeb = picturePage.findViewById(R.id.content_WebView);
        // getLastLoadedUrl is null until the web view has been told to load something, and that
        // null keeps await polling.
        AppHost.await("the picture post's page", () -> shadowOf(pictureWeb).getLastLoadedUrl());

        // my articles (我的文章) list the published ones with their author and time
        ActivityMyArticle articles = CoinsJobsTest.fromUserTab(R.id.user_my_article, ActivityMyArticle.class);
        // Polls until some shown text starts with the author's name, which appears only once the
        // server's list has been bound.
        AppHost.await("my articles", () -> AppHost.visibleTexts(articles.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.startsWith("演示用户")) ? true : null);
        assertTrue(AppHost.visibleTexts(articles.getWindow().getDecorView()).contains("新手机一周体验"));
    }

    @Test
    public void galleryPulledDownReloadsAndStopsItsSpinner() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        // The gallery is built directly rather than reached from another screen.
        ActivityGalleryPicture gallery = Robolectric.buildActivity(ActivityGalleryPicture.class).setup().get();
        RecyclerView pictures = gallery.findViewById(R.id.recyclerView);
        AppHost.await("the gallery", () -> pictures.getChildCount() > 0 ? true : null);
        // what a pull down does: the layout shows its spinner and calls the screen's listener
        SwipeRefreshLayout refresh = gallery.findViewById(R.id.refreshLayout);
        // setRefreshing(true) only shows the spinner and does not call the listener. The private
        // listener field is therefore read by reflection and invoked, as a real pull would do.
        refresh.setRefreshing(true);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Passes only once the screen's own reload turns the spinner off.
        AppHost.await("the spinner stopped", () -> refresh.isRefreshing() ? null : true);
        assertTrue(pictures.getChildCount() > 0);
    }

    /** My contributions (我 → 投稿), once it lists the item wanted. */
    private static MyNewArticle listed(java.util.function.Predicate<MyNewArticle> wanted) throws InterruptedException {
        // Opens a fresh contributions screen on every call and returns the first row that matches.
        // If none shows up within await's limit, the test fails.
        ActivityMyContributeArticle mine = CoinsJobsTest.fromUserTab(R.id.user_tiyan, ActivityMyContributeArticle.class);
        return AppHost.await("listed", () -> rows(mine).stream().filter(wanted).findFirst().orElse(null));
    }

    @SuppressWarnings("unchecked")
    private static List<MyNewArticle> rows(ActivityMyContributeArticle mine) {
        // The cast is unchecked, so the adapter must be a BaseQuickAdapter of MyNewArticle or the
        // caller will fail on reading its items.
        return ((BaseQuickAdapter<MyNewArticle, ?>) mine.getBinding().recycleview.getAdapter()).getData();
    }

    /** In the tag dialog the editor opened: searches the name, takes the first tag found, and saves. */
    private static void chooseTag(Activity editor, String name) throws InterruptedException {
        // Idling lets the dialog fragment commit and create its view, so that requireView below
        // has one to return.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTagDialog dialog = (FragmentTagDialog) ((androidx.fragment.app.FragmentActivity) editor)
                .getSupportFragmentManager().findFragmentByTag("dialog");
        View view = dialog.requireView();
        ((EditText) view.findViewById(R.id.et_search_tag)).setText(name);
        RecyclerView found = view.findViewById(R.id.ry_tag);
        AppHost.await("tags found", () -> found.getChildCount() > 0 ? true : null);
        // Takes the first result the search returned, whatever its order.
        found.getChildAt(0).performClick();
        com.solsanix.news.client.view.flowlayout.TagFlowLayout chosen = view.findViewById(R.id.tag_layout);
        // The chosen tag shows up as a child of the flow layout; saving waits for it.
        AppHost.await("tag chosen", () -> chosen.getChildCount() > 0 ? true : null);
        view.findViewById(R.id.tv_tag_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the photo album that opener started, picks the gallery's last photo and confirms. */
    public static void pickFromAlbum(Activity opener) throws Exception {
        // The album grid is looked up on every poll and must have more than one cell before a
        // photo is picked.
        Activity album = CoinsJobsTest.follow(opener, PictureSelectorSupporterActivity.class);
        RecyclerView photos = AppHost.await("the album", () -> {
            RecyclerView grid = album.findViewById(com.luck.picture.lib.R.id.recycler);
            return grid != null && grid.getChildCount() > 1 ? grid : null;
        });
        // Taps the check button inside the last cell rather than the cell itself.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the selection after the looper has applied the check.
        album.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
    }

    /**
     * In the source chooser the editor opened, takes "从库里选取", picks the gallery's first picture
     * and hands the gallery's answer back to the editor; returns the picture's address.
     */
    private static String pickFromGallery(Activity editor) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        ListView sources = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // Position 1 of the chooser's list is the gallery source.
        sources.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The gallery is built as its own activity from the intent the editor started. Its result
        // therefore reaches the editor only through receiveResult below.
        ActivityGalleryPicture gallery = Robolectric.buildActivity(ActivityGalleryPicture.class, pick.intent).setup().get();
        RecyclerView pictures = gallery.findViewById(R.id.recyclerView);
        AppHost.await("the gallery", () -> pictures.getChildCount() > 0 ? true : null);
        // Taps the first picture, which shows a confirmation dialog; its positive button sets the
        // gallery's result.
        pictures.getChildAt(0).findViewById(R.id.img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(gallery).getResultIntent().getStringExtra("url");
        assertTrue("picked: " + url, url != null && url.startsWith("https://"));
        // Hands the gallery's result code and intent to the editor under the original request.
        shadowOf(editor).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return url;
    }

    /** What the editor's page does through the bridge it is given ("RichEditor"). */
    private static void page(WebView editor, String call, String... args) throws Exception {
        Object bridge = shadowOf(editor).getJavascriptInterface("RichEditor");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // Every argument is a String, so the lookup asks for one String parameter per argument.
        // getDeclaredMethod finds only methods declared on the bridge's own class.
        Method method = bridge.getClass().getDeclaredMethod(call, types);
        method.setAccessible(true);
        method.invoke(bridge, (Object[]) args);
        // Idling runs whatever the bridge method posted to the main thread before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
