/*
 * Binds the dialog_update_app layout to typed fields, including two custom views, a
 * NumberProgressBar and a MaxHeightScrollView, alongside standard text, image and layout views.
 * Both inflate overloads build the tree and hand the root to bind, which looks up nine children by
 * id in a fixed order and constructs the holder only when all are present. A missing id makes bind
 * throw a NullPointerException naming it, and a view whose class differs from the field type
 * throws a ClassCastException on assignment.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.util.update_app.view.NumberProgressBar;
import com.pelsaria.cutomwiget.scorll.MaxHeightScrollView;

public final class DialogUpdateAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Typed as the custom NumberProgressBar, so the layout must declare that class, or a subclass,
   * under this id.
   */
  @NonNull
  public final NumberProgressBar mNumberProgressBar;

  /**
   * Likewise, the view under scroll_layout must be a MaxHeightScrollView for the lookup's result
   * to be assignable.
   */
  @NonNull
  public final MaxHeightScrollView scrollLayout;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateInfo;

  @NonNull
  public final TextView tvVersion;

  private DialogUpdateAppBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnOk,
      @NonNull ImageView ivTop, @NonNull LinearLayout llTop,
      @NonNull NumberProgressBar mNumberProgressBar, @NonNull MaxHeightScrollView scrollLayout,
      @NonNull TextView tvIgnore, @NonNull TextView tvTitle, @NonNull TextView tvUpdateInfo,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivTop = ivTop;
    this.llTop = llTop;
    this.mNumberProgressBar = mNumberProgressBar;
    this.scrollLayout = scrollLayout;
    this.tvIgnore = tvIgnore;
    this.tvTitle = tvTitle;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate returning the dialog root rather than the parent, which bind needs;
    // attaching is done below when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    // Nine lookups share this block; the first that returns null breaks out, leaving id set to it,
    // and later views are not checked.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mNumberProgressBar;
      NumberProgressBar mNumberProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mNumberProgressBar == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      MaxHeightScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only with all nine children found; the root cast throws a ClassCastException
      // unless the layout root is a RelativeLayout.
      return new DialogUpdateAppBinding((RelativeLayout) rootView, btnOk, ivTop, llTop,
          mNumberProgressBar, scrollLayout, tvIgnore, tvTitle, tvUpdateInfo, tvVersion);
    }
    // Produces a package:id/name string, so a missing tv_version gives a message ending in
    // ":id/tv_version".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
