/*
 * Holds typed references to the views of the activity_correct_error layout, so callers need no
 * findViewById calls. A caller gets an instance from inflate, which builds the view tree and
 * passes it to bind, or calls bind directly on a tree it already has. bind resolves every required
 * child by ID, and the private constructor only stores what bind found. The fields are final and
 * set once, so an instance reflects the tree as it was at bind time. The toolbar child is held as
 * its own ToolbarLayoutBinding rather than as a raw view.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityCorrectErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final EditText mark;

  @NonNull
  public final RadioButton picErrorText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgLayout;

  @NonNull
  public final TextView title1;

  @NonNull
  public final RadioButton titleText;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final Button userLoginSubmit;

  private ActivityCorrectErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityUserLoginName, @NonNull RadioButton bigError,
      @NonNull RadioButton contentEditorError, @NonNull RadioButton dataErrorText,
      @NonNull RadioButton errorText, @NonNull EditText mark, @NonNull RadioButton picErrorText,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgLayout, @NonNull TextView title1,
      @NonNull RadioButton titleText, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull Button userLoginSubmit) {
    this.rootView = rootView;
    this.activityUserLoginName = activityUserLoginName;
    this.bigError = bigError;
    this.contentEditorError = contentEditorError;
    this.dataErrorText = dataErrorText;
    this.errorText = errorText;
    this.mark = mark;
    this.picErrorText = picErrorText;
    this.recyclerView = recyclerView;
    this.rgLayout = rgLayout;
    this.title1 = title1;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.userLoginSubmit = userLoginSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCorrectErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated without parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCorrectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent only
    // supplies layout parameters and the view is added by hand below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_correct_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCorrectErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view in this order. For example, if big_error is found but content_editor_error is
    // not, the block exits with id equal to R.id.content_editor_error.
    missingId: {
      // Casts the root itself, so a root that is not a LinearLayout fails here with
      // ClassCastException before any child lookup.
      LinearLayout activityUserLoginName = (LinearLayout) rootView;

      id = R.id.big_error;
      // The result type is inferred from the variable. A view with this ID but of another class
      // therefore fails with ClassCastException instead of returning null.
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

      id = R.id.mark;
      EditText mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.pic_error_text;
      RadioButton picErrorText = ViewBindings.findChildViewById(rootView, id);
      if (picErrorText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_layout;
      RadioGroup rgLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgLayout == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_text;
      RadioButton titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, so ToolbarLayoutBinding.bind never receives
      // null from here.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.user_login_submit;
      Button userLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userLoginSubmit == null) {
        break missingId;
      }

      return new ActivityCorrectErrorBinding((LinearLayout) rootView, activityUserLoginName,
          bigError, contentEditorError, dataErrorText, errorText, mark, picErrorText, recyclerView,
          rgLayout, title1, titleText, binding_toolbar, userLoginSubmit);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, so the message
    // reads like "Missing required view with ID:
    // com.solsanix.news.client:id/content_editor_error".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
