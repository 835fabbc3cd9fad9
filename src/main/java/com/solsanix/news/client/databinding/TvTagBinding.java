/*
 * Binds tv_tag, whose ConstraintLayout root must contain an ImageView with id delete_tag and a
 * TextView with id tv. inflate creates the tree and calls bind. bind checks delete_tag and then
 * tv, and throws a NullPointerException naming the first one absent. Only when both are present
 * does it build the binding.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * A view binding for the layout file tv_tag.xml.
 */
public final class TvTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null after construction, because bind throws before reaching the constructor if the lookup
   * fails.
   */
  @NonNull
  public final ImageView deleteTag;

  @NonNull
  public final TextView tv;

  private TvTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView deleteTag,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.deleteTag = deleteTag;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only. The root is added to it below when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.tv_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.delete_tag;
      ImageView deleteTag = ViewBindings.findChildViewById(rootView, id);
      if (deleteTag == null) {
        break missingId;
      }

      // Checked after delete_tag. If the image exists but this text view does not, id remains
      // R.id.tv for the message.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast happens last, so missing children are reported before a root of the wrong type,
      // which throws ClassCastException.
      return new TvTagBinding((ConstraintLayout) rootView, deleteTag, tv);
    }
    // Turns the id from the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
