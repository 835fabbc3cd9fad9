/*
 * Holds typed references to an inflated item_video tree whose root is a RelativeLayout, exposing
 * eight views found beneath it by id. inflate builds the tree and calls bind, and bind can also
 * wrap a tree made elsewhere. The private constructor stores only what bind gives it. A binding is
 * returned only after every lookup succeeds; otherwise bind throws, naming the first absent id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * A view binding class for the layout resource {@code item_video.xml}.
 */
public final class ItemVideoBinding implements ViewBinding {
  /**
   * Not among the looked-up views; the root is reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final RelativeLayout albumLayout;

  @NonNull
  public final RelativeLayout card;

  @NonNull
  public final RelativeLayout layBox;

  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * Play button.
   */
  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  private ItemVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumImage,
      @NonNull RelativeLayout albumLayout, @NonNull RelativeLayout card,
      @NonNull RelativeLayout layBox, @NonNull FrameLayout layoutContainer,
      @NonNull ImageView playIcon, @NonNull RelativeLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.albumLayout = albumLayout;
    this.card = card;
    this.layBox = layBox;
    this.layoutContainer = layoutContainer;
    this.playIcon = playIcon;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only shapes layout parameters. It must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so a failed lookup leaves it naming the missing view. For example,
    // if layBox is absent, albumImage, album_layout and card were found and the message reports
    // layBox.
    int id;
    missingId: {
      id = R.id.albumImage;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.album_layout;
      RelativeLayout albumLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.card;
      RelativeLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.layBox;
      RelativeLayout layBox = ViewBindings.findChildViewById(rootView, id);
      if (layBox == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      // The view declared with this id must be a FrameLayout or a subclass, or the assignment
      // fails with ClassCastException.
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, so any other root type throws ClassCastException
      // here even after all lookups pass.
      return new ItemVideoBinding((RelativeLayout) rootView, albumImage, albumLayout, card, layBox,
          layoutContainer, playIcon, titleLayout, tvTitle);
    }
    // Resolves the numeric id to its resource name; the missing view is reported as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
