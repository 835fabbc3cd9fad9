/*
 * Binds the views of the activity_user_account_feedback layout to typed fields so callers skip
 * repeated findViewById calls. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by id, wraps the toolbar child in a nested
 * ToolbarLayoutBinding, and hands everything to the private constructor. bind either returns a
 * binding whose fields are all set or throws on the first id it cannot find.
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

public final class ActivityUserAccountFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: bind passes the child found under id toolbar to
   * ToolbarLayoutBinding.bind, so the toolbar's inner views are reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final RelativeLayout userAccountFeedbackLayout;

  @NonNull
  public final TextView userAccountFeedbackTitle;

  @NonNull
  public final RelativeLayout userAccountLogoutLayout;

  @NonNull
  public final TextView userAccountLogoutTitle;

  @NonNull
  public final TextView userModel;

  private ActivityUserAccountFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull RelativeLayout userAccountFeedbackLayout,
      @NonNull TextView userAccountFeedbackTitle, @NonNull RelativeLayout userAccountLogoutLayout,
      @NonNull TextView userAccountLogoutTitle, @NonNull TextView userModel) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.userAccountFeedbackLayout = userAccountFeedbackLayout;
    this.userAccountFeedbackTitle = userAccountFeedbackTitle;
    this.userAccountLogoutLayout = userAccountLogoutLayout;
    this.userAccountLogoutTitle = userAccountLogoutTitle;
    this.userModel = userModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAccountFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false and the view is added by hand afterwards; parent is
   * still passed so the inflater can build layout params for the root from it. When attachToParent
   * is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityUserAccountFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_account_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAccountFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id left on the
    // id that failed; success returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.user_account_feedback_layout;
      RelativeLayout userAccountFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAccountFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.user_account_feedback_title;
      TextView userAccountFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (userAccountFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.user_account_logout_layout;
      RelativeLayout userAccountLogoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAccountLogoutLayout == null) {
        break missingId;
      }

      id = R.id.user_account_logout_title;
      TextView userAccountLogoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (userAccountLogoutTitle == null) {
        break missingId;
      }

      id = R.id.user_model;
      TextView userModel = ViewBindings.findChildViewById(rootView, id);
      if (userModel == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root class
      // fails here with ClassCastException even when every child was found.
      return new ActivityUserAccountFeedbackBinding((LinearLayout) rootView, binding_toolbar,
          userAccountFeedbackLayout, userAccountFeedbackTitle, userAccountLogoutLayout,
          userAccountLogoutTitle, userModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
