/*
 * Checks where each popup kind lands and how it goes away, using screens built directly with
 * Robolectric. Each test clicks the view whose handler opens a popup, and shown() then finds the
 * popup among the children of android.R.id.content and checks that it is attached, visible and
 * laid out. box() turns a view into window coordinates {left, top, right, bottom}, so that the
 * content frame from frame() can be compared with the popup's full layer or with the anchor view.
 * After the closing action, gone() checks that the popup reports dismissed and has been detached.
 * idle() runs the main looper for 500 ms between steps so that show and dismiss work posted by the
 * popups gets done.
 */
package com.solsanix.news.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.solsanix.news.client.about.ActivitySetting;
import com.solsanix.news.client.about.FragmentSetting;
import com.solsanix.news.client.comment.FragmentCommentBottomPopup;
import com.solsanix.news.client.databinding.ActivityContentBinding;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.login.ActivityUserAppeal;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.QuickNews;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.ActivityFlashNewsDetail;
import com.solsanix.news.client.view.dialog.FlashNewsShareBottomDialog;
import com.solsanix.news.client.view.dialog.content.CustomDrawerPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Each popup kind, shown from a screen of the app by its own click handler over the replacement
 * server's data: it lies in the activity's view tree where its kind puts it, and goes away as a
 * user sends it away (its close view, a touch outside, the back key, picking an entry).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PopupKindsTest {

    @Test
    public void articleScreenShowsBottomAttachAndDrawerPopups() throws Exception {
        ActivityArticleContent screen = article(1001, "新款手机发布");
        ActivityContentBinding binding = screen.getBinding();

        binding.bottomLayout.contentCommentBtn.performClick();
        BasePopupView comments = shown(screen, FragmentCommentBottomPopup.class);
        int[] layer = box(comments);
        int[] content = box(frame(comments));
        // Index 3 of a box is its bottom edge and index 1 its top, so matching bottoms put the
        // comment sheet on the bottom of the layer.
        assertEquals("bottom: at the bottom", layer[3], content[3]);
        assertEquals("bottom: full width", layer[2] - layer[0], content[2] - content[0]);
        assertTrue("bottom: capped below the screen's height", content[1] > layer[1]);
        comments.findViewById(R.id.ic_finish).performClick();
        gone(screen, comments);

        binding.icMore.performClick();
        BasePopupView menu = shown(screen, AttachPopupView.class);
        int[] anchor = box(binding.icMore);
        layer = box(menu);
        content = box(frame(menu));
        assertEquals("attach: below its view", anchor[3], content[1]);
        assertEquals("attach: lined up with the right edge of its view in the right half", anchor[2], content[2]);
        // a tap on the layer above the menu
        touch(screen, (content[0] + content[2]) / 2, content[1] - 1);
        gone(screen, menu);

        binding.floatMenu.performClick();
        BasePopupView drawer = shown(screen, CustomDrawerPopupView.class);
        assertTrue(drawer instanceof DrawerPopupView);
        layer = box(drawer);
        content = box(frame(drawer));
        assertEquals("drawer: at the right edge", layer[2], content[2]);
        assertEquals("drawer: from the top", layer[1], content[1]);
        assertEquals("drawer: to the bottom", layer[3], content[3]);
        RecyclerView anchors = drawer.findViewById(R.id.list_left_drawer);
        // Article 1001 comes back from the server with two anchors, one drawer row each.
        assertEquals("drawer lists the article's anchors", 2, anchors.getAdapter().getItemCount());
        // The back key is sent as a full down and up pair, as a real press would be.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        gone(screen, drawer);
        assertFalse("back closed the drawer, not the screen", screen.isFinishing());
    }

    @Test
    public void articleDrawerListsAnAnchorWithoutATitle() throws Exception {
        ActivityArticleContent screen = article(1013, "手机快充新规");

        // the article's last anchor has no title
        screen.getBinding().floatMenu.performClick();
        BasePopupView drawer = shown(screen, CustomDrawerPopupView.class);
        RecyclerView anchors = drawer.findViewById(R.id.list_left_drawer);
        assertEquals("drawer lists both anchors", 2, anchors.getAdapter().getItemCount());
    }

    @Test
    public void appealScreenTypeListAttachesToItsField() throws Exception {
        ActivityUserAppeal screen = Robolectric.buildActivity(ActivityUserAppeal.class).setup().get();
        idle();
        View field = screen.getBinding().rlType;
        field.performClick();
        BasePopupView types = shown(screen, AttachPopupView.class);
        int[] anchor = box(field);
        int[] content = box(frame(types));
        assertTrue("attach: below or above its view", content[1] == anchor[3] || content[3] == anchor[1]);
        assertEquals("attach: as wide as its view", anchor[2] - anchor[0], content[2] - content[0]);
        // The third entry (position 2) is picked; the field's text must then become that entry's
        // label.
        firstOf(types, RecyclerView.class).findViewHolderForAdapterPosition(2).itemView.performClick();
        gone(screen, types);
        assertEquals("账号被盗", screen.getBinding().tvType.getText().toString());
    }

    @Test
    public void settingScreenTextSizeListIsCentredAndPickingSavesTheSize() throws Exception {
        ActivitySetting screen = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        idle();
        // The settings fragment was added under its class's simple name, which is the tag used to
        // find it.
        FragmentSetting setting = (FragmentSetting) screen.getSupportFragmentManager().findFragmentByTag(FragmentSetting.class.getSimpleName());
        ListView list = setting.getListView();
        Preference textSize = setting.findPreference(SettingDBHelper.KEY_NEWS_TEXT_SIZE);
        int at = -1;
        // The preference's row is found by identity in the list adapter, since category rows and
        // other items shift its position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == textSize) at = i;
        }
        assertTrue("text size item listed", at >= 0);
        shadowOf(list).performItemClick(at);

        BasePopupView sizes = shown(screen, CenterPopupView.class);
        int[] layer = box(sizes);
        int[] content = box(frame(sizes));
        // Comparing sums of the two edges compares doubled centres, so a tolerance of 2 px means
        // the centres differ by at most 1 px; e.g. layer 0..720 and content 60..660 both sum to
        // 720.
        assertTrue("center: centred across", Math.abs((layer[0] + layer[2]) - (content[0] + content[2])) <= 2);
        assertTrue("center: centred down", Math.abs((layer[1] + layer[3]) - (content[1] + content[3])) <= 2);
        assertTrue("center: narrower than the screen", content[2] - content[0] < layer[2] - layer[0]);
        RecyclerView rows = firstOf(sizes, RecyclerView.class);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        gone(screen, sizes);
        // Picking the first entry stores "0" as the text size, and the preference summary must
        // then show the label of that entry.
        assertEquals("超大 saved", "0", SettingDBHelper.getTextSize());
        assertEquals("超大", textSize.getSummary());
    }

    @Test
    public void flashNewsShareIsFullScreenAndItsCancelClosesIt() throws Exception {
        QuickNews news = new QuickNews();
        news.setArticle_id(5001);
        news.setTitle("新手机今日开售");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFlashNewsDetail.class);
        intent.putExtra(ActivityMain.Companion.getKEY_QUICKNEW(), news);
        ActivityFlashNewsDetail screen = Robolectric.buildActivity(ActivityFlashNewsDetail.class, intent).setup().get();
        idle();

        screen.getBinding().contentShareBtn.performClick();
        BasePopupView share = shown(screen, FlashNewsShareBottomDialog.class);
        assertTrue(share instanceof FullScreenPopupView);
        int[] layer = box(share);
        int[] content = box(frame(share));
        assertArrayEquals("full screen: over the whole content view", box(screen.findViewById(android.R.id.content)), layer);
        assertEquals("full screen: full width", layer[2] - layer[0], content[2] - content[0]);
        assertEquals("full screen: from the top", layer[1], content[1]);
        // the share popup caps itself at 9/10 of the screen's height
        assertEquals("full screen: full height up to its cap", (layer[3] - layer[1]) * 9 / 10, content[3] - content[1], 1);
        share.findViewById(R.id.btCancel).performClick();
        gone(screen, share);
    }

    /** Opens a column's article (tid 1) as the main screen does, once its float menu shows. */
    private static ActivityArticleContent article(int id, String title) throws InterruptedException {
        // Only the id, tid and title are set; the screen is left to fetch the rest of the article
        // from the server.
        NewsArticle seed = new NewsArticle();
        seed.setArticle_id(id);
        seed.setTid(1);
        seed.setTitle(title);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityArticleContent.class);
        intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), 0);
        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), seed);
        // The start source code marks the screen as opened from the main page, as a row tap there
        // would.
        intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.getCode());
        ActivityArticleContent screen = Robolectric.buildActivity(ActivityArticleContent.class, intent).setup().get();
        // the float menu shows once the article info (with its anchors) is back from the server
        AppHost.await("the float menu", () -> screen.getBinding().floatMenu.getVisibility() == View.VISIBLE ? true : null);
        return screen;
    }

    /** The popup of that type over the activity, checked shown and in the activity's content view. */
    private static BasePopupView shown(Activity screen, Class<?> type) {
        idle();
        ViewGroup host = screen.findViewById(android.R.id.content);
        BasePopupView popup = null;
        for (int i = 0; i < host.getChildCount(); i++) {
            // If several children match, the last one, the one on top, is taken.
            if (type.isInstance(host.getChildAt(i))) popup = (BasePopupView) host.getChildAt(i);
        }
        assertNotNull(type.getSimpleName() + " shown", popup);
        assertTrue(popup.isShow());
        // The popup must be a direct child of the content view, not nested deeper in the screen.
        assertSame(host, popup.getParent());
        assertTrue(popup.isAttachedToWindow() && popup.isShown());
        assertTrue(popup.getWidth() > 0 && popup.getHeight() > 0);
        return popup;
    }

    private static void gone(Activity screen, BasePopupView popup) {
        idle();
        // The popup must report itself dismissed and be removed from its parent and from the
        // window.
        assertTrue(popup.getClass().getSimpleName() + " dismissed", popup.isDismiss());
        assertNull(popup.getParent());
        assertFalse(popup.isAttachedToWindow());
    }

    /** The frame that holds the popup's content, placed in the popup's layer as its kind says. */
    private static View frame(BasePopupView popup) {
        // The implementation view's parent is the container that the popup kind positions, so its
        // box shows where the kind placed the content.
        return (View) popup.getPopupImplView().getParent();
    }

    /** left, top, right, bottom in the window. */
    private static int[] box(View view) {
        int[] at = new int[2];
        // Every box is taken in the same window coordinates, which keeps layer, frame and anchor
        // boxes comparable.
        view.getLocationInWindow(at);
        return new int[]{at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()};
    }

    private static void touch(Activity screen, int x, int y) {
        // The touch goes through the activity's dispatch, so the topmost popup layer receives it
        // as it would a real finger.
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        // 500 ms of main-looper time is the fixed settle step used around every show, dismiss and
        // screen setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
