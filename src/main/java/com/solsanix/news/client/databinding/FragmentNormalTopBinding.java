/*
 * Binds the views of the fragment_normal_top layout to typed final fields, with the
 * CoordinatorLayout root reached through getRoot. The inflate overloads build the tree and hand
 * its root to bind. bind looks up each of the eighteen child views in turn and stops at the first
 * one that is absent, throwing an error that names it. The instance is built only after every
 * lookup succeeds, so no field is ever null, and it holds no state beyond these references.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.webview.MsWebView;

public final class FragmentNormalTopBinding implements ViewBinding {
  /**
   * No public field holds the root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout coveredLayout;

  @NonNull
  public final LinearLayout coveredLayout0;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RelativeLayout emptyViewLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView icBackToTop;

  @NonNull
  public final ImageView icSearchTop;

  @NonNull
  public final ImageView icShareTop;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView kkjIconTop;

  @NonNull
  public final TextView rbList;

  @NonNull
  public final LinearLayout rbPic;

  @NonNull
  public final LinearLayout rbTopList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView ryColumn;

  @NonNull
  public final TextView tvTopDetailName;

  @NonNull
  public final MsWebView webView;

  @NonNull
  public final LinearLayout webviewLayout;

  /**
   * Private, so instances come only from bind, where every argument has already passed its null
   * check.
   */
  private FragmentNormalTopBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout coveredLayout, @NonNull LinearLayout coveredLayout0,
      @NonNull TextView emptyView, @NonNull RelativeLayout emptyViewLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView icBackToTop,
      @NonNull ImageView icSearchTop, @NonNull ImageView icShareTop, @NonNull ImageView ivTop,
      @NonNull ImageView kkjIconTop, @NonNull TextView rbList, @NonNull LinearLayout rbPic,
      @NonNull LinearLayout rbTopList, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView ryColumn, @NonNull TextView tvTopDetailName, @NonNull MsWebView webView,
      @NonNull LinearLayout webviewLayout) {
    this.rootView = rootView;
    this.coveredLayout = coveredLayout;
    this.coveredLayout0 = coveredLayout0;
    this.emptyView = emptyView;
    this.emptyViewLayout = emptyViewLayout;
    this.headerLayout = headerLayout;
    this.icBackToTop = icBackToTop;
    this.icSearchTop = icSearchTop;
    this.icShareTop = icShareTop;
    this.ivTop = ivTop;
    this.kkjIconTop = kkjIconTop;
    this.rbList = rbList;
    this.rbPic = rbPic;
    this.rbTopList = rbTopList;
    this.recyclerView = recyclerView;
    this.ryColumn = ryColumn;
    this.tvTopDetailName = tvTopDetailName;
    this.webView = webView;
    this.webviewLayout = webviewLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNormalTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNormalTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns this layout's root instead of the parent. The parent
    // only supplies layout params. When attachToParent is true, addView below does the attaching,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_normal_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNormalTopBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // Lookups run in the order the fields are declared, from covered_layout to webview_layout.
    // When several views are missing, only the first in that order is named. For example, a layout
    // lacking both ic_share_top and rb_list reports ic_share_top.
    missingId: {
      id = R.id.covered_layout;
      // findChildViewById returns its generic type unchecked, so the cast happens on this
      // assignment. A view that has this id but a different class throws ClassCastException
      // instead of reaching the null check below.
      LinearLayout coveredLayout = ViewBindings.findChildViewById(rootView, id);
      if (coveredLayout == null) {
        break missingId;
      }

      id = R.id.covered_layout0;
      LinearLayout coveredLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (coveredLayout0 == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyView_layout;
      RelativeLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ic_back_to_top;
      ImageView icBackToTop = ViewBindings.findChildViewById(rootView, id);
      if (icBackToTop == null) {
        break missingId;
      }

      id = R.id.ic_search_top;
      ImageView icSearchTop = ViewBindings.findChildViewById(rootView, id);
      if (icSearchTop == null) {
        break missingId;
      }

      id = R.id.ic_share_top;
      ImageView icShareTop = ViewBindings.findChildViewById(rootView, id);
      if (icShareTop == null) {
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

      id = R.id.rb_pic;
      LinearLayout rbPic = ViewBindings.findChildViewById(rootView, id);
      if (rbPic == null) {
        break missingId;
      }

      id = R.id.rb_top_list;
      LinearLayout rbTopList = ViewBindings.findChildViewById(rootView, id);
      if (rbTopList == null) {
        break missingId;
      }

      // recyclerView and ryColumn share a type but come from different ids, and each must be
      // present on its own.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ry_column;
      RecyclerView ryColumn = ViewBindings.findChildViewById(rootView, id);
      if (ryColumn == null) {
        break missingId;
      }

      id = R.id.tv_top_detail_name;
      TextView tvTopDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDetailName == null) {
        break missingId;
      }

      id = R.id.webView;
      // The MsWebView type is checked the same way, so any other view class at this id fails on
      // the cast, not on the null check.
      MsWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_layout;
      LinearLayout webviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLayout == null) {
        break missingId;
      }

      // Unlike a binding that casts its root partway through, this one casts the root only here,
      // after all eighteen lookups. A root that is not a CoordinatorLayout therefore throws
      // ClassCastException only once every child has been found.
      return new FragmentNormalTopBinding((CoordinatorLayout) rootView, coveredLayout, coveredLayout0,
          emptyView, emptyViewLayout, headerLayout, icBackToTop, icSearchTop, icShareTop, ivTop,
          kkjIconTop, rbList, rbPic, rbTopList, recyclerView, ryColumn, tvTopDetailName, webView,
          webviewLayout);
    }
    // The resolved name, such as the full package:id/entry form, makes the thrown message point
    // straight at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
