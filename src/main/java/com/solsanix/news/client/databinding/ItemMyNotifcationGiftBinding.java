/*
 * Binds the item_my_notifcation_gift layout, keeping typed references to five named children so
 * callers can set their contents directly. inflate builds the view tree and hands it to bind,
 * which resolves the five ids in a fixed order and constructs the holder only when all are found;
 * otherwise it throws with the resource name of the first id that is absent.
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

public final class ItemMyNotifcationGiftBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the public fields below point at views inside this same tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final LinearLayout notificationTitle;

  @NonNull
  public final RelativeLayout redLayout;

  @NonNull
  public final TextView redNumber;

  /**
   * Private so the only way to get an instance is through bind's full set of checks.
   */
  private ItemMyNotifcationGiftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationContent, @NonNull TextView notificationTime,
      @NonNull LinearLayout notificationTitle, @NonNull RelativeLayout redLayout,
      @NonNull TextView redNumber) {
    this.rootView = rootView;
    this.notificationContent = notificationContent;
    this.notificationTime = notificationTime;
    this.notificationTitle = notificationTitle;
    this.redLayout = redLayout;
    this.redNumber = redNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyNotifcationGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: no container layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyNotifcationGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attachToParent is true, so the returned view
    // is the item root that bind expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_my_notifcation_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyNotifcationGiftBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error path with its id.
    int id;
    missingId: {
      id = R.id.notification_content;
      // findChildViewById's result is cast to the declared type, so a view with this id but of
      // another class throws ClassCastException instead of reaching the null check.
      TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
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

      return new ItemMyNotifcationGiftBinding((LinearLayout) rootView, notificationContent,
          notificationTime, notificationTitle, redLayout, redNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
