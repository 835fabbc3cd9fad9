/*
 * Binds the item_header_top_title_normal layout to a holder of seven typed child views plus its
 * LinearLayout root. The inflate overloads create the layout and pass its root to bind. bind
 * resolves the children in declaration order and either constructs the holder with all of them or
 * throws a NullPointerException naming the first absent id. Unlike ItemHeaderTopTitleBinding, it
 * has no layout_product, ll_rb_list or tv_unit lookups, so a layout lacking those views still
 * binds here.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Instances only come from bind, so every field is non-null once a caller holds one.
 */
public final class ItemHeaderTopTitleNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView kkjIconTop;

  @NonNull
  public final TextView rbList;

  @NonNull
  public final LinearLayout rbTopPic;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvTopDetailName;

  private ItemHeaderTopTitleNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView ivTop,
      @NonNull ImageView kkjIconTop, @NonNull TextView rbList, @NonNull LinearLayout rbTopPic,
      @NonNull TextView tvProduct, @NonNull TextView tvTopDetailName) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.ivTop = ivTop;
    this.kkjIconTop = kkjIconTop;
    this.rbList = rbList;
    this.rbTopPic = rbTopPic;
    this.tvProduct = tvProduct;
    this.tvTopDetailName = tvTopDetailName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderTopTitleNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment, so the caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderTopTitleNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; with true the inflater
    // would return the parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.item_header_top_title_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderTopTitleNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Leaving the block by break is the only way to reach the error path below; a full match
    // returns from inside.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.kkj_icon_top;
      ImageView kkjIconTop = ViewBindings.findChildViewById(rootView, id);
      if (kkjIconTop == null) {
        break missingId;
      }

      id = R.id.rb_list;
      TextView rbList = ViewBindings.findChildViewById(rootView, id);
      if (rbList == null) {
        break missingId;
      }

      id = R.id.rb_top_pic;
      LinearLayout rbTopPic = ViewBindings.findChildViewById(rootView, id);
      if (rbTopPic == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_top_detail_name;
      TextView tvTopDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDetailName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemHeaderTopTitleNormalBinding((LinearLayout) rootView, headerLayout, ivTop,
          kkjIconTop, rbList, rbTopPic, tvProduct, tvTopDetailName);
    }
    // Example: when rb_top_pic is missing, id was last set to R.id.rb_top_pic, and that resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
