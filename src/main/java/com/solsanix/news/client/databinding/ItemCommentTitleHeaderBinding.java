/*
 * Wraps the item_comment_title_header layout, whose RelativeLayout root also serves as
 * layoutAllcomment, and one required TextView. inflate builds the tree and passes the root to
 * bind, which throws a NullPointerException naming tv_title if that view is absent.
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

public final class ItemCommentTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutAllcomment;

  @NonNull
  public final TextView tvTitle;

  private ItemCommentTitleHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutAllcomment, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutAllcomment = layoutAllcomment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false returns the item's own root; it is attached with addView only when
    // requested, so bind gets that root either way.
    View root = inflater.inflate(R.layout.item_comment_title_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentTitleHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutAllcomment is the root itself, cast without a lookup, so it and rootView are the
      // same object; a root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout layoutAllcomment = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCommentTitleHeaderBinding((RelativeLayout) rootView, layoutAllcomment,
          tvTitle);
    }
    // id can only be R.id.tv_title here, since that is the only lookup that breaks out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
