/*
 * Binds the popwindow_desk_grap_game layout, a ScrollView root containing two Buttons, a TextView
 * and two TagFlowLayouts, to typed fields. Either inflate overload builds the tree and calls bind.
 * bind checks the five ids in the order bt_cancle, bt_sure, check_all, flowlayout_game,
 * flowlayout_resolution. It throws on the first one missing, so a returned binding never has a
 * null field.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.flowlayout.TagFlowLayout;

public final class PopwindowDeskGrapGameBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btCancle;

  /**
   * This uses the same id name, bt_sure, as the Button in PopwindowDeskCpuAllChangeBinding; each
   * binding searches only under its own root, so the two do not clash.
   */
  @NonNull
  public final Button btSure;

  @NonNull
  public final TextView checkAll;

  @NonNull
  public final TagFlowLayout flowlayoutGame;

  @NonNull
  public final TagFlowLayout flowlayoutResolution;

  private PopwindowDeskGrapGameBinding(@NonNull ScrollView rootView, @NonNull Button btCancle,
      @NonNull Button btSure, @NonNull TextView checkAll, @NonNull TagFlowLayout flowlayoutGame,
      @NonNull TagFlowLayout flowlayoutResolution) {
    this.rootView = rootView;
    this.btCancle = btCancle;
    this.btSure = btSure;
    this.checkAll = checkAll;
    this.flowlayoutGame = flowlayoutGame;
    this.flowlayoutResolution = flowlayoutResolution;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowDeskGrapGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowDeskGrapGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays unattached so that parent only supplies layout params; the root is added
    // below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.popwindow_desk_grap_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowDeskGrapGameBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id set to the failing view, so only the first missing view
    // is named. For example, if both flowlayouts are absent, the message names flowlayout_game.
    missingId: {
      id = R.id.bt_cancle;
      Button btCancle = ViewBindings.findChildViewById(rootView, id);
      if (btCancle == null) {
        break missingId;
      }

      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.check_all;
      TextView checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.flowlayout_game;
      TagFlowLayout flowlayoutGame = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutGame == null) {
        break missingId;
      }

      id = R.id.flowlayout_resolution;
      TagFlowLayout flowlayoutResolution = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutResolution == null) {
        break missingId;
      }

      // The root must be a ScrollView; anything else throws ClassCastException, but only after all
      // five children are found.
      return new PopwindowDeskGrapGameBinding((ScrollView) rootView, btCancle, btSure, checkAll,
          flowlayoutGame, flowlayoutResolution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
