/*
 * Binds the list_item_mycontributions layout, whose root is a CardView, to typed fields. inflate
 * builds the tree and passes it to bind. bind finds six descendant views by id in a fixed order
 * and uses the root itself for cardViewNote. It either returns a fully populated holder or throws
 * a NullPointerException naming the first missing id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.image.RoundImageView;

public final class ListItemMycontributionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as cardViewNote.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView approveStaus;

  @NonNull
  public final CardView cardViewNote;

  @NonNull
  public final RelativeLayout checkLayout;

  @NonNull
  public final TextView errorMsg;

  /**
   * The view with id news_images1 must be a RoundImageView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView newsImages1;

  @NonNull
  public final TextView tvListTime;

  @NonNull
  public final TextView tvListTitle;

  private ListItemMycontributionsBinding(@NonNull CardView rootView,
      @NonNull TextView approveStaus, @NonNull CardView cardViewNote,
      @NonNull RelativeLayout checkLayout, @NonNull TextView errorMsg,
      @NonNull RoundImageView newsImages1, @NonNull TextView tvListTime,
      @NonNull TextView tvListTitle) {
    this.rootView = rootView;
    this.approveStaus = approveStaus;
    this.cardViewNote = cardViewNote;
    this.checkLayout = checkLayout;
    this.errorMsg = errorMsg;
    this.newsImages1 = newsImages1;
    this.tvListTime = tvListTime;
    this.tvListTitle = tvListTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMycontributionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it is then used for addView.
   */
  @NonNull
  public static ListItemMycontributionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root gets layout params from it but
    // stays detached until the optional addView below.
    View root = inflater.inflate(R.layout.list_item_mycontributions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if only check_layout is absent, approve_staus is found first. id is then set to
   * R.id.check_layout, the lookup returns null, and the break reports check_layout.
   */
  @NonNull
  public static ListItemMycontributionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.approve_staus;
      TextView approveStaus = ViewBindings.findChildViewById(rootView, id);
      if (approveStaus == null) {
        break missingId;
      }

      // The root doubles as cardViewNote; a root that is not a CardView fails here with
      // ClassCastException rather than a missing-id message.
      CardView cardViewNote = (CardView) rootView;

      id = R.id.check_layout;
      RelativeLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.news_images1;
      RoundImageView newsImages1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages1 == null) {
        break missingId;
      }

      id = R.id.tv_list_time;
      TextView tvListTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListTime == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      return new ListItemMycontributionsBinding((CardView) rootView, approveStaus, cardViewNote,
          checkLayout, errorMsg, newsImages1, tvListTime, tvListTitle);
    }
    // Reached only through a break; converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
