/*
 * Binds sixteen views of ActivityArticleContentReview to its fields and clears them again. Because
 * the imported R is com.luck.picture.lib.R, the plain R.id.toolbar refers to that library, while
 * every other id is written with the app's fully qualified R. Each lookup throws if its view is
 * missing or has the wrong class, and unbind nulls the same fields and works only once.
 */
package com.solsanix.news.client.contributions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.view.like.LikeButton;
import com.solsanix.news.client.view.webview.CustomActionWebView0;
import com.luck.picture.lib.R;

public class ActivityArticleContentReview_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which lets a repeated unbind be detected.
     */
    private ActivityArticleContentReview target;

    @UiThread
    public ActivityArticleContentReview_ViewBinding(ActivityArticleContentReview target) {
        // Without an explicit source view, ids are searched in the whole window from its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityArticleContentReview_ViewBinding(ActivityArticleContentReview target, View source) {
        this.target = target;

        // R here is the library's R from the import, so this toolbar id must exist in that
        // library.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // All remaining ids use com.solsanix.news.client.R explicitly, since the short R name
        // points to the library.
        target.voice = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.voice, "field 'voice'", ImageView.class);
        target.ic_back = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.ic_back, "field 'ic_back'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content, "field 'mContent'", CoordinatorLayout.class);
        target.moon = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.moon, "field 'moon'", ImageView.class);
        target.ic_more = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.ic_more, "field 'ic_more'", ImageView.class);
        // mDetialBottomBar is bound to detail_tools_bar and relativeLayout1 to
        // content_bottom_bar_fl; field and id names differ, so both must be kept in step when
        // renaming.
        target.mDetialBottomBar = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.detail_tools_bar, "field 'mDetialBottomBar'", RelativeLayout.class);
        target.relativeLayout1 = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_bottom_bar_fl, "field 'relativeLayout1'", RelativeLayout.class);
        target.mContentCommentEditBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_edit_btn, "field 'mContentCommentEditBtn'", ImageView.class);
        target.mContentDiggBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_digg_btn, "field 'mContentDiggBtn'", LikeButton.class);
        target.mContentDiggBtnNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_digg_btn_number, "field 'mContentDiggBtnNum'", TextView.class);
        target.mCollectBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_collect_btn, "field 'mCollectBtn'", LikeButton.class);
        target.mCollectNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_collect_number, "field 'mCollectNum'", TextView.class);
        target.mContentCommentsBtn = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_comment_btn, "field 'mContentCommentsBtn'", RelativeLayout.class);
        target.mContentCommentsBtnNum = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_comment_btn_number, "field 'mContentCommentsBtnNum'", TextView.class);
        // The content_WebView view must be a CustomActionWebView0, or this lookup throws.
        target.mWebView = Utils.findRequiredViewAsType(source, com.solsanix.news.client.R.id.content_WebView, "field 'mWebView'", CustomActionWebView0.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityArticleContentReview target = this.target;
        // Calling unbind a second time throws here instead of repeating the clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the sixteen fields set in the constructor is nulled below; a new binding has to
        // be added to both places.
        target.toolbar = null;
        target.voice = null;
        target.ic_back = null;
        target.mContent = null;
        target.moon = null;
        target.ic_more = null;
        target.mDetialBottomBar = null;
        target.relativeLayout1 = null;
        target.mContentCommentEditBtn = null;
        target.mContentDiggBtn = null;
        target.mContentDiggBtnNum = null;
        target.mCollectBtn = null;
        target.mCollectNum = null;
        target.mContentCommentsBtn = null;
        target.mContentCommentsBtnNum = null;
        target.mWebView = null;
    }
}
