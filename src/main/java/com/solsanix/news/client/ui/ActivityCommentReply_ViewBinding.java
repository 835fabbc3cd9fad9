/*
 * Binds an ActivityCommentReply's view fields to views found under a source view and makes the
 * back image call setFinish through a debouncing click listener. unbind reverses this by nulling
 * the fields and detaching that listener. It may run once per binding, since a second call finds
 * target already null and throws.
 */
package com.solsanix.news.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;

public class ActivityCommentReply_ViewBinding implements Unbinder {
  private ActivityCommentReply target;

  private View backButtonView;

  @UiThread
  public ActivityCommentReply_ViewBinding(ActivityCommentReply target) {
    // Views are looked up from the window's decor view, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCommentReply_ViewBinding(final ActivityCommentReply target, View source) {
    this.target = target;

    View view;
    // Each required lookup raises an error quoting the given field description when the id is
    // absent or the view has another type.
    target.ryComment = Utils.findRequiredViewAsType(source, R.id.ry_comment, "field 'ryComment'", RecyclerView.class);
    target.mContentCommentEditBtn = Utils.findRequiredViewAsType(source, R.id.comments_edit_btn, "field 'mContentCommentEditBtn'", ImageView.class);
    target.mCommentsBottomBar = Utils.findRequiredViewAsType(source, R.id.comments_tools_bar, "field 'mCommentsBottomBar'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.comments_bottom_bar_fl, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ImageButton_Back, "field 'ImageButtonBack' and method 'setFinish'");
    target.ImageButtonBack = Utils.castView(view, R.id.ImageButton_Back, "field 'ImageButtonBack'", ImageView.class);
    // Kept separately because unbind nulls target.ImageButtonBack before it removes the listener.
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setFinish();
      }
    });
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
    // This id comes from the picture library's R class rather than the app's own.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCommentReply target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryComment = null;
    target.mContentCommentEditBtn = null;
    target.mCommentsBottomBar = null;
    target.relativeLayout = null;
    target.ImageButtonBack = null;
    target.toolbarLayout = null;
    target.toolbarTitle = null;

    // Detaches the listener, whose anonymous class holds target, so the view no longer reaches the
    // activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
