/*
 * Wraps an inflated item_zhibo_choose tree, a RelativeLayout root with one TextView child found by
 * id, built through either inflate or bind.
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

/**
 * A view binding class for the layout resource {@code item_zhibo_choose.xml}.
 */
public final class ItemZhiboChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSourceChoose;

  private ItemZhiboChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSourceChoose) {
    this.rootView = rootView;
    this.tvSourceChoose = tvSourceChoose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZhiboChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhiboChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_zhibo_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhiboChooseBinding bind(@NonNull View rootView) {
    // With a single view to find, no running id is needed. The id is named directly in the lookup
    // and again in the error, which reports a missing view as NullPointerException.
    TextView tvSourceChoose = ViewBindings.findChildViewById(rootView, R.id.tv_source_choose);
    if (tvSourceChoose == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_source_choose);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a RelativeLayout.
    return new ItemZhiboChooseBinding((RelativeLayout) rootView, tvSourceChoose);
  }
}
