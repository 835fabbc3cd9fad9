/*
 * Binds the item_top_rank_select layout, a RelativeLayout root containing a TextView with id
 * tv_select_model. inflate creates the view tree and passes it to bind, which resolves the single
 * child and returns a holder exposing both the root and the text view.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemTopRankSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final RelativeLayout rlSelectModel;

  @NonNull
  public final TextView tvSelectModel;

  private ItemTopRankSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSelectModel, @NonNull TextView tvSelectModel) {
    this.rootView = rootView;
    this.rlSelectModel = rlSelectModel;
    this.tvSelectModel = tvSelectModel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopRankSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopRankSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_rank_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopRankSelectBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException before the missing-view check can run.
    RelativeLayout rlSelectModel = (RelativeLayout) rootView;

    int id;
    // With only one required child, the single break here always leads to the exception naming
    // tv_select_model.
    missingId: {
      id = R.id.tv_select_model;
      TextView tvSelectModel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectModel == null) {
        break missingId;
      }

      return new ItemTopRankSelectBinding((RelativeLayout) rootView, rlSelectModel, tvSelectModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
