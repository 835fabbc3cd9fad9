/*
 * Holds the fourteen child views of the activity_my_level layout, under a LinearLayout root, as
 * final fields. Nine are TextViews; the rest are two ImageViews, a RecyclerView, a CircleImageView
 * from com.pelsaria.cutomwiget and a SaundProgressBar from the app's seekbar package. bind looks
 * up each view by ID in field order and builds the binding only once all fourteen are found. The
 * first missing one stops the search and is named in a NullPointerException. inflate creates the
 * tree from the layout and passes it to bind, optionally adding it to a parent first.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;
import com.solsanix.news.client.view.seekbar.SaundProgressBar;

/**
 * Binding for R.layout.activity_my_level, built the same way as the other bindings: every view is
 * checked in bind, and a missing one throws.
 */
public final class ActivityMyLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RecyclerView recycleview;

  /**
   * Typed as the app's own SaundProgressBar, so bind requires the layout's regularprogressbar view
   * to be that class.
   */
  @NonNull
  public final SaundProgressBar regularprogressbar;

  @NonNull
  public final TextView tvMyLevelNumber;

  @NonNull
  public final TextView userCurrentLevel;

  @NonNull
  public final TextView userCurrentLevelNumber;

  /**
   * Typed as CircleImageView, so the view under user_icon must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final ImageView userLevel;

  @NonNull
  public final TextView userLevelIntroduce;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNextLevel;

  @NonNull
  public final TextView userNextLevelNumber;

  @NonNull
  public final TextView userRank;

  /**
   * Nine of the parameters are TextViews, so swapping two of them in the call in bind still
   * compiles but fills the wrong fields. The argument order must match the parameter order.
   */
  private ActivityMyLevelBinding(@NonNull LinearLayout rootView, @NonNull TextView centerTitle,
      @NonNull ImageView icBack, @NonNull RecyclerView recycleview,
      @NonNull SaundProgressBar regularprogressbar, @NonNull TextView tvMyLevelNumber,
      @NonNull TextView userCurrentLevel, @NonNull TextView userCurrentLevelNumber,
      @NonNull CircleImageView userIcon, @NonNull ImageView userLevel,
      @NonNull TextView userLevelIntroduce, @NonNull TextView userName,
      @NonNull TextView userNextLevel, @NonNull TextView userNextLevelNumber,
      @NonNull TextView userRank) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.icBack = icBack;
    this.recycleview = recycleview;
    this.regularprogressbar = regularprogressbar;
    this.tvMyLevelNumber = tvMyLevelNumber;
    this.userCurrentLevel = userCurrentLevel;
    this.userCurrentLevelNumber = userCurrentLevelNumber;
    this.userIcon = userIcon;
    this.userLevel = userLevel;
    this.userLevelIntroduce = userLevelIntroduce;
    this.userName = userName;
    this.userNextLevel = userNextLevel;
    this.userNextLevelNumber = userNextLevelNumber;
    this.userRank = userRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent as the source of layout parameters but never lets the inflater attach. Adding is
    // done once below, so the root is not added twice.
    View root = inflater.inflate(R.layout.activity_my_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the tree inflated from activity_my_level, or one with the same IDs and types
   * beneath it. A root that is not a ViewGroup yields null from every lookup and so fails at
   * center_title.
   */
  @NonNull
  public static ActivityMyLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.regularprogressbar;
      // findChildViewById returns a generic type, so a view of another class under
      // regularprogressbar fails here with ClassCastException rather than taking the missing-ID
      // path.
      SaundProgressBar regularprogressbar = ViewBindings.findChildViewById(rootView, id);
      if (regularprogressbar == null) {
        break missingId;
      }

      id = R.id.tv_my_level_number;
      TextView tvMyLevelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLevelNumber == null) {
        break missingId;
      }

      id = R.id.user_current_level;
      TextView userCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (userCurrentLevel == null) {
        break missingId;
      }

      id = R.id.user_current_level_number;
      TextView userCurrentLevelNumber = ViewBindings.findChildViewById(rootView, id);
      if (userCurrentLevelNumber == null) {
        break missingId;
      }

      id = R.id.user_icon;
      // As with the progress bar, a view of another class under user_icon throws
      // ClassCastException at this assignment, not the missing-ID exception.
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_level;
      ImageView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.user_level_introduce;
      TextView userLevelIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (userLevelIntroduce == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_next_level;
      TextView userNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (userNextLevel == null) {
        break missingId;
      }

      id = R.id.user_next_level_number;
      TextView userNextLevelNumber = ViewBindings.findChildViewById(rootView, id);
      if (userNextLevelNumber == null) {
        break missingId;
      }

      id = R.id.user_rank;
      TextView userRank = ViewBindings.findChildViewById(rootView, id);
      if (userRank == null) {
        break missingId;
      }

      return new ActivityMyLevelBinding((LinearLayout) rootView, centerTitle, icBack, recycleview,
          regularprogressbar, tvMyLevelNumber, userCurrentLevel, userCurrentLevelNumber, userIcon,
          userLevel, userLevelIntroduce, userName, userNextLevel, userNextLevelNumber, userRank);
    }
    // For example, if every view up to user_name is present and user_next_level is missing, id
    // holds user_next_level's ID here and the last two lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
