/*
 * Binds the item_quick_news layout, a LinearLayout root whose seventeen child views are exposed as
 * final public fields: containers, two LikeButton controls, an ExpandableTextView and several
 * TextViews. Both inflate overloads route to bind. bind looks every child up in a fixed order,
 * stops at the first one it cannot find, and builds the binding only once all seventeen are
 * present. The binding holds no other state; the private constructor assigns each field once.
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
import com.pelsaria.cutomwiget.expandTextview.ExpandableTextView;
import com.pelsaria.cutomwiget.like.LikeButton;

public final class ItemQuickNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout card;

  /**
   * Declared as plain View, so a view of any class under dividerHot satisfies the lookup.
   */
  @NonNull
  public final View dividerHot;

  @NonNull
  public final LikeButton flashCollectNumImg;

  @NonNull
  public final LinearLayout layoutHot;

  @NonNull
  public final LinearLayout layoutMeta;

  @NonNull
  public final LikeButton newsDiggNumImg;

  @NonNull
  public final LinearLayout quickCollect;

  @NonNull
  public final LinearLayout quickDigg;

  @NonNull
  public final LinearLayout quickShare;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvHotCount;

  @NonNull
  public final TextView tvHotText;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final ExpandableTextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order must match the call at the end of bind; six TextView parameters and three
   * LinearLayout parameters sit next to each other, so a swapped pair would compile but bind the
   * wrong views.
   */
  private ItemQuickNewsBinding(@NonNull LinearLayout root, @NonNull LinearLayout card,
      @NonNull View dividerHot, @NonNull LikeButton flashCollectNumImg,
      @NonNull LinearLayout layoutHot, @NonNull LinearLayout layoutMeta,
      @NonNull LikeButton newsDiggNumImg, @NonNull LinearLayout quickCollect,
      @NonNull LinearLayout quickDigg, @NonNull LinearLayout quickShare,
      @NonNull TextView tvCollectCount, @NonNull TextView tvComment, @NonNull TextView tvHotCount,
      @NonNull TextView tvHotText, @NonNull TextView tvLike, @NonNull TextView tvShare,
      @NonNull ExpandableTextView tvSummary, @NonNull TextView tvTitle) {
    this.root = root;
    this.card = card;
    this.dividerHot = dividerHot;
    this.flashCollectNumImg = flashCollectNumImg;
    this.layoutHot = layoutHot;
    this.layoutMeta = layoutMeta;
    this.newsDiggNumImg = newsDiggNumImg;
    this.quickCollect = quickCollect;
    this.quickDigg = quickDigg;
    this.quickShare = quickShare;
    this.tvCollectCount = tvCollectCount;
    this.tvComment = tvComment;
    this.tvHotCount = tvHotCount;
    this.tvHotText = tvHotText;
    this.tvLike = tvLike;
    this.tvShare = tvShare;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemQuickNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_quick_news, parent, false);
    if (attachToParent) {
      // parent must be non-null here; leaving it null is only valid when attachToParent is false.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemQuickNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the listed order, so if both card and tvTitle were absent the message would
      // name card, the first failure.
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.dividerHot;
      View dividerHot = ViewBindings.findChildViewById(rootView, id);
      if (dividerHot == null) {
        break missingId;
      }

      id = R.id.flash_collect_num_img;
      // The generic lookup takes the declared type of the variable, so a view under
      // flash_collect_num_img that is not a LikeButton throws ClassCastException here rather than
      // breaking out.
      LikeButton flashCollectNumImg = ViewBindings.findChildViewById(rootView, id);
      if (flashCollectNumImg == null) {
        break missingId;
      }

      id = R.id.layoutHot;
      LinearLayout layoutHot = ViewBindings.findChildViewById(rootView, id);
      if (layoutHot == null) {
        break missingId;
      }

      id = R.id.layoutMeta;
      LinearLayout layoutMeta = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeta == null) {
        break missingId;
      }

      id = R.id.news_digg_num_img;
      LikeButton newsDiggNumImg = ViewBindings.findChildViewById(rootView, id);
      if (newsDiggNumImg == null) {
        break missingId;
      }

      id = R.id.quick_collect;
      LinearLayout quickCollect = ViewBindings.findChildViewById(rootView, id);
      if (quickCollect == null) {
        break missingId;
      }

      id = R.id.quick_digg;
      LinearLayout quickDigg = ViewBindings.findChildViewById(rootView, id);
      if (quickDigg == null) {
        break missingId;
      }

      id = R.id.quick_share;
      LinearLayout quickShare = ViewBindings.findChildViewById(rootView, id);
      if (quickShare == null) {
        break missingId;
      }

      id = R.id.tvCollectCount;
      TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvHotCount;
      TextView tvHotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCount == null) {
        break missingId;
      }

      id = R.id.tvHotText;
      TextView tvHotText = ViewBindings.findChildViewById(rootView, id);
      if (tvHotText == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      // tvSummary must be an ExpandableTextView, not a plain TextView, or the implicit cast at
      // this assignment fails.
      ExpandableTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups returned non-null, which is what lets every
      // constructor parameter carry @NonNull; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemQuickNewsBinding((LinearLayout) rootView, card, dividerHot,
          flashCollectNumImg, layoutHot, layoutMeta, newsDiggNumImg, quickCollect, quickDigg,
          quickShare, tvCollectCount, tvComment, tvHotCount, tvHotText, tvLike, tvShare, tvSummary,
          tvTitle);
    }
    // Example: if the layout lacks tvHotCount, the first eleven lookups succeed, the twelfth
    // breaks out with id left at R.id.tvHotCount, and the message ends with a name of the form
    // package:id/tvHotCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
