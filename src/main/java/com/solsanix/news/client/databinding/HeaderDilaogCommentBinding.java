/*
 * Wraps the inflated header_dilaog_comment layout, a LinearLayout root, and holds ten of its
 * descendant views as public fields. Both inflate overloads hand the new root to bind, which is
 * the only caller of the private constructor, so every instance refers only to views that were
 * found with their declared types.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class HeaderDilaogCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lzIcon;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvCommentFloor;

  @NonNull
  public final TextView tvCommentModel;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final LinearLayout userIconLayout;

  @NonNull
  public final TextView userName;

  private HeaderDilaogCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView lzIcon,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentDate,
      @NonNull TextView tvCommentFloor, @NonNull TextView tvCommentModel,
      @NonNull TextView tvUserLevel, @NonNull TextView userAddress, @NonNull ImageView userIcon,
      @NonNull LinearLayout userIconLayout, @NonNull TextView userName) {
    this.rootView = rootView;
    this.lzIcon = lzIcon;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentDate = tvCommentDate;
    this.tvCommentFloor = tvCommentFloor;
    this.tvCommentModel = tvCommentModel;
    this.tvUserLevel = tvUserLevel;
    this.userAddress = userAddress;
    this.userIcon = userIcon;
    this.userIconLayout = userIconLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDilaogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the XML root cannot become LayoutParams, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDilaogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, and that root is what bind must receive; parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.header_dilaog_comment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDilaogCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the ID that failed; if
      // tv_comment_date and user_name are both absent, only tv_comment_date is reported, because
      // it is checked first.
      id = R.id.lz_icon;
      // findChildViewById returns null when no descendant has the ID; its generic result is cast
      // to ImageView on assignment, so a view of another class throws ClassCastException instead.
      ImageView lzIcon = ViewBindings.findChildViewById(rootView, id);
      if (lzIcon == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_date;
      TextView tvCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDate == null) {
        break missingId;
      }

      id = R.id.tv_comment_floor;
      TextView tvCommentFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentFloor == null) {
        break missingId;
      }

      id = R.id.tv_comment_model;
      TextView tvCommentModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentModel == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.user_address;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_icon_layout;
      LinearLayout userIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIconLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root must be a LinearLayout or this cast
      // throws.
      return new HeaderDilaogCommentBinding((LinearLayout) rootView, lzIcon, tvCommentContent,
          tvCommentDate, tvCommentFloor, tvCommentModel, tvUserLevel, userAddress, userIcon,
          userIconLayout, userName);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, so a
    // missing user_name yields a message ending in id/user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
