/*
 * Binds the video_my_palyer layout, a RelativeLayout root holding ImageViews, a Button and a
 * LinearLayout, to typed fields. The two inflate methods inflate the layout and delegate to bind.
 * bind looks each child up by id and creates the instance only when all five are found. If any is
 * missing, it throws a NullPointerException naming the first missing id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class VideoMyPalyerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ImageView liveShareMore;

  @NonNull
  public final Button quitZhibo;

  @NonNull
  public final ImageView sendScreen;

  private VideoMyPalyerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout layoutTop, @NonNull ImageView liveShareMore, @NonNull Button quitZhibo,
      @NonNull ImageView sendScreen) {
    this.rootView = rootView;
    this.back = back;
    this.layoutTop = layoutTop;
    this.liveShareMore = liveShareMore;
    this.quitZhibo = quitZhibo;
    this.sendScreen = sendScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMyPalyerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; a given parent only provides layout params, and
   * attaching happens through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static VideoMyPalyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_my_palyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMyPalyerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order matters for the report: back is checked first, so if back and send_screen are both
    // missing, the message names back.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.live_share_more;
      ImageView liveShareMore = ViewBindings.findChildViewById(rootView, id);
      if (liveShareMore == null) {
        break missingId;
      }

      id = R.id.quit_zhibo;
      Button quitZhibo = ViewBindings.findChildViewById(rootView, id);
      if (quitZhibo == null) {
        break missingId;
      }

      id = R.id.send_screen;
      ImageView sendScreen = ViewBindings.findChildViewById(rootView, id);
      if (sendScreen == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise ClassCastException is thrown here after all
      // five lookups pass.
      return new VideoMyPalyerBinding((RelativeLayout) rootView, back, layoutTop, liveShareMore,
          quitZhibo, sendScreen);
    }
    // id holds whichever lookup broke out, and it is rendered as a package:id/name string in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
