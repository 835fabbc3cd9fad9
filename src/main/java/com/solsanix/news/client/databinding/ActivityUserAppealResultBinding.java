/*
 * Inflates or wraps the appeal-result layout and holds typed references to its icon, countdown
 * text and title text. Both inflate overloads end in bind. bind checks that every required child
 * exists under the root before it builds an instance, so a binding never holds a null view. A
 * layout without one of the three IDs fails in bind with a NullPointerException that names the
 * missing ID, not later when the view is first used.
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

public final class ActivityUserAppealResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivAppealResultIcon;

  @NonNull
  public final TextView tvAppealResultCountdown;

  @NonNull
  public final TextView tvAppealResultTitle;

  /**
   * Private, so instances come only from bind, and bind reaches this constructor only after all
   * three lookups have succeeded.
   */
  private ActivityUserAppealResultBinding(@NonNull LinearLayout layout,
      @NonNull ImageView ivAppealResultIcon, @NonNull TextView tvAppealResultCountdown,
      @NonNull TextView tvAppealResultTitle) {
    this.rootLayout = layout;
    this.ivAppealResultIcon = ivAppealResultIcon;
    this.tvAppealResultCountdown = tvAppealResultCountdown;
    this.tvAppealResultTitle = tvAppealResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUserAppealResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAppealResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent's type without attaching the view; any attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_user_appeal_result, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAppealResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_appeal_result_icon;
      ImageView ivAppealResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppealResultIcon == null) {
        break missingId;
      }

      id = R.id.tv_appeal_result_countdown;
      TextView tvAppealResultCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealResultCountdown == null) {
        break missingId;
      }

      id = R.id.tv_appeal_result_title;
      TextView tvAppealResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealResultTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityUserAppealResultBinding((LinearLayout) rootView, ivAppealResultIcon,
          tvAppealResultCountdown, tvAppealResultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
