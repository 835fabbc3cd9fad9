/*
 * Gives typed access to eight views of the pop_my_permission layout, two of them CheckBox views.
 * The two-argument inflate delegates to the four-argument one, which inflates, can add the result
 * to a parent, and then calls bind. bind also works alone on a tree already built from this
 * layout. It looks children up by id in a fixed order and either returns a binding that holds all
 * of them or throws, naming the first id it could not find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopMyPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconPermitFans;

  /**
   * A CheckBox rather than an ImageView, so callers can read and set its checked state directly.
   */
  @NonNull
  public final CheckBox iconPermitFansTurn;

  @NonNull
  public final ImageView iconPermitMe;

  @NonNull
  public final CheckBox iconPermitTurn;

  @NonNull
  public final TextView permitFans;

  @NonNull
  public final TextView permitMe;

  @NonNull
  public final RelativeLayout rlPermitFans;

  @NonNull
  public final RelativeLayout rlPermitMe;

  /**
   * Private so that only bind builds instances, after it has confirmed that every view is
   * non-null.
   */
  private PopMyPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconPermitFans,
      @NonNull CheckBox iconPermitFansTurn, @NonNull ImageView iconPermitMe,
      @NonNull CheckBox iconPermitTurn, @NonNull TextView permitFans, @NonNull TextView permitMe,
      @NonNull RelativeLayout rlPermitFans, @NonNull RelativeLayout rlPermitMe) {
    this.rootView = rootView;
    this.iconPermitFans = iconPermitFans;
    this.iconPermitFansTurn = iconPermitFansTurn;
    this.iconPermitMe = iconPermitMe;
    this.iconPermitTurn = iconPermitTurn;
    this.permitFans = permitFans;
    this.permitMe = permitMe;
    this.rlPermitFans = rlPermitFans;
    this.rlPermitMe = rlPermitMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMyPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMyPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. addView below performs the attach, so a true
    // value with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.pop_my_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMyPermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // There are eight lookups in this order. If icon_permit_me is the first id missing, the two
    // lookups before it have already run, no later lookup runs, and id still holds
    // R.id.icon_permit_me.
    missingId: {
      id = R.id.icon_permit_fans;
      ImageView iconPermitFans = ViewBindings.findChildViewById(rootView, id);
      if (iconPermitFans == null) {
        break missingId;
      }

      id = R.id.icon_permit_fans_turn;
      CheckBox iconPermitFansTurn = ViewBindings.findChildViewById(rootView, id);
      if (iconPermitFansTurn == null) {
        break missingId;
      }

      id = R.id.icon_permit_me;
      ImageView iconPermitMe = ViewBindings.findChildViewById(rootView, id);
      if (iconPermitMe == null) {
        break missingId;
      }

      id = R.id.icon_permit_turn;
      CheckBox iconPermitTurn = ViewBindings.findChildViewById(rootView, id);
      if (iconPermitTurn == null) {
        break missingId;
      }

      id = R.id.permit_fans;
      TextView permitFans = ViewBindings.findChildViewById(rootView, id);
      if (permitFans == null) {
        break missingId;
      }

      id = R.id.permit_me;
      TextView permitMe = ViewBindings.findChildViewById(rootView, id);
      if (permitMe == null) {
        break missingId;
      }

      id = R.id.rl_permit_fans;
      RelativeLayout rlPermitFans = ViewBindings.findChildViewById(rootView, id);
      if (rlPermitFans == null) {
        break missingId;
      }

      id = R.id.rl_permit_me;
      RelativeLayout rlPermitMe = ViewBindings.findChildViewById(rootView, id);
      if (rlPermitMe == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, even though every
      // child was found.
      return new PopMyPermissionBinding((LinearLayout) rootView, iconPermitFans, iconPermitFansTurn,
          iconPermitMe, iconPermitTurn, permitFans, permitMe, rlPermitFans, rlPermitMe);
    }
    // Turns the int id into its package:id/name string for the message. A NullPointerException is
    // thrown, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
