/*
 * Binds fragment_bev_mileage, whose root is a CoordinatorLayout, to typed fields: a RecyclerView,
 * two ImageViews, a LinearLayout, four MyRadioButton controls and four RelativeLayout containers.
 * inflate creates the tree and passes its root to bind. bind looks up each id in a fixed order and
 * stops at the first one that is absent. Only after every lookup succeeds does it cast the root
 * and call the private constructor.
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

public final class FragmentBevMileageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This binding has no changeAll button to match changeAllLayout, and changeType has no matching
   * layout field. changeModel, changeScore and changeTime each have a layout field.
   */
  @NonNull
  public final RelativeLayout changeAllLayout;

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

  @NonNull
  public final MyRadioButton changeType;

  @NonNull
  public final LinearLayout coveredLayout;

  @NonNull
  public final ImageView icBackToTop;

  @NonNull
  public final ImageView icShareTop;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments are matched by position and several share a type, so a misordered argument in bind
   * would still compile. Keep bind's argument list in the same order as these parameters.
   */
  private FragmentBevMileageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout changeAllLayout, @NonNull MyRadioButton changeModel,
      @NonNull RelativeLayout changeModelLayout, @NonNull MyRadioButton changeScore,
      @NonNull RelativeLayout changeScoreLayout, @NonNull MyRadioButton changeTime,
      @NonNull RelativeLayout changeTimeLayout, @NonNull MyRadioButton changeType,
      @NonNull LinearLayout coveredLayout, @NonNull ImageView icBackToTop,
      @NonNull ImageView icShareTop, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.changeAllLayout = changeAllLayout;
    this.changeModel = changeModel;
    this.changeModelLayout = changeModelLayout;
    this.changeScore = changeScore;
    this.changeScoreLayout = changeScoreLayout;
    this.changeTime = changeTime;
    this.changeTimeLayout = changeTimeLayout;
    this.changeType = changeType;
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
  public static FragmentBevMileageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives the root no layout params from a parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBevMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so the parent only supplies layout
    // params. Attaching happens below, where a null parent combined with true fails.
    View root = inflater.inflate(R.layout.fragment_bev_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBevMileageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throwing code after it can still read the last id
    // tried.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id naming the absent view. Checks run top to
      // bottom, so only the first absent id in this order is reported.
      id = R.id.change_all_layout;
      RelativeLayout changeAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeAllLayout == null) {
        break missingId;
      }

      id = R.id.change_model;
      // The found view is assigned to the local variable's type. If the id exists but belongs to a
      // view of another class, this line throws ClassCastException instead of the missing-view
      // error.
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

      id = R.id.change_type;
      MyRadioButton changeType = ViewBindings.findChildViewById(rootView, id);
      if (changeType == null) {
        break missingId;
      }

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

      // The root is cast only after every lookup succeeds, so a missing view is reported before a
      // wrong root type would be.
      return new FragmentBevMileageBinding((CoordinatorLayout) rootView, changeAllLayout,
          changeModel, changeModelLayout, changeScore, changeScoreLayout, changeTime,
          changeTimeLayout, changeType, coveredLayout, icBackToTop, icShareTop, recyclerView);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
