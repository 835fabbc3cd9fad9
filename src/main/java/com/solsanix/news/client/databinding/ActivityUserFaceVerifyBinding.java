/*
 * Gives typed access to the views of R.layout.activity_user_face_verify, so callers reach each one
 * through a field instead of calling findViewById. Both inflate overloads load the layout and end
 * in bind; code that already holds an inflated root can call bind directly. bind looks up twelve
 * ids in a fixed order and stops at the first one it cannot find, throwing with that id's resource
 * name. An instance therefore exists only when eleven plain views and the toolbar were all found,
 * and the toolbar is wrapped in its own nested binding.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;

/**
 * Every field is final and set once by the private constructor, so the only way to get an instance
 * is through inflate or bind.
 */
public final class ActivityUserFaceVerifyBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which ViewBinding requires; it is the same view that was
   * passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final ImageView clearCardCount;

  @NonNull
  public final ImageView clearNameCount;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RelativeLayout layoutUserCard;

  @NonNull
  public final RelativeLayout layoutUserName;

  @NonNull
  public final AVLoadingIndicatorView pgProgress;

  /**
   * Held as a nested binding rather than a View, so the toolbar's own children are reached through
   * this object's fields.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvOtherWay;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the arguments
   * are stored without further checks.
   */
  private ActivityUserFaceVerifyBinding(@NonNull RelativeLayout rootView, @NonNull Button btSubmit,
      @NonNull ImageView clearCardCount, @NonNull ImageView clearNameCount,
      @NonNull EditText etCardNumber, @NonNull EditText etName,
      @NonNull RelativeLayout layoutUserCard, @NonNull RelativeLayout layoutUserName,
      @NonNull AVLoadingIndicatorView pgProgress, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull TextView tvCardTitle, @NonNull TextView tvNameTitle, @NonNull TextView tvOtherWay) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.clearCardCount = clearCardCount;
    this.clearNameCount = clearNameCount;
    this.etCardNumber = etCardNumber;
    this.etName = etName;
    this.layoutUserCard = layoutUserCard;
    this.layoutUserName = layoutUserName;
    this.pgProgress = pgProgress;
    this.toolbar = toolbar;
    this.tvCardTitle = tvCardTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvOtherWay = tvOtherWay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater ignores the layout_* attributes on the layout's root
   * element and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityUserFaceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFaceVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below, because inflating
    // with attach true would return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_user_face_verify, parent, false);
    // A null parent together with attachToParent true makes addView throw a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFaceVerifyBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the return, landing on the
    // throw at the end; this avoids nesting one if per view.
    missingId: {
      id = R.id.btSubmit;
      // Searches the children of rootView and returns null when no view with this id is found,
      // which triggers the break.
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.clear_card_count;
      ImageView clearCardCount = ViewBindings.findChildViewById(rootView, id);
      if (clearCardCount == null) {
        break missingId;
      }

      id = R.id.clear_name_count;
      ImageView clearNameCount = ViewBindings.findChildViewById(rootView, id);
      if (clearNameCount == null) {
        break missingId;
      }

      id = R.id.etCardNumber;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.layout_user_card;
      RelativeLayout layoutUserCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserCard == null) {
        break missingId;
      }

      id = R.id.layout_user_name;
      RelativeLayout layoutUserName = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.pg_progress;
      AVLoadingIndicatorView pgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and then wrapped by ToolbarLayoutBinding.bind before the
      // remaining lookups run.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_other_way;
      TextView tvOtherWay = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherWay == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; if bind is given a root of another type, it fails here
      // with a ClassCastException even though every lookup succeeded.
      return new ActivityUserFaceVerifyBinding((RelativeLayout) rootView, btSubmit, clearCardCount,
          clearNameCount, etCardNumber, etName, layoutUserCard, layoutUserName, pgProgress,
          binding_toolbar, tvCardTitle, tvNameTitle, tvOtherWay);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name, in
    // the form package:id/name, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
