/*
 * Binds the views of the popouwidnow_top layout, a RelativeLayout holding a RadioGroup and four
 * RadioButtons, to typed final fields. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by id and fails fast if any is absent. Callers
 * then read the public fields instead of searching the tree themselves.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopouwidnowTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton bawangScore;

  /**
   * Not looked up as a child: bind stores the root view here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentAll;

  @NonNull
  public final RadioGroup layoutChange;

  @NonNull
  public final RadioButton manhaduScore30;

  @NonNull
  public final RadioButton manhaduScore31;

  @NonNull
  public final RadioButton saicheScore;

  private PopouwidnowTopBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton bawangScore, @NonNull RelativeLayout contentAll,
      @NonNull RadioGroup layoutChange, @NonNull RadioButton manhaduScore30,
      @NonNull RadioButton manhaduScore31, @NonNull RadioButton saicheScore) {
    this.rootView = rootView;
    this.bawangScore = bawangScore;
    this.contentAll = contentAll;
    this.layoutChange = layoutChange;
    this.manhaduScore30 = manhaduScore30;
    this.manhaduScore31 = manhaduScore31;
    this.saicheScore = saicheScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopouwidnowTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopouwidnowTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation runs unattached so that parent only supplies layout params, and the view is added
    // below when the caller asks; if attachToParent is true, parent must not be null or addView
    // fails.
    View root = inflater.inflate(R.layout.popouwidnow_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopouwidnowTopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is one shared exit. Any lookup that returns null breaks out with id still
    // holding the id that failed, so the message below names that view. Lookups run in field
    // order, so only the first missing view is reported.
    missingId: {
      id = R.id.bawang_score;
      RadioButton bawangScore = ViewBindings.findChildViewById(rootView, id);
      if (bawangScore == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; any other root type throws ClassCastException
      // here rather than the missing-view error.
      RelativeLayout contentAll = (RelativeLayout) rootView;

      id = R.id.layout_change;
      RadioGroup layoutChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutChange == null) {
        break missingId;
      }

      id = R.id.manhadu_score30;
      RadioButton manhaduScore30 = ViewBindings.findChildViewById(rootView, id);
      if (manhaduScore30 == null) {
        break missingId;
      }

      id = R.id.manhadu_score31;
      RadioButton manhaduScore31 = ViewBindings.findChildViewById(rootView, id);
      if (manhaduScore31 == null) {
        break missingId;
      }

      id = R.id.saiche_score;
      RadioButton saicheScore = ViewBindings.findChildViewById(rootView, id);
      if (saicheScore == null) {
        break missingId;
      }

      return new PopouwidnowTopBinding((RelativeLayout) rootView, bawangScore, contentAll,
          layoutChange, manhaduScore30, manhaduScore31, saicheScore);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
