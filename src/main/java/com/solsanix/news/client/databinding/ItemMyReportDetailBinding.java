/*
 * Binds the item_my_report_detail layout to three typed child references: two text views and one
 * LinearLayout. inflate builds and optionally attaches the tree, then bind checks the three ids in
 * order and throws with the first missing one's name, so a returned instance always has all three
 * set.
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

public final class ItemMyReportDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final LinearLayout notificationTitle;

  /**
   * Field assignment only; every argument was already null-checked in bind.
   */
  private ItemMyReportDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationContent, @NonNull TextView notificationTime,
      @NonNull LinearLayout notificationTitle) {
    this.rootView = rootView;
    this.notificationContent = notificationContent;
    this.notificationTime = notificationTime;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_report_detail, parent, false);
    if (attachToParent) {
      // Attaching after inflation, not inside it, keeps root pointing at the item rather than at
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyReportDetailBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error path with its id.
    int id;
    missingId: {
      // If notification_content and notification_title were both absent, the message would name
      // only notification_content, since the search stops at the first failure.
      id = R.id.notification_content;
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

      return new ItemMyReportDetailBinding((LinearLayout) rootView, notificationContent,
          notificationTime, notificationTitle);
    }
    // Runs only after a break, so id always refers to a view that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
