/*
 * Binds the item_tv_device layout, whose root is itself a TextView with no children to look up, so
 * bind only checks and casts the view it receives.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsanix.news.client.R;

public final class ItemTvDeviceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root; the layout consists of this one view.
   */
  @NonNull
  public final TextView tvDevice;

  private ItemTvDeviceBinding(@NonNull TextView rootView, @NonNull TextView tvDevice) {
    this.rootView = rootView;
    this.tvDevice = tvDevice;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tv_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvDeviceBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no child lookup runs that would fail first; a null root
    // yields a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView tvDevice = (TextView) rootView;

    return new ItemTvDeviceBinding((TextView) rootView, tvDevice);
  }
}
