/*
 * Wraps the inflated header_user_level layout, whose root is a ScrollView, and binds sixteen of
 * its descendants, including an androidx Toolbar, a SaundProgressBar and a CircleImageView. Both
 * inflate overloads pass the new root to bind, which looks up every ID in a fixed order and is the
 * only caller of the private constructor, so a constructed binding never holds an unfound view. A
 * missing ID ends bind with a NullPointerException naming it, and a non-ScrollView root or a child
 * of an unexpected class ends it with a ClassCastException.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.seekbar.SaundProgressBar;
import com.pelsaria.cutomwiget.CircleImageView;

public final class HeaderUserLevelBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ScrollView; it is the view passed to bind, not one of
   * the looked-up children.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final SaundProgressBar regularprogressbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCoinsDetailsTxt;

  @NonNull
  public final TextView tvMyLevelNumber;

  @NonNull
  public final TextView userCurrentLevel;

  @NonNull
  public final TextView userCurrentLevelNumber;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final RelativeLayout userInfo;

  @NonNull
  public final TextView userLevel;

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
   * Takes the root plus sixteen views in the same order bind finds them; it only stores them and
   * does no checks of its own.
   */
  private HeaderUserLevelBinding(@NonNull ScrollView rootView, @NonNull TextView centerTitle,
      @NonNull ImageView icBack, @NonNull SaundProgressBar regularprogressbar,
      @NonNull Toolbar toolbar, @NonNull TextView tvCoinsDetailsTxt,
      @NonNull TextView tvMyLevelNumber, @NonNull TextView userCurrentLevel,
      @NonNull TextView userCurrentLevelNumber, @NonNull CircleImageView userIcon,
      @NonNull RelativeLayout userInfo, @NonNull TextView userLevel,
      @NonNull TextView userLevelIntroduce, @NonNull TextView userName,
      @NonNull TextView userNextLevel, @NonNull TextView userNextLevelNumber,
      @NonNull TextView userRank) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.icBack = icBack;
    this.regularprogressbar = regularprogressbar;
    this.toolbar = toolbar;
    this.tvCoinsDetailsTxt = tvCoinsDetailsTxt;
    this.tvMyLevelNumber = tvMyLevelNumber;
    this.userCurrentLevel = userCurrentLevel;
    this.userCurrentLevelNumber = userCurrentLevelNumber;
    this.userIcon = userIcon;
    this.userInfo = userInfo;
    this.userLevel = userLevel;
    this.userLevelIntroduce = userLevelIntroduce;
    this.userName = userName;
    this.userNextLevel = userNextLevel;
    this.userNextLevelNumber = userNextLevelNumber;
    this.userRank = userRank;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the XML root have no parent to turn them into
    // LayoutParams, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own ScrollView root; passing true
    // would return parent instead, and bind would receive parent rather than the layout root.
    View root = inflater.inflate(R.layout.header_user_level, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderUserLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Sixteen lookups follow, and the first null stops the chain with id still holding that ID;
      // if tv_my_level_number and user_rank are both absent, only tv_my_level_number is reported.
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

      id = R.id.regularprogressbar;
      // The generic lookup is cast to SaundProgressBar on assignment; a view of another class
      // under this ID throws ClassCastException rather than reaching the missing-ID message.
      SaundProgressBar regularprogressbar = ViewBindings.findChildViewById(rootView, id);
      if (regularprogressbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_coins_details_txt;
      TextView tvCoinsDetailsTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsDetailsTxt == null) {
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
      // user_icon is the same R.id constant that HeaderDilaogCommentBinding binds as an ImageView;
      // here the view found must be a CircleImageView, or the assignment cast throws.
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_info;
      RelativeLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_level;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all sixteen lookups succeed; the ScrollView cast throws
      // ClassCastException if the layout root has another type.
      return new HeaderUserLevelBinding((ScrollView) rootView, centerTitle, icBack,
          regularprogressbar, toolbar, tvCoinsDetailsTxt, tvMyLevelNumber, userCurrentLevel,
          userCurrentLevelNumber, userIcon, userInfo, userLevel, userLevelIntroduce, userName,
          userNextLevel, userNextLevelNumber, userRank);
    }
    // getResourceName returns the package:type/entry form, so a missing user_rank produces a
    // message ending in id/user_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
