/*
 * Binds the activity_account_feed layout: a LinearLayout root carrying five RadioButtons, a
 * RadioGroup and a submit Button. The root is exposed twice, as rootView and as
 * activityUserLoginName. inflate creates the root, optionally adds it to a parent and passes it to
 * bind. bind checks the child ids in order and either returns the full binding or throws, naming
 * the first id not found.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityAccountFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself instead of a child lookup, so it
   * can never be the id reported missing.
   */
  @NonNull
  public final LinearLayout activityUserLoginName;

  @NonNull
  public final RadioButton bigError;

  @NonNull
  public final RadioButton contentEditorError;

  @NonNull
  public final RadioButton dataErrorText;

  @NonNull
  public final RadioButton errorText;

  @NonNull
  public final RadioButton picErrorText;

  @NonNull
  public final RadioGroup rgLayout;

  @NonNull
  public final Button userLoginSubmit;

  private ActivityAccountFeedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityUserLoginName, @NonNull RadioButton bigError,
      @NonNull RadioButton contentEditorError, @NonNull RadioButton dataErrorText,
      @NonNull RadioButton errorText, @NonNull RadioButton picErrorText,
      @NonNull RadioGroup rgLayout, @NonNull Button userLoginSubmit) {
    this.rootView = rootView;
    this.activityUserLoginName = activityUserLoginName;
    this.bigError = bigError;
    this.contentEditorError = contentEditorError;
    this.dataErrorText = dataErrorText;
    this.errorText = errorText;
    this.picErrorText = picErrorText;
    this.rgLayout = rgLayout;
    this.userLoginSubmit = userLoginSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added below, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.activity_account_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountFeedBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's resource id.
    int id;
    missingId: {
      // No lookup and no null check here. The root is cast directly, so a root that is not a
      // LinearLayout throws ClassCastException before any child is searched.
      LinearLayout activityUserLoginName = (LinearLayout) rootView;

      id = R.id.big_error;
      // The lookup searches the views below the root at any depth, so each RadioButton is found
      // whether it is a direct child or nested in rg_layout.
      RadioButton bigError = ViewBindings.findChildViewById(rootView, id);
      if (bigError == null) {
        break missingId;
      }

      id = R.id.content_editor_error;
      RadioButton contentEditorError = ViewBindings.findChildViewById(rootView, id);
      if (contentEditorError == null) {
        break missingId;
      }

      id = R.id.data_error_text;
      RadioButton dataErrorText = ViewBindings.findChildViewById(rootView, id);
      if (dataErrorText == null) {
        break missingId;
      }

      id = R.id.error_text;
      RadioButton errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.pic_error_text;
      RadioButton picErrorText = ViewBindings.findChildViewById(rootView, id);
      if (picErrorText == null) {
        break missingId;
      }

      id = R.id.rg_layout;
      RadioGroup rgLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgLayout == null) {
        break missingId;
      }

      id = R.id.user_login_submit;
      Button userLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userLoginSubmit == null) {
        break missingId;
      }

      // Reached only after every child id resolved; the root appears twice in the argument list,
      // once as rootView and once as activityUserLoginName.
      return new ActivityAccountFeedBinding((LinearLayout) rootView, activityUserLoginName,
          bigError, contentEditorError, dataErrorText, errorText, picErrorText, rgLayout,
          userLoginSubmit);
    }
    // Converts the failed id to its resource name; the method never returns a partially filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
