/*
 * Binds the item_phone_photo_second layout: a RelativeLayout root with a name, a logo, a rank text
 * and a score text. Both inflate methods end in bind. bind takes the root as the item layout
 * itself, looks up the four children by id, and throws on the first one that is absent. The rank
 * text is found by the top_rank id, while the name, logo and score use the same id names as the
 * photo list item.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemPhonePhotoSecondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root in bind, so this is the same view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemTopLayout;

  @NonNull
  public final TextView phoneName;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final TextView topRank;

  @NonNull
  public final TextView topScore;

  private ItemPhonePhotoSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemTopLayout, @NonNull TextView phoneName,
      @NonNull ImageView topLogo, @NonNull TextView topRank, @NonNull TextView topScore) {
    this.rootView = rootView;
    this.itemTopLayout = itemTopLayout;
    this.phoneName = phoneName;
    this.topLogo = topLogo;
    this.topRank = topRank;
    this.topScore = topScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhonePhotoSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhonePhotoSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root's layout_* attributes be
    // applied; the optional addView then attaches it once.
    View root = inflater.inflate(R.layout.item_phone_photo_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhonePhotoSecondBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups go name, logo, rank, score. Each step assigns id first, so a break leaves id on the
    // view that was not found.
    missingId: {
      RelativeLayout itemTopLayout = (RelativeLayout) rootView;

      id = R.id.phone_name;
      TextView phoneName = ViewBindings.findChildViewById(rootView, id);
      if (phoneName == null) {
        break missingId;
      }

      id = R.id.top_logo;
      ImageView topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }

      id = R.id.top_rank;
      TextView topRank = ViewBindings.findChildViewById(rootView, id);
      if (topRank == null) {
        break missingId;
      }

      id = R.id.top_score;
      TextView topScore = ViewBindings.findChildViewById(rootView, id);
      if (topScore == null) {
        break missingId;
      }

      return new ItemPhonePhotoSecondBinding((RelativeLayout) rootView, itemTopLayout, phoneName,
          topLogo, topRank, topScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
