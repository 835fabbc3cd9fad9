/*
 * Wraps the item_main_news_list_ad layout, whose RelativeLayout root holds one FrameLayout,
 * container111, found by id. The inflate overloads create the tree and pass it to bind. bind
 * throws NullPointerException naming that id if the child is absent.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemMainNewsListAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container111;

  /**
   * Same object as rootView, taken from the root cast rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout itemNewsListOne;

  private ItemMainNewsListAdBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container111, @NonNull RelativeLayout itemNewsListOne) {
    this.rootView = rootView;
    this.container111 = container111;
    this.itemNewsListOne = itemNewsListOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainNewsListAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNewsListAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. Attaching happens below when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_main_news_list_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainNewsListAdBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.container111;
      FrameLayout container111 = ViewBindings.findChildViewById(rootView, id);
      if (container111 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before the constructor
      // is reached.
      RelativeLayout itemNewsListOne = (RelativeLayout) rootView;

      return new ItemMainNewsListAdBinding((RelativeLayout) rootView, container111, itemNewsListOne
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
