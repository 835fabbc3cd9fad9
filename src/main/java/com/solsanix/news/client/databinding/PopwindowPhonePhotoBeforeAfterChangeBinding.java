/*
 * Wraps the popwindow_phone_photo_before_after_change layout, exposing two RadioButtons and a
 * RadioGroup as final fields. Both inflate overloads funnel into bind, which looks up the three
 * IDs in order and throws NullPointerException naming the first one missing. Only bind reaches the
 * private constructor, so every instance holds non-null views.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopwindowPhonePhotoBeforeAfterChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSelectAfter;

  @NonNull
  public final RadioButton rbSelectBefore;

  @NonNull
  public final RadioGroup rgSelect;

  private PopwindowPhonePhotoBeforeAfterChangeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbSelectAfter, @NonNull RadioButton rbSelectBefore,
      @NonNull RadioGroup rgSelect) {
    this.rootView = rootView;
    this.rbSelectAfter = rbSelectAfter;
    this.rbSelectBefore = rbSelectBefore;
    this.rgSelect = rgSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowPhonePhotoBeforeAfterChangeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowPhonePhotoBeforeAfterChangeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent while the
    // returned View is the layout root that bind expects; attaching happens next if asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.popwindow_phone_photo_before_after_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowPhonePhotoBeforeAfterChangeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing, leaving its ID in id.
    int id;
    missingId: {
      // Checking order is after, before, group; if rb_select_before and rg_select are both absent,
      // the message names rb_select_before.
      id = R.id.rb_select_after;
      RadioButton rbSelectAfter = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectAfter == null) {
        break missingId;
      }

      id = R.id.rb_select_before;
      RadioButton rbSelectBefore = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectBefore == null) {
        break missingId;
      }

      id = R.id.rg_select;
      RadioGroup rgSelect = ViewBindings.findChildViewById(rootView, id);
      if (rgSelect == null) {
        break missingId;
      }

      // Reached only after all three lookups found views; the root itself is cast to LinearLayout
      // rather than looked up by ID.
      return new PopwindowPhonePhotoBeforeAfterChangeBinding((LinearLayout) rootView, rbSelectAfter,
          rbSelectBefore, rgSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
