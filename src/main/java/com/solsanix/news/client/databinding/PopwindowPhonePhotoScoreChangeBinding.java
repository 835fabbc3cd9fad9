/*
 * Wraps the popwindow_phone_photo_score_change layout, exposing a CheckBox and a RecyclerView
 * beneath a LinearLayout root. Each inflate path ends in bind, which looks up check_all and then
 * recyclerView, building the binding only when both exist. The binding holds references only and
 * adds no listeners or logic linking the CheckBox to the list.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopwindowPhonePhotoScoreChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final RecyclerView recyclerView;

  private PopwindowPhonePhotoScoreChangeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkAll, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.checkAll = checkAll;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowPhonePhotoScoreChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back detached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowPhonePhotoScoreChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_phone_photo_score_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowPhonePhotoScoreChangeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing, leaving its ID in id.
    int id;
    missingId: {
      // check_all is looked up first, so if both views are missing the exception names check_all,
      // not recyclerView.
      id = R.id.check_all;
      CheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PopwindowPhonePhotoScoreChangeBinding((LinearLayout) rootView, checkAll,
          recyclerView);
    }
    // Reached only through a break, with id holding whichever of the two IDs failed; the cast
    // above is never reached on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
