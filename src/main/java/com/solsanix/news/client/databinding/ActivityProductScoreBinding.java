/*
 * Binds the views of the product scoring screen. inflate builds the tree from
 * R.layout.activity_product_score, and bind finds fourteen children by id and passes them, with
 * the LinearLayout root, to the private constructor. Lookups stop at the first absent id, whose
 * resource name is put into a NullPointerException, so a returned instance has every field set.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Instances come only from bind through the private constructor, so each field holds a view that
 * was present in the tree when it was bound.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityProductScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // Typed as TextView, so the view under bt_submit must be a TextView or a subclass of it, such as
  // Button.
  @NonNull
  public final TextView btSubmit;

  @NonNull
  public final TextView centerTitle;

  // The three comment inputs are plain EditText references; binding neither reads, fills nor
  // clears their text.
  @NonNull
  public final EditText etBadComment;

  @NonNull
  public final EditText etBothComment;

  @NonNull
  public final EditText etGoodComment;

  @NonNull
  public final ImageView icBack;

  // A TextView found under R.id.isModelUser, not a boolean flag.
  @NonNull
  public final TextView isModelUser;

  // Bound without an adapter or layout manager; the caller must set both before the list can show
  // items.
  @NonNull
  public final RecyclerView ryScore;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final Toolbar toolbar;

  // Stores each argument in the field of the same name. The order must match the call in bind,
  // since many neighbours are TextViews and a swap would still compile.
  private ActivityProductScoreBinding(@NonNull LinearLayout rootView, @NonNull TextView btSubmit,
      @NonNull TextView centerTitle, @NonNull EditText etBadComment,
      @NonNull EditText etBothComment, @NonNull EditText etGoodComment, @NonNull ImageView icBack,
      @NonNull TextView isModelUser, @NonNull RecyclerView ryScore, @NonNull ImageView tag,
      @NonNull TextView tagName, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.centerTitle = centerTitle;
    this.etBadComment = etBadComment;
    this.etBothComment = etBothComment;
    this.etGoodComment = etGoodComment;
    this.icBack = icBack;
    this.isModelUser = isModelUser;
    this.ryScore = ryScore;
    this.tag = tag;
    this.tagName = tagName;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root for bind; a given parent only
    // supplies layout params at this step.
    View root = inflater.inflate(R.layout.activity_product_score, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductScoreBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run top to bottom and the first absent id ends the search. For example, with
      // et_good_comment missing, id still holds R.id.et_good_comment at the break, and that name
      // is reported.
      id = R.id.bt_submit;
      TextView btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.et_bad_comment;
      EditText etBadComment = ViewBindings.findChildViewById(rootView, id);
      if (etBadComment == null) {
        break missingId;
      }

      id = R.id.et_both_comment;
      EditText etBothComment = ViewBindings.findChildViewById(rootView, id);
      if (etBothComment == null) {
        break missingId;
      }

      id = R.id.et_good_comment;
      EditText etGoodComment = ViewBindings.findChildViewById(rootView, id);
      if (etGoodComment == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.isModelUser;
      TextView isModelUser = ViewBindings.findChildViewById(rootView, id);
      if (isModelUser == null) {
        break missingId;
      }

      id = R.id.ry_score;
      RecyclerView ryScore = ViewBindings.findChildViewById(rootView, id);
      if (ryScore == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_name;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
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
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a LinearLayout. The cast runs only after
      // all fourteen lookups have passed, so a wrong root type shows up as ClassCastException
      // rather than a missing-id message.
      return new ActivityProductScoreBinding((LinearLayout) rootView, btSubmit, centerTitle,
          etBadComment, etBothComment, etGoodComment, icBack, isModelUser, ryScore, tag, tagName,
          title1, title2, title3, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
