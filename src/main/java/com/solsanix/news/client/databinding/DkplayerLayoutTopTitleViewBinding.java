/*
 * Binds the dkplayer_layout_top_title_view layout to six typed fields: back, title, the container
 * and the three controls shared with the top control layout's binding. inflate creates the view
 * tree and hands its root to bind. bind checks each required child in order, then builds the
 * instance through the private constructor. A missing child stops construction with a
 * NullPointerException that names the first absent id, so a partly filled binding is never
 * returned.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * 视频播放标题布局
 */
public final class DkplayerLayoutTopTitleViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that every child lookup in bind searched under.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView liveShareMore;

  @NonNull
  public final Button quitZhibo;

  @NonNull
  public final ImageView sendScreen;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleContainer;

  private DkplayerLayoutTopTitleViewBinding(@NonNull FrameLayout layout, @NonNull ImageView back,
      @NonNull ImageView liveShareMore, @NonNull Button quitZhibo, @NonNull ImageView sendScreen,
      @NonNull TextView title, @NonNull RelativeLayout titleContainer) {
    this.rootLayout = layout;
    this.back = back;
    this.liveShareMore = liveShareMore;
    this.quitZhibo = quitZhibo;
    this.sendScreen = sendScreen;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shorthand for inflating with no parent. The root then gets no layout parameters from a parent,
   * and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static DkplayerLayoutTopTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DkplayerLayoutTopTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because the attach is done by the addView
    // below. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dkplayer_layout_top_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DkplayerLayoutTopTitleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id and then searches rootView's descendants for it. A null result leaves the
    // block with id still naming that view, so back is reported first if several views are
    // missing.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      // A view is matched by id only; a view found under an id but of another class than the
      // declared local type fails with ClassCastException, not with the missing-id exception.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // All six lookups succeeded. rootView is cast to FrameLayout, so the layout's root must be a
      // FrameLayout or a subclass.
      return new DkplayerLayoutTopTitleViewBinding((FrameLayout) rootView, back, liveShareMore,
          quitZhibo, sendScreen, title, titleContainer);
    }
    // Only reached by a break, so id here is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
