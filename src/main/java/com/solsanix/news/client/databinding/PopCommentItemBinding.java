/*
 * Binds the pop_comment_item layout, a RelativeLayout root holding a deleteImg image and a
 * followTa text view, to typed fields. inflate hands the new tree to bind, which looks up both
 * children and then constructs the object. deleteLayout is not a child: it names the root, so it
 * and getRoot return the same view.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopCommentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final TextView followTa;

  private PopCommentItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteImg,
      @NonNull RelativeLayout deleteLayout, @NonNull TextView followTa) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.deleteLayout = deleteLayout;
    this.followTa = followTa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the item root with LayoutParams derived
    // from parent. A true attachToParent then adds it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.pop_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.delete_img;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      // The root cast sits between the two lookups, so a wrong root class throws
      // ClassCastException before follow_ta is checked, while a missing delete_img is reported
      // before either.
      RelativeLayout deleteLayout = (RelativeLayout) rootView;

      id = R.id.follow_ta;
      TextView followTa = ViewBindings.findChildViewById(rootView, id);
      if (followTa == null) {
        break missingId;
      }

      return new PopCommentItemBinding((RelativeLayout) rootView, deleteImg, deleteLayout,
          followTa);
    }
    // Reached only through a break; id then holds delete_img or follow_ta, whichever lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
