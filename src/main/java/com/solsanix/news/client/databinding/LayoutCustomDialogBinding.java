/*
 * Binds the custom dialog layout, a LinearLayout root holding a RelativeLayout and a RecyclerView,
 * to typed fields. Both inflate overloads inflate without attaching, optionally add the root to
 * parent, then hand it to bind, which throws if either child is absent.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * 自定义dialog
 */
public final class LayoutCustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout reTipDialog;

  @NonNull
  public final RecyclerView ryTvDevice;

  private LayoutCustomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout reTipDialog, @NonNull RecyclerView ryTvDevice) {
    this.rootView = rootView;
    this.reTipDialog = reTipDialog;
    this.ryTvDevice = ryTvDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind always receives the layout root itself; attaching happens
    // through addView when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // re_tip_dialog is checked first, so when both children are missing the error names
      // re_tip_dialog.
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

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new LayoutCustomDialogBinding((LinearLayout) rootView, reTipDialog, ryTvDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
