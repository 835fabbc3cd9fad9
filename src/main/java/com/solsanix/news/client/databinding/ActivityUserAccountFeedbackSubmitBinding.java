/*
 * Binds the views of the activity_user_account_feedback_submit layout to typed fields. inflate
 * inflates that layout and passes its root to bind. bind finds each required child by id in a
 * fixed order, wraps the child under ProgressBar_FeedbackProgress in a nested ProgressBinding, and
 * builds the instance through the private constructor. A missing child stops the lookups at once
 * and raises a NullPointerException naming that id, so no caller holds a binding with an unset
 * field.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityUserAccountFeedbackSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view: the field name drops the underscore of the id
   * ProgressBar_FeedbackProgress, and the inner views are reached through ProgressBinding.
   */
  @NonNull
  public final ProgressBinding ProgressBarFeedbackProgress;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final EditText mEditTextFeedback;

  @NonNull
  public final EditText mEditTextPhone;

  /**
   * Declared as Button, so the view at id mTextView_Send must be a Button or a subclass of it.
   */
  @NonNull
  public final Button mTextViewSend;

  @NonNull
  public final TextView title2;

  /**
   * A plain androidx Toolbar view here, not a nested binding, so the element under id toolbar must
   * be that Toolbar class or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvJoinqq;

  private ActivityUserAccountFeedbackSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBinding ProgressBarFeedbackProgress, @NonNull TextView centerTitle,
      @NonNull ImageView icBack, @NonNull EditText mEditTextFeedback,
      @NonNull EditText mEditTextPhone, @NonNull Button mTextViewSend, @NonNull TextView title2,
      @NonNull Toolbar toolbar, @NonNull TextView tvJoinqq) {
    this.rootView = rootView;
    this.ProgressBarFeedbackProgress = ProgressBarFeedbackProgress;
    this.centerTitle = centerTitle;
    this.icBack = icBack;
    this.mEditTextFeedback = mEditTextFeedback;
    this.mEditTextPhone = mEditTextPhone;
    this.mTextViewSend = mTextViewSend;
    this.title2 = title2;
    this.toolbar = toolbar;
    this.tvJoinqq = tvJoinqq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAccountFeedbackSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAccountFeedbackSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added to parent
    // explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_account_feedback_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAccountFeedbackSubmitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ProgressBar_FeedbackProgress;
      View ProgressBar_FeedbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (ProgressBar_FeedbackProgress == null) {
        break missingId;
      }
      // Only the presence of this child is checked before handing it to ProgressBinding.bind,
      // which does the lookups inside it.
      ProgressBinding binding_ProgressBarFeedbackProgress = ProgressBinding.bind(ProgressBar_FeedbackProgress);

      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.mEditText_Feedback;
      EditText mEditTextFeedback = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextFeedback == null) {
        break missingId;
      }

      id = R.id.mEditText_phone;
      EditText mEditTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextPhone == null) {
        break missingId;
      }

      id = R.id.mTextView_Send;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view of an unrelated class under this id throws ClassCastException instead of taking the
      // break.
      Button mTextViewSend = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewSend == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_joinqq;
      TextView tvJoinqq = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinqq == null) {
        break missingId;
      }

      return new ActivityUserAccountFeedbackSubmitBinding((LinearLayout) rootView,
          binding_ProgressBarFeedbackProgress, centerTitle, icBack, mEditTextFeedback,
          mEditTextPhone, mTextViewSend, title2, toolbar, tvJoinqq);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full resource
    // name, ending in id/mEditText_phone for example, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
