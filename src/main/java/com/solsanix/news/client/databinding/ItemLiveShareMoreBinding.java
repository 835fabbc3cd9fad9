/*
 * Binds the item_live_share_more layout: a LinearLayout root, also exposed as the rlSelectModel
 * field, plus three TextView children found by id. inflate creates the view without attaching,
 * optionally adds it to the parent, and then calls bind, which throws a NullPointerException with
 * the resource name of the first child it cannot find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemLiveShareMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView quitZhibo;

  @NonNull
  public final LinearLayout rlSelectModel;

  @NonNull
  public final TextView shareVideo;

  @NonNull
  public final TextView translateZhibo;

  private ItemLiveShareMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView quitZhibo,
      @NonNull LinearLayout rlSelectModel, @NonNull TextView shareVideo,
      @NonNull TextView translateZhibo) {
    this.rootView = rootView;
    this.quitZhibo = quitZhibo;
    this.rlSelectModel = rlSelectModel;
    this.shareVideo = shareVideo;
    this.translateZhibo = translateZhibo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveShareMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveShareMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_share_more, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveShareMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if it is missing the exception names quit_zhibo regardless of the
      // other two.
      id = R.id.quit_zhibo;
      TextView quitZhibo = ViewBindings.findChildViewById(rootView, id);
      if (quitZhibo == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up, so it never fails the missing-view check and
      // is the same object as rootView.
      LinearLayout rlSelectModel = (LinearLayout) rootView;

      id = R.id.share_video;
      TextView shareVideo = ViewBindings.findChildViewById(rootView, id);
      if (shareVideo == null) {
        break missingId;
      }

      id = R.id.translate_zhibo;
      TextView translateZhibo = ViewBindings.findChildViewById(rootView, id);
      if (translateZhibo == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemLiveShareMoreBinding((LinearLayout) rootView, quitZhibo, rlSelectModel,
          shareVideo, translateZhibo);
    }
    // id still holds whichever of the three lookups failed, because each one overwrites it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
