/*
 * Holds typed references to the views of the fragment_phone_photo_take layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated tree straight to bind. bind looks up twelve
 * views by id in a fixed order and fails on the first one that is missing. The resulting object
 * keeps those views in public final fields, so it is created once per inflated tree and only read
 * afterwards.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.MyRadioButton;

public final class FragmentPhonePhotoTakeBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind passes the same object here and to the content
   * field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MyRadioButton changeBackFont;

  @NonNull
  public final RelativeLayout changeBackFontLayout;

  @NonNull
  public final MyRadioButton changeModel;

  @NonNull
  public final RelativeLayout changeModelLayout;

  @NonNull
  public final MyRadioButton changeScore;

  @NonNull
  public final RelativeLayout changeScoreLayout;

  @NonNull
  public final MyRadioButton changeTime;

  @NonNull
  public final RelativeLayout changeTimeLayout;

  /**
   * Not looked up by id: bind fills it with the root view itself, so content and getRoot() refer
   * to one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final LinearLayout coveredLayout;

  @NonNull
  public final ImageView icBackToTop;

  @NonNull
  public final ImageView icShareTop;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentPhonePhotoTakeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MyRadioButton changeBackFont, @NonNull RelativeLayout changeBackFontLayout,
      @NonNull MyRadioButton changeModel, @NonNull RelativeLayout changeModelLayout,
      @NonNull MyRadioButton changeScore, @NonNull RelativeLayout changeScoreLayout,
      @NonNull MyRadioButton changeTime, @NonNull RelativeLayout changeTimeLayout,
      @NonNull CoordinatorLayout content, @NonNull LinearLayout coveredLayout,
      @NonNull ImageView icBackToTop, @NonNull ImageView icShareTop,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.changeBackFont = changeBackFont;
    this.changeBackFontLayout = changeBackFontLayout;
    this.changeModel = changeModel;
    this.changeModelLayout = changeModelLayout;
    this.changeScore = changeScore;
    this.changeScoreLayout = changeScoreLayout;
    this.changeTime = changeTime;
    this.changeTimeLayout = changeTimeLayout;
    this.content = content;
    this.coveredLayout = coveredLayout;
    this.icBackToTop = icBackToTop;
    this.icShareTop = icShareTop;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhonePhotoTakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhonePhotoTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left to the explicit addView below, and when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_phone_photo_take, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhonePhotoTakeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the labeled block is left early, it still holds the id
    // of the view that was not found.
    int id;
    // Every failed lookup breaks out of this block, and only a complete set of views reaches the
    // return inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.change_back_font;
      // findChildViewById searches below the root, not the root itself; the result takes its type
      // from the declared local, so a view with this id but another class throws
      // ClassCastException rather than being reported as missing.
      MyRadioButton changeBackFont = ViewBindings.findChildViewById(rootView, id);
      if (changeBackFont == null) {
        break missingId;
      }

      id = R.id.change_back_font_layout;
      RelativeLayout changeBackFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeBackFontLayout == null) {
        break missingId;
      }

      id = R.id.change_model;
      MyRadioButton changeModel = ViewBindings.findChildViewById(rootView, id);
      if (changeModel == null) {
        break missingId;
      }

      id = R.id.change_model_layout;
      RelativeLayout changeModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeModelLayout == null) {
        break missingId;
      }

      id = R.id.change_score;
      MyRadioButton changeScore = ViewBindings.findChildViewById(rootView, id);
      if (changeScore == null) {
        break missingId;
      }

      id = R.id.change_score_layout;
      RelativeLayout changeScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeScoreLayout == null) {
        break missingId;
      }

      id = R.id.change_time;
      MyRadioButton changeTime = ViewBindings.findChildViewById(rootView, id);
      if (changeTime == null) {
        break missingId;
      }

      id = R.id.change_time_layout;
      RelativeLayout changeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeTimeLayout == null) {
        break missingId;
      }

      // This cast runs after the first eight lookups, so a root that is not a CoordinatorLayout
      // throws ClassCastException here instead of the missing-view exception.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.covered_layout;
      LinearLayout coveredLayout = ViewBindings.findChildViewById(rootView, id);
      if (coveredLayout == null) {
        break missingId;
      }

      id = R.id.ic_back_to_top;
      ImageView icBackToTop = ViewBindings.findChildViewById(rootView, id);
      if (icBackToTop == null) {
        break missingId;
      }

      id = R.id.ic_share_top;
      ImageView icShareTop = ViewBindings.findChildViewById(rootView, id);
      if (icShareTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentPhonePhotoTakeBinding((CoordinatorLayout) rootView, changeBackFont,
          changeBackFontLayout, changeModel, changeModelLayout, changeScore, changeScoreLayout,
          changeTime, changeTimeLayout, content, coveredLayout, icBackToTop, icShareTop,
          recyclerView);
    }
    // For example, if change_model_layout is absent, the four earlier lookups pass, id still holds
    // R.id.change_model_layout, and the message ends with that id's full package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
