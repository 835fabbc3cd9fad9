/*
 * Inflates the fragment_my_gift layout and holds typed references to its FrameLayout root and six
 * required children, one of which is a nested ProgressBinding over an included layout. Both
 * inflate overloads end in bind, which looks each child up by id. It either returns an instance
 * built only after every lookup succeeded, or throws an exception naming the first id it could not
 * find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class FragmentMyGiftBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEmptyview;

  /**
   * Unlike the other fields this is not a plain view: bind wraps the included layout's root in its
   * own ProgressBinding.
   */
  @NonNull
  public final ProgressBinding layoutMyprogress;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView ryEggFlowerHistory;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only once every
   * child has been found.
   */
  private FragmentMyGiftBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEmptyview,
      @NonNull ProgressBinding layoutMyprogress, @NonNull LinearLayout llEmptyView,
      @NonNull RecyclerView ryEggFlowerHistory, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmptyview = ivEmptyview;
    this.layoutMyprogress = layoutMyprogress;
    this.llEmptyView = llEmptyView;
    this.ryEggFlowerHistory = ryEggFlowerHistory;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the layout root's layout_*
    // attributes against, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given: the parent only
    // supplies layout params. Attaching is done separately below, so bind always receives the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_my_gift, parent, false);
    // Passing attachToParent true requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; the root must really be a FrameLayout, or
   * the cast at construction throws a ClassCastException.
   */
  @NonNull
  public static FragmentMyGiftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_emptyview;
      ImageView ivEmptyview = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyview == null) {
        break missingId;
      }

      id = R.id.layout_myprogress;
      View layoutMyprogress = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyprogress == null) {
        break missingId;
      }
      // The included layout is located as a plain View and wrapped by ProgressBinding.bind before
      // the lookup moves on to the next id.
      ProgressBinding binding_layoutMyprogress = ProgressBinding.bind(layoutMyprogress);

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.ry_eggFlowerHistory;
      RecyclerView ryEggFlowerHistory = ViewBindings.findChildViewById(rootView, id);
      if (ryEggFlowerHistory == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentMyGiftBinding((FrameLayout) rootView, ivEmptyview,
          binding_layoutMyprogress, llEmptyView, ryEggFlowerHistory, swipeRefreshLayout, tvEmpty);
    }
    // id still holds the id whose lookup failed, because each check reassigns it just before
    // searching; getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
