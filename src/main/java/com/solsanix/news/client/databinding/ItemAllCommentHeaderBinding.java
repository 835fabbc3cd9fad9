/*
 * Gives typed access to the item_all_comment_header layout: three text views looked up by id, and
 * a RelativeLayout root that is also exposed as layoutAllcomment. inflate builds the tree and
 * hands its root to bind, which fails with a NullPointerException naming the first id it cannot
 * find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemAllCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final TextView divide;

  @NonNull
  public final TextView divider3;

  @NonNull
  public final RelativeLayout layoutAllcomment;

  /**
   * Private; bind is the only caller, after every lookup has succeeded.
   */
  private ItemAllCommentHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentNum, @NonNull TextView divide, @NonNull TextView divider3,
      @NonNull RelativeLayout layoutAllcomment) {
    this.rootView = rootView;
    this.commentNum = commentNum;
    this.divide = divide;
    this.divider3 = divider3;
    this.layoutAllcomment = layoutAllcomment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_comment_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllCommentHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.comment_num;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.divide;
      TextView divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.divider3;
      TextView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // Not looked up: findChildViewById searches only below the root, so the root's own id would
      // never match. The root is cast instead, which makes layoutAllcomment and getRoot() the same
      // view.
      RelativeLayout layoutAllcomment = (RelativeLayout) rootView;

      return new ItemAllCommentHeaderBinding((RelativeLayout) rootView, commentNum, divide,
          divider3, layoutAllcomment);
    }
    // Reached only by a break, so id names the one lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
