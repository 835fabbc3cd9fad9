/*
 * Builds the password login activity under Robolectric, ticks the consent checkbox, taps two
 * third-party login buttons in turn and checks that each latest toast reports the client app as
 * missing. The public static text helper reads a toast's text whether or not the toast has a
 * custom view.
 */
package com.solsanix.news.client.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A third-party login started from the login screen on a phone without that client app ends in
 * the "not installed" answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Test
    public void loginWithAClientAppThatIsNotInstalledSaysSo() {
        ActivityUserLoginUserPwd screen = Robolectric.buildActivity(ActivityUserLoginUserPwd.class).setup().get();
        // The consent checkbox is clicked first, so both login taps run with it checked.
        screen.getBinding().cbPermittedLogin.performClick();

        screen.getBinding().userLoginQq.performClick();
        // Toasts posted through the main looper only exist once it is idled; otherwise
        // getLatestToast could return the earlier toast or null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您的手机没有安装QQ，请下载后重试", text(ShadowToast.getLatestToast()));

        screen.getBinding().userLoginSina.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您的手机没有安装新浪微博，请下载后重试", text(ShadowToast.getLatestToast()));
    }

    /**
     * A toast without a custom view has a null view, so its text comes from the shadow's record of
     * the latest toast; otherwise the first text in the view tree is used.
     */
    public static String text(Toast toast) {
        View view = toast.getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : firstText(view);
    }

    /**
     * Depth-first: a TextView gives its text, a ViewGroup tries its children in index order and
     * returns the first non-null result, and any other view gives null.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
