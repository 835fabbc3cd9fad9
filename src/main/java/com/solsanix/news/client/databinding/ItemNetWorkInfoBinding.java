/*
 * Binds the item_net_work_info layout, whose root LinearLayout doubles as the itemTopAllLayout
 * field and which has one looked-up child, the ping_info text view. inflate hands the new tree to
 * bind, which either returns the holder or throws naming ping_info.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemNetWorkInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout itemTopAllLayout;

  @NonNull
  public final TextView pingInfo;

  private ItemNetWorkInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemTopAllLayout, @NonNull TextView pingInfo) {
    this.rootView = rootView;
    this.itemTopAllLayout = itemTopAllLayout;
    this.pingInfo = pingInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetWorkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetWorkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_net_work_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetWorkInfoBinding bind(@NonNull View rootView) {
    // The root view itself is also the itemTopAllLayout view.
    LinearLayout itemTopAllLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.ping_info;
      TextView pingInfo = ViewBindings.findChildViewById(rootView, id);
      if (pingInfo == null) {
        break missingId;
      }

      return new ItemNetWorkInfoBinding((LinearLayout) rootView, itemTopAllLayout, pingInfo);
    }
    // Only ping_info can fail here, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
