/*
 * Inflates the fragment_my_newartcile_contribute layout and keeps typed references to its
 * RelativeLayout root and five required children: two empty-state containers, an empty-state text,
 * a RecyclerView and a SwipeRefreshLayout. Both inflate overloads end in bind, and bind either
 * builds the binding from found views or throws an exception naming the first missing id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class FragmentMyNewartcileContributeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout emptyView2;

  @NonNull
  public final TextView emptyViewTv;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Private, so an instance only exists after bind has confirmed every child is present.
   */
  private FragmentMyNewartcileContributeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull LinearLayout emptyView2,
      @NonNull TextView emptyViewTv, @NonNull RecyclerView recycleview,
      @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyView2 = emptyView2;
    this.emptyViewTv = emptyViewTv;
    this.recycleview = recycleview;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyNewartcileContributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the inflater ignores the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyNewartcileContributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root, which bind needs. The
    // parent, when given, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_my_newartcile_contribute, parent, false);
    // This path requires a non-null parent; a null parent with attachToParent true throws when
    // addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view already inflated from this layout, whose root must be a RelativeLayout for the
   * final cast to succeed.
   */
  @NonNull
  public static FragmentMyNewartcileContributeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Check order decides which id gets reported. For example, if emptyView and recycleview are
      // both absent, the message names emptyView, because it is checked first and the break skips
      // the rest.
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyView2;
      LinearLayout emptyView2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView2 == null) {
        break missingId;
      }

      id = R.id.emptyView_tv;
      TextView emptyViewTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTv == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      return new FragmentMyNewartcileContributeBinding((RelativeLayout) rootView, emptyView,
          emptyView2, emptyViewTv, recycleview, swiperefresh);
    }
    // At this point id is the one whose lookup returned null; getResourceName converts it into a
    // full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
