/*
 * Gives typed access to the views of R.layout.activity_user_icon. Both inflate overloads load the
 * layout and hand its root to bind. bind looks up three ids, throws with the resource name of the
 * first one it cannot find, and reuses the root itself as a fourth field.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;

public final class ActivityUserIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btChangeIcon;

  @NonNull
  public final RelativeLayout contentAll;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final CircleImageView userIcon;

  private ActivityUserIconBinding(@NonNull RelativeLayout rootView, @NonNull Button btChangeIcon,
      @NonNull RelativeLayout contentAll, @NonNull ImageView finishIcon,
      @NonNull CircleImageView userIcon) {
    this.rootView = rootView;
    this.btChangeIcon = btChangeIcon;
    this.contentAll = contentAll;
    this.finishIcon = finishIcon;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand afterwards, so bind receives the layout's root
    // and not the parent; a null parent with attachToParent true throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_user_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserIconBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return, with id still holding the id that
    // was not found.
    missingId: {
      id = R.id.bt_change_icon;
      Button btChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (btChangeIcon == null) {
        break missingId;
      }

      // No lookup is made for this field; it is the root cast again, so contentAll and getRoot
      // return the same RelativeLayout.
      RelativeLayout contentAll = (RelativeLayout) rootView;

      id = R.id.finish_icon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise both casts fail with a ClassCastException.
      return new ActivityUserIconBinding((RelativeLayout) rootView, btChangeIcon, contentAll,
          finishIcon, userIcon);
    }
    // Runs only after a break and converts the failed id into its package:id/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
