/*
 * ButterKnife binding for FragmentUserCommentsW. Seven required views are found by ID in the given
 * root and written to the fragment's fields, and unbind() nulls all seven and the target.
 */
package com.solsanix.news.client.comment.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.webview.NestedScrollWebView;

public class FragmentUserCommentsW_ViewBinding implements Unbinder {
  private FragmentUserCommentsW target;

  @UiThread
  public FragmentUserCommentsW_ViewBinding(FragmentUserCommentsW target, View source) {
    this.target = target;

    // A missing ID or a wrong view class makes the lookup throw, and the message names the quoted
    // field.
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.comment_empty_view = Utils.findRequiredViewAsType(source, R.id.comment_empty_view, "field 'comment_empty_view'", RelativeLayout.class);
    target.mContentCommentEditBtn = Utils.findRequiredViewAsType(source, R.id.comments_edit_btn, "field 'mContentCommentEditBtn'", ImageView.class);
    target.mCommentsBottomBar = Utils.findRequiredViewAsType(source, R.id.comments_tools_bar, "field 'mCommentsBottomBar'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.comments_bottom_bar_fl, "field 'relativeLayout'", RelativeLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.ic_finish, "field 'fab'", ImageView.class);
    // The other comment bindings ask for a plain WebView, but this one asks for
    // NestedScrollWebView. The layout must declare that class for comment_webView or the class
    // check fails.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.comment_webView, "field 'mWebView'", NestedScrollWebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FragmentUserCommentsW target = this.target;
    // Calling unbind() twice throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_login = null;
    target.comment_empty_view = null;
    target.mContentCommentEditBtn = null;
    target.mCommentsBottomBar = null;
    target.relativeLayout = null;
    target.fab = null;
    target.mWebView = null;
  }
}
