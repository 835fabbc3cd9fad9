/*
 * Binds the item_phone_photo_list layout to typed fields: a RelativeLayout root holding a rank
 * label area, a name, a progress bar, a logo and a score text. inflate creates the views and
 * forwards the root to bind, and bind can also be called on a root inflated elsewhere. bind looks
 * up six children by id in order and builds the holder, or throws naming the first one that is
 * absent.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemPhonePhotoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root: bind assigns the cast root here rather than looking it up by id.
   */
  @NonNull
  public final RelativeLayout itemTopLayout;

  @NonNull
  public final RelativeLayout layoutRankText;

  @NonNull
  public final TextView phoneName;

  @NonNull
  public final ProgressBar progressbar2;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final TextView topScore;

  @NonNull
  public final TextView tvTopRank;

  /**
   * Arguments arrive from bind already checked for null; the first two are the same
   * RelativeLayout.
   */
  private ItemPhonePhotoListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemTopLayout, @NonNull RelativeLayout layoutRankText,
      @NonNull TextView phoneName, @NonNull ProgressBar progressbar2, @NonNull ImageView topLogo,
      @NonNull TextView topScore, @NonNull TextView tvTopRank) {
    this.rootView = rootView;
    this.itemTopLayout = itemTopLayout;
    this.layoutRankText = layoutRankText;
    this.phoneName = phoneName;
    this.progressbar2 = progressbar2;
    this.topLogo = topLogo;
    this.topScore = topScore;
    this.tvTopRank = tvTopRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhonePhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhonePhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below dereferences
    // it.
    View root = inflater.inflate(R.layout.item_phone_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhonePhotoListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The root is cast before any id is set, so a root that is not a RelativeLayout throws
      // ClassCastException here, before any missing-view check runs.
      RelativeLayout itemTopLayout = (RelativeLayout) rootView;

      id = R.id.layout_rank_text;
      RelativeLayout layoutRankText = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankText == null) {
        break missingId;
      }

      id = R.id.phone_name;
      TextView phoneName = ViewBindings.findChildViewById(rootView, id);
      if (phoneName == null) {
        break missingId;
      }

      id = R.id.progressbar2;
      ProgressBar progressbar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar2 == null) {
        break missingId;
      }

      id = R.id.top_logo;
      ImageView topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }

      id = R.id.top_score;
      TextView topScore = ViewBindings.findChildViewById(rootView, id);
      if (topScore == null) {
        break missingId;
      }

      id = R.id.tv_top_rank;
      TextView tvTopRank = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRank == null) {
        break missingId;
      }

      return new ItemPhonePhotoListBinding((RelativeLayout) rootView, itemTopLayout,
          layoutRankText, phoneName, progressbar2, topLogo, topScore, tvTopRank);
    }
    // getResourceName turns the int id back into its package:type/entry name; for a missing
    // progress bar the message ends with id/progressbar2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
