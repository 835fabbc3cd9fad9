/*
 * View binding for the comment bar layout. After inflating, bind looks up the single required edit
 * button by id. It returns a binding that holds that button and the root, cast to a LinearLayout.
 * If the button is missing, it throws an exception that names the missing id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Binds layout_comments_bottom, the comment bar included at the foot of a comment screen.
 */
public final class LayoutCommentsBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commentsEditBtn;

  private LayoutCommentsBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commentsEditBtn) {
    this.rootView = rootView;
    this.commentsEditBtn = commentsEditBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind works on the layout's root. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_comments_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentsBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before the lookup, so the error below can name it.
      id = R.id.comments_edit_btn;
      ImageView commentsEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new LayoutCommentsBottomBinding((LinearLayout) rootView, commentsEditBtn);
    }
    // The only way to reach this line is to leave the block because the button was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
