/*
 * Gives typed access to the views of the layout behind R.layout.pop_save_wechat_code: two
 * ImageViews, a Button, and the RelativeLayout root. The inflate methods build that tree and pass
 * it to bind. bind finds the three children by id, takes the root by cast, and either returns a
 * binding or throws a NullPointerException naming the missing id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopSaveWechatCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Refers to the root itself, so layout and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final Button saveCode;

  private PopSaveWechatCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivWechat, @NonNull RelativeLayout layout, @NonNull Button saveCode) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivWechat = ivWechat;
    this.layout = layout;
    this.saveCode = saveCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSaveWechatCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSaveWechatCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params, because attach is always false here.
    // addView does the attach afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_save_wechat_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSaveWechatCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      // The root is taken by cast, because findChildViewById searches only children. This cast
      // runs only after both image lookups succeed.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.save_code;
      Button saveCode = ViewBindings.findChildViewById(rootView, id);
      if (saveCode == null) {
        break missingId;
      }

      // Reached only when iv_close, iv_wechat and save_code are all found.
      return new PopSaveWechatCodeBinding((RelativeLayout) rootView, ivClose, ivWechat, layout,
          saveCode);
    }
    // id holds the last id assigned. If save_code is missing, for example, the message ends in
    // id/save_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
