/*
 * Binds the item_tools_change layout: a TagFlowLayout and a title TextView inside a RelativeLayout
 * root. The root is also exposed as rlSelectModel. The inflate overloads delegate to bind, which
 * looks up mFlowlayout, then takes the root, then looks up title. A missing child ends in an
 * exception naming its id.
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
import com.solsanix.news.client.view.flowlayout.TagFlowLayout;

public final class ItemToolsChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TagFlowLayout mFlowlayout;

  @NonNull
  public final RelativeLayout rlSelectModel;

  @NonNull
  public final TextView title;

  private ItemToolsChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull TagFlowLayout mFlowlayout, @NonNull RelativeLayout rlSelectModel,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.mFlowlayout = mFlowlayout;
    this.rlSelectModel = rlSelectModel;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolsChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout attributes but not attached by inflate. attachToParent
    // true therefore needs a non-null parent for the later addView.
    View root = inflater.inflate(R.layout.item_tools_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup sets id before any break, so the exception path always has an id to
      // report.
      id = R.id.mFlowlayout;
      TagFlowLayout mFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (mFlowlayout == null) {
        break missingId;
      }

      // rlSelectModel is the root itself, not a child found by id. A root of another type throws
      // ClassCastException here.
      RelativeLayout rlSelectModel = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same RelativeLayout instance is stored as both rootView and rlSelectModel.
      return new ItemToolsChangeBinding((RelativeLayout) rootView, mFlowlayout, rlSelectModel,
          title);
    }
    // If title is missing, the message ends in ":id/title" with the package prefix that
    // getResourceName adds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
