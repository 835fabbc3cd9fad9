/*
 * Binds fragment_desk_cpu, whose root is a CoordinatorLayout, to nineteen public view fields.
 * These include four MyRadioButton controls, each paired with a RelativeLayout of the same prefix,
 * plus image, text, list, web and layout views. inflate builds the tree and passes its root to
 * bind, which looks up every id in a fixed order and throws at the first one absent, naming it.
 * When every id is found, bind casts the root and passes the views to the private constructor.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.MyRadioButton;

/**
 * Instances are made only by bind through the private constructor, so any binding returned has
 * every field set.
 */
public final class FragmentDeskCpuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MyRadioButton changeAll;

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
  public final LinearLayout coveredLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView icBackToTop;

  @NonNull
  public final ImageView icShareTop;

  @NonNull
  public final ImageView kkjIconTop;

  @NonNull
  public final TextView rbPic;

  @NonNull
  public final LinearLayout rbTopList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTopDetailName;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webviewLayout;

  /**
   * Parameters are matched by position and many share a type (three ImageViews, three
   * LinearLayouts, four MyRadioButtons), so a misordered argument in bind would compile without
   * error. Keep bind's argument list in the same order as these parameters.
   */
  private FragmentDeskCpuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MyRadioButton changeAll, @NonNull RelativeLayout changeAllLayout,
      @NonNull MyRadioButton changeModel, @NonNull RelativeLayout changeModelLayout,
      @NonNull MyRadioButton changeScore, @NonNull RelativeLayout changeScoreLayout,
      @NonNull MyRadioButton changeTime, @NonNull RelativeLayout changeTimeLayout,
      @NonNull LinearLayout coveredLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView icBackToTop, @NonNull ImageView icShareTop, @NonNull ImageView kkjIconTop,
      @NonNull TextView rbPic, @NonNull LinearLayout rbTopList, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTopDetailName, @NonNull WebView webView,
      @NonNull LinearLayout webviewLayout) {
    // The constructor only assigns; nothing is checked here because bind has already checked each
    // view for null.
    this.rootView = rootView;
    this.changeAll = changeAll;
    this.changeAllLayout = changeAllLayout;
    this.changeModel = changeModel;
    this.changeModelLayout = changeModelLayout;
    this.changeScore = changeScore;
    this.changeScoreLayout = changeScoreLayout;
    this.changeTime = changeTime;
    this.changeTimeLayout = changeTimeLayout;
    this.coveredLayout = coveredLayout;
    this.headerLayout = headerLayout;
    this.icBackToTop = icBackToTop;
    this.icShareTop = icShareTop;
    this.kkjIconTop = kkjIconTop;
    this.rbPic = rbPic;
    this.rbTopList = rbTopList;
    this.recyclerView = recyclerView;
    this.tvTopDetailName = tvTopDetailName;
    this.webView = webView;
    this.webviewLayout = webviewLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeskCpuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and gives it no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeskCpuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root. The parent, if given, only
    // supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.fragment_desk_cpu, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeskCpuBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after it still knows which id failed.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it naming the absent view. The order of
      // lookups decides which id is reported when several are absent.
      id = R.id.change_all;
      // The generic result is cast to the local variable's type on assignment. A view with this id
      // but of a different class therefore throws ClassCastException rather than the missing-view
      // error.
      MyRadioButton changeAll = ViewBindings.findChildViewById(rootView, id);
      if (changeAll == null) {
        break missingId;
      }

      id = R.id.change_all_layout;
      RelativeLayout changeAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeAllLayout == null) {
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

      id = R.id.covered_layout;
      LinearLayout coveredLayout = ViewBindings.findChildViewById(rootView, id);
      if (coveredLayout == null) {
        break missingId;
      }

      // headerLayout, recyclerView and webView use camel-case resource ids while the rest use
      // snake case, so their R.id constants keep that spelling.
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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

      id = R.id.kkj_icon_top;
      ImageView kkjIconTop = ViewBindings.findChildViewById(rootView, id);
      if (kkjIconTop == null) {
        break missingId;
      }

      id = R.id.rb_pic;
      TextView rbPic = ViewBindings.findChildViewById(rootView, id);
      if (rbPic == null) {
        break missingId;
      }

      id = R.id.rb_top_list;
      LinearLayout rbTopList = ViewBindings.findChildViewById(rootView, id);
      if (rbTopList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_top_detail_name;
      TextView tvTopDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDetailName == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all nineteen children were found.
      id = R.id.webview_layout;
      LinearLayout webviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLayout == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so missing children are reported before a
      // root that is not a CoordinatorLayout would be.
      return new FragmentDeskCpuBinding((CoordinatorLayout) rootView, changeAll, changeAllLayout,
          changeModel, changeModelLayout, changeScore, changeScoreLayout, changeTime,
          changeTimeLayout, coveredLayout, headerLayout, icBackToTop, icShareTop, kkjIconTop,
          rbPic, rbTopList, recyclerView, tvTopDetailName, webView, webviewLayout);
    }
    // Reachable only by a break; getResourceName gives the package:type/name form of the failing
    // id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
