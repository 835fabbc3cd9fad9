/*
 * Holds typed references to the eight named child views of one notification-detail item so callers
 * can fill them without repeated lookups. Both inflate overloads end in bind, which finds each
 * child by id in a fixed order and either builds the holder through the private constructor or
 * throws naming the first id it could not find. Nothing changes after construction.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemMyNotifcationDetailBinding implements ViewBinding {
  /**
   * bind casts the incoming view to LinearLayout, so a layout whose top element is another type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationDetailTo;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final LinearLayout notificationTitle;

  @NonNull
  public final RelativeLayout redLayout;

  @NonNull
  public final TextView redNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup returned a view, which is what keeps the
   * NonNull markers true.
   */
  private ItemMyNotifcationDetailBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView notificationContent, @NonNull TextView notificationDetailTo,
      @NonNull TextView notificationTime, @NonNull LinearLayout notificationTitle,
      @NonNull RelativeLayout redLayout, @NonNull TextView redNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.notificationContent = notificationContent;
    this.notificationDetailTo = notificationDetailTo;
    this.notificationTime = notificationTime;
    this.notificationTitle = notificationTitle;
    this.redLayout = redLayout;
    this.redNumber = redNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyNotifcationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the item detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyNotifcationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the item's own root rather than the parent, so bind
    // gets the right view; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_my_notifcation_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyNotifcationDetailBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error path with its id.
    int id;
    missingId: {
      id = R.id.divider;
      // Check order decides which id is reported: with divider found but both notification_time
      // and tv_title absent, id still holds R.id.notification_time when the break runs.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.notification_content;
      TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notification_detail_to;
      TextView notificationDetailTo = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailTo == null) {
        break missingId;
      }

      id = R.id.notification_time;
      TextView notificationTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.notification_title;
      LinearLayout notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.red_layout;
      RelativeLayout redLayout = ViewBindings.findChildViewById(rootView, id);
      if (redLayout == null) {
        break missingId;
      }

      id = R.id.red_number;
      TextView redNumber = ViewBindings.findChildViewById(rootView, id);
      if (redNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMyNotifcationDetailBinding((LinearLayout) rootView, divider, notificationContent,
          notificationDetailTo, notificationTime, notificationTitle, redLayout, redNumber,
          tvTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
