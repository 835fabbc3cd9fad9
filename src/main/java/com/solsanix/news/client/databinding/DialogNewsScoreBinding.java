/*
 * Binds the dialog_news_score layout to typed fields so callers can reach its close icon, rating
 * bar, score text, title and button without their own lookups. Both inflate overloads build the
 * view tree and hand its root to bind, which resolves each child by id in a fixed order and builds
 * the immutable holder. The root must be a RelativeLayout and every listed id must exist beneath
 * it, or bind throws rather than returning a partly filled binding.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class DialogNewsScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout allLayout;

  @NonNull
  public final TextView btSure;

  @NonNull
  public final LinearLayout contentAll;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RelativeLayout reTipDialog;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSetNameTitle;

  private DialogNewsScoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allLayout, @NonNull TextView btSure,
      @NonNull LinearLayout contentAll, @NonNull ImageView ivClose, @NonNull RatingBar ratingBar,
      @NonNull RelativeLayout reTipDialog, @NonNull TextView tvScore,
      @NonNull TextView tvSetNameTitle) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.btSure = btSure;
    this.contentAll = contentAll;
    this.ivClose = ivClose;
    this.ratingBar = ratingBar;
    this.reTipDialog = reTipDialog;
    this.tvScore = tvScore;
    this.tvSetNameTitle = tvSetNameTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewsScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because the inflater would otherwise return the parent, not the
    // dialog's root that bind needs; the parent is still passed so the root gets layout params
    // suited to it.
    View root = inflater.inflate(R.layout.dialog_news_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewsScoreBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out with id still naming the missing view; success returns inside the
    // block, so the lines after it run only on failure.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with a
      // ClassCastException, not the missing-view error.
      RelativeLayout allLayout = (RelativeLayout) rootView;

      id = R.id.bt_sure;
      TextView btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.content_all;
      LinearLayout contentAll = ViewBindings.findChildViewById(rootView, id);
      if (contentAll == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.re_tip_dialog;
      RelativeLayout reTipDialog = ViewBindings.findChildViewById(rootView, id);
      if (reTipDialog == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_set_name_title;
      TextView tvSetNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNameTitle == null) {
        break missingId;
      }

      return new DialogNewsScoreBinding((RelativeLayout) rootView, allLayout, btSure, contentAll,
          ivClose, ratingBar, reTipDialog, tvScore, tvSetNameTitle);
    }
    // The name comes back as package:type/entry, so a missing bt_sure gives a message ending in
    // ":id/bt_sure".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
