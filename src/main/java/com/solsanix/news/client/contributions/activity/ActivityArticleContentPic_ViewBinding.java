/*
 * Binds the views of ActivityArticleContentPic to the activity's fields and clears them again. The
 * one-argument constructor searches from the window's decor view; the two-argument one looks up
 * each id with Utils.findRequiredViewAsType, which throws if a view is missing or of the wrong
 * type. unbind nulls the same fourteen fields and can run only once per binding.
 */
package com.solsanix.news.client.contributions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.like.LikeButton;
import com.solsanix.news.client.view.webview.CustomActionWebView0;

public class ActivityArticleContentPic_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks a binding that was already cleared.
     */
    private ActivityArticleContentPic target;

    @UiThread
    public ActivityArticleContentPic_ViewBinding(ActivityArticleContentPic target) {
        // The decor view is the root of the whole window, so any id in the activity's content can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityArticleContentPic_ViewBinding(ActivityArticleContentPic target, View source) {
        this.target = target;

        // The quoted field description appears in the error thrown when a view is absent or has
        // the wrong class; lookups stop at the first failure, leaving later fields unset.
        target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", ImageView.class);
        target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
        target.moon = Utils.findRequiredViewAsType(source, R.id.moon, "field 'moon'", ImageView.class);
        target.ry_comment = Utils.findRequiredViewAsType(source, R.id.ry_comment, "field 'ry_comment'", RecyclerView.class);
        // Field and id names differ here: relativeLayout1 is bound to content_bottom_bar_fl, so
        // renaming either side means editing this line.
        target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.content_bottom_bar_fl, "field 'relativeLayout1'", RelativeLayout.class);
        target.mContentCommentEditBtn = Utils.findRequiredViewAsType(source, R.id.content_edit_btn, "field 'mContentCommentEditBtn'", ImageView.class);
        target.mContentDiggBtn = Utils.findRequiredViewAsType(source, R.id.content_digg_btn, "field 'mContentDiggBtn'", LikeButton.class);
        target.mContentDiggBtnNum = Utils.findRequiredViewAsType(source, R.id.content_digg_btn_number, "field 'mContentDiggBtnNum'", TextView.class);
        target.mCollectBtn = Utils.findRequiredViewAsType(source, R.id.content_collect_btn, "field 'mCollectBtn'", LikeButton.class);
        target.mCollectNum = Utils.findRequiredViewAsType(source, R.id.content_collect_number, "field 'mCollectNum'", TextView.class);
        target.mContentCommentsBtn = Utils.findRequiredViewAsType(source, R.id.content_comment_btn, "field 'mContentCommentsBtn'", RelativeLayout.class);
        target.mContentCommentsBtnNum = Utils.findRequiredViewAsType(source, R.id.content_comment_btn_number, "field 'mContentCommentsBtnNum'", TextView.class);
        // The view with content_WebView must be a CustomActionWebView0 in the layout, or the typed
        // lookup fails.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.content_WebView, "field 'mWebView'", CustomActionWebView0.class);
        target.ic_more = Utils.findRequiredViewAsType(source, R.id.ic_more, "field 'ic_more'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityArticleContentPic target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here; a newly bound field must be added to
        // both lists.
        target.voice = null;
        target.ic_back = null;
        target.moon = null;
        target.ry_comment = null;
        target.relativeLayout1 = null;
        target.mContentCommentEditBtn = null;
        target.mContentDiggBtn = null;
        target.mContentDiggBtnNum = null;
        target.mCollectBtn = null;
        target.mCollectNum = null;
        target.mContentCommentsBtn = null;
        target.mContentCommentsBtnNum = null;
        target.mWebView = null;
        target.ic_more = null;
    }
}
