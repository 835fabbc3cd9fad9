/*
 * Binds tv_search, whose RelativeLayout root must contain an ImageView with id ivExpand and a
 * TextView with id tvKey. inflate builds the tree and calls bind. bind looks up the image first
 * and the text second, and builds the binding only if both are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing one.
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

/**
 * A view binding for the layout file tv_search.xml.
 */
public final class TvSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The generic lookup returns it typed as ImageView, so the view with this id must be one.
   */
  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView tvKey;

  private TvSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivExpand,
      @NonNull TextView tvKey) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach during inflation. addView below runs only for attachToParent true, with a
    // non-null parent.
    View root = inflater.inflate(R.layout.tv_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // Reached only if ivExpand was found. If tvKey is then absent, id stays R.id.tvKey for the
      // message.
      id = R.id.tvKey;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException.
      return new TvSearchBinding((RelativeLayout) rootView, ivExpand, tvKey);
    }
    // id is the value assigned just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
