/*
 * Binds the my_list_popup layout to final fields: a LinearLayout root holding a title, a divider
 * view and a VerticalRecyclerView from the XPopup library. inflate and bind share one path.
 * inflate creates the tree and optionally attaches it to a parent, then bind resolves each child
 * by id and throws on the first id it cannot find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public final class MyListPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View xpopupDivider;

  private MyListPopupBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalRecyclerView recyclerView, @NonNull TextView tvTitle,
      @NonNull View xpopupDivider) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.xpopupDivider = xpopupDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind sees this layout's own root whether or not it is then added to
    // parent.
    View root = inflater.inflate(R.layout.my_list_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyListPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go recyclerView, tv_title, xpopup_divider. The view under recyclerView must also be
    // a VerticalRecyclerView, or the assignment fails with ClassCastException.
    missingId: {
      id = R.id.recyclerView;
      VerticalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xpopup_divider;
      View xpopupDivider = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider == null) {
        break missingId;
      }

      // Reached only with all three children present; the root itself must be a LinearLayout.
      return new MyListPopupBinding((LinearLayout) rootView, recyclerView, tvTitle, xpopupDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
