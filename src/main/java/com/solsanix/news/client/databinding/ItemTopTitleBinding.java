/*
 * Binds the item_top_title layout: a RelativeLayout root with the ImageView image_hot and the
 * TextView tv_title. inflate delegates to bind, which requires both children and then casts the
 * root while constructing the holder.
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

public final class ItemTopTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageHot;

  @NonNull
  public final TextView tvTitle;

  private ItemTopTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageHot,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageHot = imageHot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopTitleBinding bind(@NonNull View rootView) {
    int id;
    // image_hot is looked up before tv_title, so if both are absent only image_hot is named in the
    // exception.
    missingId: {
      id = R.id.image_hot;
      ImageView imageHot = ViewBindings.findChildViewById(rootView, id);
      if (imageHot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported only after both children were
      // found.
      return new ItemTopTitleBinding((RelativeLayout) rootView, imageHot, tvTitle);
    }
    // getResourceName gives the package-qualified name of the id, so the message points at the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
