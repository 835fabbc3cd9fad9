/*
 * Exposes the views of the fragment_user_article layout: a swipe-refresh list plus two sets of
 * views for empty states. The inflate overloads build the tree and forward its root to bind. bind
 * looks up eight children by id, takes layoutAll from the root itself, and passes everything to
 * the private constructor. A missing id stops bind with an exception that names the first absent
 * view, so a partly filled binding never exists.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class FragmentUserArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView emptyView;

  @NonNull
  public final TextView emptyViewTv;

  @NonNull
  public final ImageView ivShieldEmpty;

  /**
   * The same RelativeLayout as rootView, set by casting the root in bind rather than by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout layoutAll;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llShieldEmpty;

  @NonNull
  public final RecyclerView myPostAritcleRecycleview;

  @NonNull
  public final SwipeRefreshLayout myPostAritcleSwiperefresh;

  @NonNull
  public final TextView tvShieldEmpty;

  /**
   * Private; bind is the only caller and runs it only after every lookup has succeeded.
   */
  private FragmentUserArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView emptyView, @NonNull TextView emptyViewTv,
      @NonNull ImageView ivShieldEmpty, @NonNull RelativeLayout layoutAll,
      @NonNull LinearLayout llEmptyView, @NonNull LinearLayout llShieldEmpty,
      @NonNull RecyclerView myPostAritcleRecycleview,
      @NonNull SwipeRefreshLayout myPostAritcleSwiperefresh, @NonNull TextView tvShieldEmpty) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewTv = emptyViewTv;
    this.ivShieldEmpty = ivShieldEmpty;
    this.layoutAll = layoutAll;
    this.llEmptyView = llEmptyView;
    this.llShieldEmpty = llShieldEmpty;
    this.myPostAritcleRecycleview = myPostAritcleRecycleview;
    this.myPostAritcleSwiperefresh = myPostAritcleSwiperefresh;
    this.tvShieldEmpty = tvShieldEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root; attaching is done
    // afterwards with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserArticleBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Lookups stop at the first null and report the id held at that moment. For example, if
    // ll_shield_empty is absent after emptyView, emptyView_tv, iv_shield_empty and ll_emptyView
    // were found, ll_shield_empty is named and the three remaining ids are not searched.
    missingId: {
      id = R.id.emptyView;
      NestedScrollView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyView_tv;
      TextView emptyViewTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTv == null) {
        break missingId;
      }

      id = R.id.iv_shield_empty;
      ImageView ivShieldEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivShieldEmpty == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException once the first three views have been found.
      RelativeLayout layoutAll = (RelativeLayout) rootView;

      id = R.id.ll_emptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.ll_shield_empty;
      LinearLayout llShieldEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llShieldEmpty == null) {
        break missingId;
      }

      id = R.id.my_post_aritcle_recycleview;
      RecyclerView myPostAritcleRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (myPostAritcleRecycleview == null) {
        break missingId;
      }

      id = R.id.my_post_aritcle_swiperefresh;
      SwipeRefreshLayout myPostAritcleSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (myPostAritcleSwiperefresh == null) {
        break missingId;
      }

      id = R.id.tv_shield_empty;
      TextView tvShieldEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvShieldEmpty == null) {
        break missingId;
      }

      return new FragmentUserArticleBinding((RelativeLayout) rootView, emptyView, emptyViewTv,
          ivShieldEmpty, layoutAll, llEmptyView, llShieldEmpty, myPostAritcleRecycleview,
          myPostAritcleSwiperefresh, tvShieldEmpty);
    }
    // Builds the exception message from the resource name of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
