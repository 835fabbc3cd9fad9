/*
 * Binds six views of ActivityArticleContentPre to its fields, searching from the window's decor
 * view unless another source view is given. Each lookup throws if the id is missing or the view
 * has another class. unbind nulls the same six fields and throws if the binding was already
 * cleared.
 */
package com.solsanix.news.client.contributions.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.webview.CustomActionWebView0;

public class ActivityArticleContentPre_ViewBinding implements Unbinder {
    private ActivityArticleContentPre target;

    @UiThread
    public ActivityArticleContentPre_ViewBinding(ActivityArticleContentPre target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityArticleContentPre_ViewBinding(ActivityArticleContentPre target, View source) {
        this.target = target;

        target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
        // mContent is found by the id content and must be a CoordinatorLayout.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", CoordinatorLayout.class);
        // The view must be a CustomActionWebView0, not a plain WebView, for the typed lookup to
        // succeed.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.content_WebView, "field 'mWebView'", CustomActionWebView0.class);
        target.moon = Utils.findRequiredViewAsType(source, R.id.moon, "field 'moon'", ImageView.class);
        // The toolbar id is taken from com.luck.picture.lib.R, not the app's R.
        target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityArticleContentPre target = this.target;
        // A second unbind throws rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ic_back = null;
        target.mContent = null;
        target.mWebView = null;
        target.moon = null;
        target.toolbar = null;
        target.voice = null;
    }
}
