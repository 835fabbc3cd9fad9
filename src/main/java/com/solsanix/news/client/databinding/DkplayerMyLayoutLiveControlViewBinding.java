/*
 * Gives typed access to the dkplayer_my_layout_live_control_view layout: a LinearLayout container
 * and three ImageViews, all under a FrameLayout root. The path is the same as for the other
 * bindings: inflate builds the tree, bind finds each child, and the private constructor stores
 * them in final fields. If any child is absent, bind throws instead of returning. Callers then use
 * the public fields directly and getRoot to place the whole tree.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * 视频播放底部直播布局
 */
public final class DkplayerMyLayoutLiveControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivDanmu;

  @NonNull
  public final ImageView ivPlay;

  private DkplayerMyLayoutLiveControlViewBinding(@NonNull FrameLayout layout,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView fullscreen,
      @NonNull ImageView ivDanmu, @NonNull ImageView ivPlay) {
    this.rootLayout = layout;
    this.bottomContainer = bottomContainer;
    this.fullscreen = fullscreen;
    this.ivDanmu = ivDanmu;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DkplayerMyLayoutLiveControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DkplayerMyLayoutLiveControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below by addView, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dkplayer_my_layout_live_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DkplayerMyLayoutLiveControlViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run bottomContainer, fullscreen, ivDanmu, ivPlay. The first one that returns null
    // leaves the block with its id still in id, so later views are not checked.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_danmu;
      ImageView ivDanmu = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmu == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // Runs only after all four views were found. The root cast to FrameLayout throws
      // ClassCastException if the layout root has any other type.
      return new DkplayerMyLayoutLiveControlViewBinding((FrameLayout) rootView, bottomContainer,
          fullscreen, ivDanmu, ivPlay);
    }
    // Turns the failing numeric id into a resource name such as package:id/iv_play for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
