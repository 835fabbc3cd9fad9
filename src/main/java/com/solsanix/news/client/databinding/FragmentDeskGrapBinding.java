/*
 * Gives typed access to the views of the fragment_desk_grap layout, whose root must be a
 * CoordinatorLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up twenty-one child views by id in a fixed order and builds an instance only when every
 * lookup succeeds. The first lookup that finds nothing stops the search, and bind throws a
 * NullPointerException naming that id, so no instance can hold a null view. The content field
 * needs no lookup: it is the root itself, the same object that getRoot returns.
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
 * Each instance only holds final references to views that live in one inflated tree, so it stays
 * valid only as long as that tree is in use.
 */
public final class FragmentDeskGrapBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a CoordinatorLayout rather than
   * a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MyRadioButton changeAll;

  @NonNull
  public final RelativeLayout changeAllLayout;

  @NonNull
  public final MyRadioButton changeGame;

  @NonNull
  public final RelativeLayout changeGameLayout;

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
   * Refers to the same object as rootView; bind fills it by casting the root, not by looking up an
   * id.
   */
  @NonNull
  public final CoordinatorLayout content;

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
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentDeskGrapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MyRadioButton changeAll, @NonNull RelativeLayout changeAllLayout,
      @NonNull MyRadioButton changeGame, @NonNull RelativeLayout changeGameLayout,
      @NonNull MyRadioButton changeModel, @NonNull RelativeLayout changeModelLayout,
      @NonNull MyRadioButton changeScore, @NonNull RelativeLayout changeScoreLayout,
      @NonNull MyRadioButton changeTime, @NonNull RelativeLayout changeTimeLayout,
      @NonNull CoordinatorLayout content, @NonNull LinearLayout coveredLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView icBackToTop,
      @NonNull ImageView icShareTop, @NonNull ImageView kkjIconTop, @NonNull TextView rbPic,
      @NonNull LinearLayout rbTopList, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTopDetailName, @NonNull WebView webView,
      @NonNull LinearLayout webviewLayout) {
    this.rootView = rootView;
    this.changeAll = changeAll;
    this.changeAllLayout = changeAllLayout;
    this.changeGame = changeGame;
    this.changeGameLayout = changeGameLayout;
    this.changeModel = changeModel;
    this.changeModelLayout = changeModelLayout;
    this.changeScore = changeScore;
    this.changeScoreLayout = changeScoreLayout;
    this.changeTime = changeTime;
    this.changeTimeLayout = changeTimeLayout;
    this.content = content;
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
  public static FragmentDeskGrapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build the root's layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * parent must not be null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static FragmentDeskGrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the new root rather than the parent.
    // The parent is still passed so that the root's layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.fragment_desk_grap, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required view is missing, the exception is
      // thrown with the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a CoordinatorLayout that contains every required id. Otherwise it
   * throws a NullPointerException for a missing id, or a ClassCastException for a view of the
   * wrong type.
   */
  @NonNull
  public static FragmentDeskGrapBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // still holding the id that failed. A full pass always returns from inside the block.
    missingId: {
      id = R.id.change_all;
      // findChildViewById is generic, so the result is cast to MyRadioButton at this assignment. A
      // view with this id but of another type throws ClassCastException here instead of being
      // reported as missing.
      MyRadioButton changeAll = ViewBindings.findChildViewById(rootView, id);
      if (changeAll == null) {
        break missingId;
      }

      // The lookups run in this fixed order, so only the first absent view is reported. For
      // example, if both change_game and webView are missing, the message names change_game.
      id = R.id.change_all_layout;
      RelativeLayout changeAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeAllLayout == null) {
        break missingId;
      }

      id = R.id.change_game;
      MyRadioButton changeGame = ViewBindings.findChildViewById(rootView, id);
      if (changeGame == null) {
        break missingId;
      }

      id = R.id.change_game_layout;
      RelativeLayout changeGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeGameLayout == null) {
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

      // The root itself is cast here, with no lookup. A root that is not a CoordinatorLayout
      // therefore fails at this point with ClassCastException, after the first ten lookups have
      // already passed.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.covered_layout;
      LinearLayout coveredLayout = ViewBindings.findChildViewById(rootView, id);
      if (coveredLayout == null) {
        break missingId;
      }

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

      id = R.id.webview_layout;
      LinearLayout webviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and content end up as the same
      // object.
      return new FragmentDeskGrapBinding((CoordinatorLayout) rootView, changeAll, changeAllLayout,
          changeGame, changeGameLayout, changeModel, changeModelLayout, changeScore,
          changeScoreLayout, changeTime, changeTimeLayout, content, coveredLayout, headerLayout,
          icBackToTop, icShareTop, kkjIconTop, rbPic, rbTopList, recyclerView, tvTopDetailName,
          webView, webviewLayout);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns that
    // number into the resource's qualified name, so the message reads as a layout id rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
