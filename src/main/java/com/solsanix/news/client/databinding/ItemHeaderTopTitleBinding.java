/*
 * Holds direct references to the views of the item_header_top_title layout, so callers can reach
 * them without repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind looks up ten child views by id in a fixed order and builds the holder only when all
 * of them are present. The first id that cannot be found is turned into its resource name and
 * thrown as a NullPointerException, so an instance never holds a null view. All fields are final
 * and set once in the private constructor, so inflate or bind are the only ways to get an
 * instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Implements ViewBinding so that generic code can call getRoot without knowing the concrete
 * layout; every public field is a view below that root.
 */
public final class ItemHeaderTopTitleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView kkjIconTop;

  @NonNull
  public final RelativeLayout layoutProduct;

  @NonNull
  public final LinearLayout llRbList;

  @NonNull
  public final TextView rbList;

  @NonNull
  public final LinearLayout rbTopPic;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvTopDetailName;

  @NonNull
  public final TextView tvUnit;

  private ItemHeaderTopTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView ivTop,
      @NonNull ImageView kkjIconTop, @NonNull RelativeLayout layoutProduct,
      @NonNull LinearLayout llRbList, @NonNull TextView rbList, @NonNull LinearLayout rbTopPic,
      @NonNull TextView tvProduct, @NonNull TextView tvTopDetailName, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.ivTop = ivTop;
    this.kkjIconTop = kkjIconTop;
    this.layoutProduct = layoutProduct;
    this.llRbList = llRbList;
    this.rbList = rbList;
    this.rbTopPic = rbTopPic;
    this.tvProduct = tvProduct;
    this.tvTopDetailName = tvTopDetailName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; with true it would
    // return the parent, which bind could not use. Attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.item_header_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderTopTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // On success the return inside this block leaves the method; break skips that return and falls
    // through to the error path, with id still holding the failing lookup's id.
    missingId: {
      id = R.id.headerLayout;
      // findChildViewById searches the views below rootView, so the root itself never satisfies a
      // lookup.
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

      id = R.id.layout_product;
      RelativeLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.ll_rb_list;
      LinearLayout llRbList = ViewBindings.findChildViewById(rootView, id);
      if (llRbList == null) {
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

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new ItemHeaderTopTitleBinding((LinearLayout) rootView, headerLayout, ivTop,
          kkjIconTop, layoutProduct, llRbList, rbList, rbTopPic, tvProduct, tvTopDetailName,
          tvUnit);
    }
    // Example: if tv_unit is absent, id still equals R.id.tv_unit, and getResourceName yields a
    // name in package:type/entry form ending in id/tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
