/*
 * Binds the item_my_aition_list layout, a LinearLayout root holding an ImageView, a nested
 * LinearLayout and three TextViews. inflate creates the tree, using the parent only for layout
 * parameters. bind then finds all five children by id in a fixed order and builds the binding only
 * if each one is found.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemMyAitionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newsImages1;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final LinearLayout notificationTitle;

  @NonNull
  public final TextView title;

  private ItemMyAitionListBinding(@NonNull LinearLayout rootView, @NonNull ImageView newsImages1,
      @NonNull TextView notificationContent, @NonNull TextView notificationTime,
      @NonNull LinearLayout notificationTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.newsImages1 = newsImages1;
    this.notificationContent = notificationContent;
    this.notificationTime = notificationTime;
    this.notificationTitle = notificationTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAitionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAitionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only resolves layout parameters and
    // the view is added by hand below. A null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_my_aition_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAitionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the missing view. For
      // example, if notification_time is missing, the image and content lookups succeed, the
      // exception names notification_time, and title is never searched.
      id = R.id.news_images1;
      ImageView newsImages1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages1 == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has succeeded. A wrong root
      // type therefore surfaces as a ClassCastException, not as the missing-view exception.
      return new ItemMyAitionListBinding((LinearLayout) rootView, newsImages1, notificationContent,
          notificationTime, notificationTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
