/*
 * Wraps the inflated header_product_post_score layout, a LinearLayout root, and binds eight of its
 * children, among them two RadarView instances under separate IDs. Both inflate overloads lead to
 * bind, and bind is the only caller of the private constructor, so every field of a constructed
 * instance refers to a view that was found with the declared type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.radarView.RadarView;

public final class HeaderProductPostScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RelativeLayout bgIcon;

  @NonNull
  public final TextView fabPost;

  @NonNull
  public final LinearLayout layoutUserComment;

  @NonNull
  public final RadarView radarMap;

  @NonNull
  public final RadarView radarMap1;

  @NonNull
  public final RelativeLayout radarMapLayout;

  @NonNull
  public final TextView ryTitle;

  private HeaderProductPostScoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull RelativeLayout bgIcon, @NonNull TextView fabPost,
      @NonNull LinearLayout layoutUserComment, @NonNull RadarView radarMap,
      @NonNull RadarView radarMap1, @NonNull RelativeLayout radarMapLayout,
      @NonNull TextView ryTitle) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.bgIcon = bgIcon;
    this.fabPost = fabPost;
    this.layoutUserComment = layoutUserComment;
    this.radarMap = radarMap;
    this.radarMap1 = radarMap1;
    this.radarMapLayout = radarMapLayout;
    this.ryTitle = ryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderProductPostScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderProductPostScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root rather than parent, and
    // that root is what bind must receive; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.header_product_post_score, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProductPostScoreBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checks run in declaration order and stop at the first null, with id left at that ID; if
      // arrow_icon is present but bg_icon and ry_title are not, the message names bg_icon.
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.bg_icon;
      RelativeLayout bgIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon == null) {
        break missingId;
      }

      id = R.id.fab_post;
      TextView fabPost = ViewBindings.findChildViewById(rootView, id);
      if (fabPost == null) {
        break missingId;
      }

      id = R.id.layout_user_comment;
      LinearLayout layoutUserComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserComment == null) {
        break missingId;
      }

      id = R.id.radar_map;
      // The lookup result is cast to RadarView on assignment, so a view of another class under
      // this ID throws ClassCastException instead of being reported as missing.
      RadarView radarMap = ViewBindings.findChildViewById(rootView, id);
      if (radarMap == null) {
        break missingId;
      }

      id = R.id.radar_map1;
      // radar_map1 is a separate ID, so both radar views must be present; a view found under
      // radar_map does not satisfy this lookup.
      RadarView radarMap1 = ViewBindings.findChildViewById(rootView, id);
      if (radarMap1 == null) {
        break missingId;
      }

      id = R.id.radar_map_layout;
      RelativeLayout radarMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (radarMapLayout == null) {
        break missingId;
      }

      id = R.id.ry_title;
      TextView ryTitle = ViewBindings.findChildViewById(rootView, id);
      if (ryTitle == null) {
        break missingId;
      }

      return new HeaderProductPostScoreBinding((LinearLayout) rootView, arrowIcon, bgIcon, fabPost,
          layoutUserComment, radarMap, radarMap1, radarMapLayout, ryTitle);
    }
    // getResourceName yields the package:type/entry form, so a missing fab_post gives a message
    // ending in id/fab_post.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
