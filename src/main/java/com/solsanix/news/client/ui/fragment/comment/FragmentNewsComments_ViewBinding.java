/*
 * Connects ten views of a news comment list layout to fields on a FragmentNewsComments and clears
 * them again on unbind. The views are the list, login button, swipe-refresh container, no-more and
 * empty states, edit button, two bottom bars and a loading indicator. Binding happens once per
 * created view, and unbind may follow at most once.
 */
package com.solsanix.news.client.ui.fragment.comment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FragmentNewsComments_ViewBinding implements Unbinder {
  private FragmentNewsComments target;

  /**
   * Every field is looked up with findRequiredViewAsType, which throws, naming the field, if the
   * id is missing from source or the view has another type. A layout that drops or retypes any of
   * these ids fails at bind time. comments_edit_btn and comments_bottom_bar_fl are the same ids
   * the dialog binding uses.
   */
  @UiThread
  public FragmentNewsComments_ViewBinding(FragmentNewsComments target, View source) {
    this.target = target;

    target.ry_comment = Utils.findRequiredViewAsType(source, R.id.ry_comment, "field 'ry_comment'", RecyclerView.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.no_more_comment_txt = Utils.findRequiredViewAsType(source, R.id.no_more_comment_txt, "field 'no_more_comment_txt'", TextView.class);
    target.comment_empty_view = Utils.findRequiredViewAsType(source, R.id.comment_empty_view, "field 'comment_empty_view'", RelativeLayout.class);
    target.mContentCommentEditBtn = Utils.findRequiredViewAsType(source, R.id.comments_edit_btn, "field 'mContentCommentEditBtn'", ImageView.class);
    target.mCommentsBottomBar = Utils.findRequiredViewAsType(source, R.id.comments_tools_bar, "field 'mCommentsBottomBar'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.comments_bottom_bar_fl, "field 'relativeLayout'", RelativeLayout.class);
    target.mPv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'mPv'", AVLoadingIndicatorView.class);
    target.mProgresView = Utils.findRequiredViewAsType(source, R.id.layout_myprogress, "field 'mProgresView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the field resets makes a repeated unbind throw rather than
    // succeed silently.
    FragmentNewsComments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment keeps no views after its layout is released.
    target.ry_comment = null;
    target.bt_login = null;
    target.refresh = null;
    target.no_more_comment_txt = null;
    target.comment_empty_view = null;
    target.mContentCommentEditBtn = null;
    target.mCommentsBottomBar = null;
    target.relativeLayout = null;
    target.mPv = null;
    target.mProgresView = null;
  }
}
