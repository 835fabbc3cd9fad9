/*
 * Maps the activity_feedback layout onto final fields: four text inputs, two buttons, a recycler
 * view, several text views, an androidx toolbar and an included progress layout. inflate creates
 * the tree and calls bind, which finds each child by ID in a fixed order; the private constructor
 * then stores them. If any child is absent, no instance is made and bind throws a
 * NullPointerException naming the first absent ID. The progress child is exposed as a
 * ProgressBinding, so its inner views are reached through that object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBinding ProgressBarFeedbackProgress;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final EditText mEditTextContact;

  @NonNull
  public final EditText mEditTextFeedback;

  @NonNull
  public final EditText mEditTextPhone;

  @NonNull
  public final EditText mEditTextWechat;

  @NonNull
  public final Button mTextViewSend;

  @NonNull
  public final Button netCheck;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvJoinqq;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBinding ProgressBarFeedbackProgress, @NonNull TextView centerTitle,
      @NonNull ImageView icBack, @NonNull EditText mEditTextContact,
      @NonNull EditText mEditTextFeedback, @NonNull EditText mEditTextPhone,
      @NonNull EditText mEditTextWechat, @NonNull Button mTextViewSend, @NonNull Button netCheck,
      @NonNull RecyclerView recyclerView, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull Toolbar toolbar, @NonNull TextView tvJoinqq) {
    this.rootView = rootView;
    this.ProgressBarFeedbackProgress = ProgressBarFeedbackProgress;
    this.centerTitle = centerTitle;
    this.icBack = icBack;
    this.mEditTextContact = mEditTextContact;
    this.mEditTextFeedback = mEditTextFeedback;
    this.mEditTextPhone = mEditTextPhone;
    this.mEditTextWechat = mEditTextWechat;
    this.mTextViewSend = mTextViewSend;
    this.netCheck = netCheck;
    this.recyclerView = recyclerView;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.toolbar = toolbar;
    this.tvJoinqq = tvJoinqq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while the parent still shapes the
    // root's layout parameters. The optional addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared throw below, with id
    // already set to the failing ID, so the checks need no nesting.
    missingId: {
      // This is the first ID checked, so if this include is absent the error names it even when
      // later views are missing too.
      id = R.id.ProgressBar_FeedbackProgress;
      View ProgressBarFeedbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (ProgressBarFeedbackProgress == null) {
        break missingId;
      }
      // Reached only with a non-null view, so ProgressBinding.bind always receives the found
      // include root.
      ProgressBinding binding_ProgressBarFeedbackProgress = ProgressBinding.bind(ProgressBarFeedbackProgress);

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

      id = R.id.mEditText_Contact;
      EditText mEditTextContact = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextContact == null) {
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

      id = R.id.mEditText_wechat;
      EditText mEditTextWechat = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextWechat == null) {
        break missingId;
      }

      id = R.id.mTextView_Send;
      Button mTextViewSend = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewSend == null) {
        break missingId;
      }

      id = R.id.net_check;
      Button netCheck = ViewBindings.findChildViewById(rootView, id);
      if (netCheck == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as the androidx Toolbar. If the view with this ID is a platform Toolbar or another
      // class, the implicit cast throws ClassCastException instead of reaching the missing-ID
      // path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_joinqq;
      TextView tvJoinqq = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinqq == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a different root type fails after all
      // fifteen lookups have succeeded.
      return new ActivityFeedbackBinding((LinearLayout) rootView, binding_ProgressBarFeedbackProgress,
          centerTitle, icBack, mEditTextContact, mEditTextFeedback, mEditTextPhone, mEditTextWechat,
          mTextViewSend, netCheck, recyclerView, title1, title2, title3, toolbar, tvJoinqq);
    }
    // Converts the failing id to its resource name so the exception message identifies the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
