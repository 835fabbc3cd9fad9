/*
 * Holds typed references to the views of the dkplayer_layout_top_control_view layout, so callers
 * reach its two ImageViews, its Button and its RelativeLayout without doing their own lookups.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up each child id in a fixed
 * order. It then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. Every field is final and set once,
 * so a binding never holds a null view.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * 视频播放直播头部布局
 */
public final class DkplayerLayoutTopControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView liveShareMore;

  @NonNull
  public final Button quitZhibo;

  @NonNull
  public final ImageView sendScreen;

  @NonNull
  public final RelativeLayout titleContainer;

  private DkplayerLayoutTopControlViewBinding(@NonNull FrameLayout layout,
      @NonNull ImageView liveShareMore, @NonNull Button quitZhibo, @NonNull ImageView sendScreen,
      @NonNull RelativeLayout titleContainer) {
    this.rootLayout = layout;
    this.liveShareMore = liveShareMore;
    this.quitZhibo = quitZhibo;
    this.sendScreen = sendScreen;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DkplayerLayoutTopControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater with attachToRoot always false, which lets the parent
   * supply layout parameters for the root without adding it. Adding is done separately by addView,
   * so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DkplayerLayoutTopControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dkplayer_layout_top_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DkplayerLayoutTopControlViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and the block is left, id
    // still holds that view's id. Lookups run in field order, and only the first missing view is
    // reported.
    missingId: {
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

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The root is cast to FrameLayout here, so
      // a root of any other type throws ClassCastException instead.
      return new DkplayerLayoutTopControlViewBinding((FrameLayout) rootView, liveShareMore,
          quitZhibo, sendScreen, titleContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
