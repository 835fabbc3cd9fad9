/*
 * Wraps the pop_zhibo layout, a LinearLayout root holding six required children that include a
 * RecyclerView, an ImageView, two TextViews and two layouts. Inflating goes through bind. bind
 * resolves the children in a fixed order and builds the binding only when all six exist. Callers
 * then read the public final fields, which never change after construction.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopZhiboBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final ImageView liveSourceRefresh;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final RecyclerView lv;

  @NonNull
  public final TextView tQuit;

  @NonNull
  public final RelativeLayout tvQuit;

  /**
   * Private, so the only way to get an instance is bind; every argument it receives has already
   * been checked as non-null there.
   */
  private PopZhiboBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout divider,
      @NonNull ImageView liveSourceRefresh, @NonNull TextView liveTitle,
      @NonNull RecyclerView lv, @NonNull TextView tQuit, @NonNull RelativeLayout tvQuit) {
    this.rootView = rootView;
    this.divider = divider;
    this.liveSourceRefresh = liveSourceRefresh;
    this.liveTitle = liveTitle;
    this.lv = lv;
    this.tQuit = tQuit;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopZhiboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopZhiboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout's own root.
    // Attaching, if asked for, happens afterwards with addView.
    View root = inflater.inflate(R.layout.pop_zhibo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopZhiboBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: divider first and tv_quit last. The first id that resolves
    // to null decides the exception message.
    missingId: {
      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.live_source_refresh;
      ImageView liveSourceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (liveSourceRefresh == null) {
        break missingId;
      }

      id = R.id.live_title;
      TextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      id = R.id.lv;
      RecyclerView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.t_quit;
      TextView tQuit = ViewBindings.findChildViewById(rootView, id);
      if (tQuit == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      RelativeLayout tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      // The cast assumes the root of pop_zhibo is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new PopZhiboBinding((LinearLayout) rootView, divider, liveSourceRefresh, liveTitle, lv,
          tQuit, tvQuit);
    }
    // A NullPointerException is thrown instead of null being returned, so a caller either gets a
    // complete binding or fails right away.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
