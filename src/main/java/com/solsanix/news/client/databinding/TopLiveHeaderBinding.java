/*
 * Binds top_live_header: a RelativeLayout root holding a RadioGroup with id rg_layout and three
 * RadioButtons. inflate builds the tree and calls bind. bind checks rb_living, rb_new, rb_order
 * and then rg_layout, and throws a NullPointerException naming the first one absent. Only when all
 * four are found does it construct the binding, so no field is ever null.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * A view binding for the layout file top_live_header.xml.
 */
public final class TopLiveHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: it is the root itself, assigned in bind by a cast.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RadioButton rbLiving;

  @NonNull
  public final RadioButton rbNew;

  @NonNull
  public final RadioButton rbOrder;

  /**
   * Looked up by its own id, separately from the three buttons. The binding does not check that
   * the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgLayout;

  private TopLiveHeaderBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull RadioButton rbLiving, @NonNull RadioButton rbNew, @NonNull RadioButton rbOrder,
      @NonNull RadioGroup rgLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.rbLiving = rbLiving;
    this.rbNew = rbNew;
    this.rbOrder = rbOrder;
    this.rgLayout = rgLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopLiveHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopLiveHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The root is added to parent below only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.top_live_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopLiveHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing child is reported.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.rb_living;
      RadioButton rbLiving = ViewBindings.findChildViewById(rootView, id);
      if (rbLiving == null) {
        break missingId;
      }

      id = R.id.rb_new;
      RadioButton rbNew = ViewBindings.findChildViewById(rootView, id);
      if (rbNew == null) {
        break missingId;
      }

      id = R.id.rb_order;
      RadioButton rbOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbOrder == null) {
        break missingId;
      }

      // The group is looked up after its buttons. If all three buttons exist but the group does
      // not, id is R.id.rg_layout and the message names it.
      id = R.id.rg_layout;
      RadioGroup rgLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgLayout == null) {
        break missingId;
      }

      return new TopLiveHeaderBinding((RelativeLayout) rootView, layout, rbLiving, rbNew, rbOrder,
          rgLayout);
    }
    // Converts the id left over from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
