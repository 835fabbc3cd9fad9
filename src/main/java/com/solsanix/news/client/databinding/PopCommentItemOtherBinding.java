/*
 * Gives typed access to ten views inside the pop_comment_item_other layout, whose root is a
 * LinearLayout: five RelativeLayout containers and five images. The inflate overloads create the
 * tree and pass it to bind, and bind can also wrap a tree the caller already has. It resolves all
 * ten ids in a fixed order and constructs the binding only when none is missing. No field aliases
 * the root, which is reached through getRoot.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopCommentItemOtherBinding implements ViewBinding {
  /**
   * Declared as LinearLayout so getRoot can return the specific type without callers casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView blockImg;

  @NonNull
  public final RelativeLayout blockLayout;

  @NonNull
  public final RelativeLayout eggLayout;

  @NonNull
  public final RelativeLayout flowerLayout;

  @NonNull
  public final ImageView flowerUser1;

  @NonNull
  public final ImageView flowerUser2;

  @NonNull
  public final ImageView forbidImg;

  @NonNull
  public final RelativeLayout forbidLayout;

  @NonNull
  public final ImageView reportImg;

  @NonNull
  public final RelativeLayout reportLayout;

  /**
   * Private so the only way in is through bind, which ensures all ten arguments are non-null.
   */
  private PopCommentItemOtherBinding(@NonNull LinearLayout rootView, @NonNull ImageView blockImg,
      @NonNull RelativeLayout blockLayout, @NonNull RelativeLayout eggLayout,
      @NonNull RelativeLayout flowerLayout, @NonNull ImageView flowerUser1,
      @NonNull ImageView flowerUser2, @NonNull ImageView forbidImg,
      @NonNull RelativeLayout forbidLayout, @NonNull ImageView reportImg,
      @NonNull RelativeLayout reportLayout) {
    this.rootView = rootView;
    this.blockImg = blockImg;
    this.blockLayout = blockLayout;
    this.eggLayout = eggLayout;
    this.flowerLayout = flowerLayout;
    this.flowerUser1 = flowerUser1;
    this.flowerUser2 = flowerUser2;
    this.forbidImg = forbidImg;
    this.forbidLayout = forbidLayout;
    this.reportImg = reportImg;
    this.reportLayout = reportLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommentItemOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and the root's layout_
    // attributes get no LayoutParams until it is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommentItemOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done below so that bind receives
    // the inflated root. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.pop_comment_item_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommentItemOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from block_img first to report_layout last and stop at the first null. If
    // flower_user2 and report_img are both absent, id ends as flower_user2, and that is the name
    // reported.
    missingId: {
      id = R.id.block_img;
      ImageView blockImg = ViewBindings.findChildViewById(rootView, id);
      if (blockImg == null) {
        break missingId;
      }

      id = R.id.block_layout;
      RelativeLayout blockLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout == null) {
        break missingId;
      }

      id = R.id.egg_layout;
      RelativeLayout eggLayout = ViewBindings.findChildViewById(rootView, id);
      if (eggLayout == null) {
        break missingId;
      }

      id = R.id.flower_layout;
      RelativeLayout flowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowerLayout == null) {
        break missingId;
      }

      id = R.id.flower_user1;
      // Each lookup's view type comes from its variable, so an id found on a view of another class
      // throws ClassCastException instead of breaking out.
      ImageView flowerUser1 = ViewBindings.findChildViewById(rootView, id);
      if (flowerUser1 == null) {
        break missingId;
      }

      id = R.id.flower_user2;
      ImageView flowerUser2 = ViewBindings.findChildViewById(rootView, id);
      if (flowerUser2 == null) {
        break missingId;
      }

      id = R.id.forbid_img;
      ImageView forbidImg = ViewBindings.findChildViewById(rootView, id);
      if (forbidImg == null) {
        break missingId;
      }

      id = R.id.forbid_layout;
      RelativeLayout forbidLayout = ViewBindings.findChildViewById(rootView, id);
      if (forbidLayout == null) {
        break missingId;
      }

      id = R.id.report_img;
      ImageView reportImg = ViewBindings.findChildViewById(rootView, id);
      if (reportImg == null) {
        break missingId;
      }

      id = R.id.report_layout;
      RelativeLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      // The LinearLayout cast happens only once all ten lookups pass, so a wrong root class
      // surfaces here rather than as a missing-view error.
      return new PopCommentItemOtherBinding((LinearLayout) rootView, blockImg, blockLayout,
          eggLayout, flowerLayout, flowerUser1, flowerUser2, forbidImg, forbidLayout, reportImg,
          reportLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
