/*
 * Binds the dkplayer_my_layout_standard_controller layout to five views under a FrameLayout root:
 * two ImageViews, a ProgressBar, a RelativeLayout and a TextView. Callers create it with inflate
 * or bind. Both paths end in bind, which resolves each id and either returns a fully populated
 * instance or throws for the first missing one. getRoot exposes the root so the caller can place
 * or attach it.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * 视频播放loading 布局
 */
public final class DkplayerMyLayoutStandardControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView liveYuyueButton;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final RelativeLayout startLiveLayout;

  @NonNull
  public final TextView zhiboPlayer;

  private DkplayerMyLayoutStandardControllerBinding(@NonNull FrameLayout layout,
      @NonNull ImageView liveYuyueButton, @NonNull ProgressBar loading, @NonNull ImageView lock,
      @NonNull RelativeLayout startLiveLayout, @NonNull TextView zhiboPlayer) {
    this.rootLayout = layout;
    this.liveYuyueButton = liveYuyueButton;
    this.loading = loading;
    this.lock = lock;
    this.startLiveLayout = startLiveLayout;
    this.zhiboPlayer = zhiboPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DkplayerMyLayoutStandardControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DkplayerMyLayoutStandardControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameters to the inflated root. The root is attached only by
    // the explicit addView that follows, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dkplayer_my_layout_standard_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DkplayerMyLayoutStandardControllerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Views are looked up in the order live_yuyue_button, loading, lock, start_live_layout,
    // zhibo_player. The block is left at the first null, with that id kept for the error message.
    missingId: {
      id = R.id.live_yuyue_button;
      ImageView liveYuyueButton = ViewBindings.findChildViewById(rootView, id);
      if (liveYuyueButton == null) {
        break missingId;
      }

      // R.id.loading is the same id constant used by the prepare view binding. The search is
      // scoped to this rootView's descendants, so only a view in this tree can match.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.start_live_layout;
      RelativeLayout startLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLiveLayout == null) {
        break missingId;
      }

      id = R.id.zhibo_player;
      TextView zhiboPlayer = ViewBindings.findChildViewById(rootView, id);
      if (zhiboPlayer == null) {
        break missingId;
      }

      // Only reached when all five views were found. The cast requires the layout root to be a
      // FrameLayout.
      return new DkplayerMyLayoutStandardControllerBinding((FrameLayout) rootView, liveYuyueButton,
          loading, lock, startLiveLayout, zhiboPlayer);
    }
    // The message holds the id's resource name, not its number, so the absent view can be spotted
    // in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
