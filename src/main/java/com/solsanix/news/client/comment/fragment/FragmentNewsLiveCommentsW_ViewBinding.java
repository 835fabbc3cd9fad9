/*
 * ButterKnife binding for FragmentNewsLiveCommentsW, with the same eight view IDs and field names
 * as the FragmentNewsCommentsW binding. The constructor copies each required view found under
 * source into the fragment, and unbind() clears them.
 */
package com.solsanix.news.client.comment.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;

public class FragmentNewsLiveCommentsW_ViewBinding implements Unbinder {
  private FragmentNewsLiveCommentsW target;

  @UiThread
  public FragmentNewsLiveCommentsW_ViewBinding(FragmentNewsLiveCommentsW target, View source) {
    this.target = target;

    // Every view is required, so the layout passed as source must contain all eight IDs. The first
    // missing one throws and leaves the later fields unassigned.
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.no_more_comment_txt = Utils.findRequiredViewAsType(source, R.id.no_more_comment_txt, "field 'no_more_comment_txt'", TextView.class);
    target.comment_empty_view = Utils.findRequiredViewAsType(source, R.id.comment_empty_view, "field 'comment_empty_view'", RelativeLayout.class);
    target.mContentCommentEditBtn = Utils.findRequiredViewAsType(source, R.id.comments_edit_btn, "field 'mContentCommentEditBtn'", ImageView.class);
    target.mCommentsBottomBar = Utils.findRequiredViewAsType(source, R.id.comments_tools_bar, "field 'mCommentsBottomBar'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.comments_bottom_bar_fl, "field 'relativeLayout'", RelativeLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.ic_finish, "field 'fab'", ImageView.class);
    // comment_webView must be a WebView or a subclass of it, since the lookup checks the class.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.comment_webView, "field 'mWebView'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FragmentNewsLiveCommentsW target = this.target;
    // unbind() may run only once per binding; the null target left by the first call makes a
    // second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_login = null;
    target.no_more_comment_txt = null;
    target.comment_empty_view = null;
    target.mContentCommentEditBtn = null;
    target.mCommentsBottomBar = null;
    target.relativeLayout = null;
    target.fab = null;
    target.mWebView = null;
  }
}
