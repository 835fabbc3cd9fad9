/*
 * Binds the popouwidnow_tv_device layout to typed fields: a RelativeLayout root holding a tip
 * container, a RecyclerView and two TextViews. inflate creates the view tree and passes its root
 * to bind. bind resolves each child by id in a fixed order and throws on the first one it cannot
 * find, so a returned binding has no null field.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopouwidnowTvDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind stores the root itself here without a lookup, so this field and getRoot are the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentAll;

  @NonNull
  public final RelativeLayout reTipDialog;

  @NonNull
  public final RecyclerView ryTvDevice;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  private PopouwidnowTvDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentAll, @NonNull RelativeLayout reTipDialog,
      @NonNull RecyclerView ryTvDevice, @NonNull TextView title, @NonNull TextView title2) {
    this.rootView = rootView;
    this.contentAll = contentAll;
    this.reTipDialog = reTipDialog;
    this.ryTvDevice = ryTvDevice;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopouwidnowTvDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopouwidnowTvDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and the caller's
    // flag decides whether the root is added below; a null parent with attachToParent true fails
    // in addView.
    View root = inflater.inflate(R.layout.popouwidnow_tv_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopouwidnowTvDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      RelativeLayout contentAll = (RelativeLayout) rootView;

      id = R.id.re_tip_dialog;
      RelativeLayout reTipDialog = ViewBindings.findChildViewById(rootView, id);
      if (reTipDialog == null) {
        break missingId;
      }

      id = R.id.ry_tv_device;
      RecyclerView ryTvDevice = ViewBindings.findChildViewById(rootView, id);
      if (ryTvDevice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      return new PopouwidnowTvDeviceBinding((RelativeLayout) rootView, contentAll, reTipDialog,
          ryTvDevice, title, title2);
    }
    // id still holds the lookup that returned null, so the message names the first missing child,
    // and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
