/*
 * ButterKnife view binding for ActivityCommentReply. The constructor finds each required view by
 * ID under a root view, assigns it to the activity's fields and sets a click listener on the back
 * button. unbind() nulls those fields and detaches the listener.
 */
package com.solsanix.news.client.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;

public class ActivityCommentReply_ViewBinding implements Unbinder {
  private ActivityCommentReply target;

  private View imageButtonBackView;

  @UiThread
  public ActivityCommentReply_ViewBinding(ActivityCommentReply target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCommentReply_ViewBinding(final ActivityCommentReply target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the ID is absent or the view has another class, and the quoted field
    // name appears in the error message.
    target.ryComment = Utils.findRequiredViewAsType(source, R.id.ry_comment, "field 'ryComment'", RecyclerView.class);
    target.mContentCommentEditBtn = Utils.findRequiredViewAsType(source, R.id.comments_edit_btn, "field 'mContentCommentEditBtn'", ImageView.class);
    target.mCommentsBottomBar = Utils.findRequiredViewAsType(source, R.id.comments_tools_bar, "field 'mCommentsBottomBar'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.comments_bottom_bar_fl, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ImageButton_Back, "field 'ImageButtonBack' and method 'setFinish'");
    target.ImageButtonBack = Utils.castView(view, R.id.ImageButton_Back, "field 'ImageButtonBack'", ImageView.class);
    // The back view is kept so that unbind() can clear its click listener.
    imageButtonBackView = view;
    view.setOnClickListener(new CommentReplyBackListener(this, target));
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
    // This ID is taken from com.luck.picture.lib.R rather than from the app's own R import.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ActivityCommentReply target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryComment = null;
    target.mContentCommentEditBtn = null;
    target.mCommentsBottomBar = null;
    target.relativeLayout = null;
    target.ImageButtonBack = null;
    target.toolbarLayout = null;
    target.toolbarTitle = null;

    imageButtonBackView.setOnClickListener(null);
    imageButtonBackView = null;
  }
}
