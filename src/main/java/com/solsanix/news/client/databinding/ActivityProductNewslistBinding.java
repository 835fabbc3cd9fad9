/*
 * Binds the views of the product news-list screen so callers get one object with a final, non-null
 * field per view. inflate builds the tree from R.layout.activity_product_newslist. bind then looks
 * up 39 children by id, casts the root to CoordinatorLayout and hands everything to the private
 * constructor. Lookups run in a fixed order and stop at the first absent id, whose resource name
 * goes into a NullPointerException, so a returned instance has every field filled. getRoot gives
 * back the root for use as the screen's content.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solsanix.news.client.R;
import com.solsanix.news.client.view.Star0;

/**
 * Instances are made only by bind through the private constructor, so each field is set once and
 * holds a view that was present in the tree when it was bound.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityProductNewslistBinding implements ViewBinding {
  // Root of the bound tree, returned by getRoot; it is the same object as mRootView.
  @NonNull
  private final CoordinatorLayout rootView;

  // Public alias of the root, filled from the same argument as rootView; it is the root itself,
  // not a child found by id.
  @NonNull
  public final CoordinatorLayout mRootView;

  @NonNull
  public final LinearLayout bottomComment;

  @NonNull
  public final RelativeLayout commentsBottomBarFl;

  @NonNull
  public final TextView commentsEditBtn;

  @NonNull
  public final ImageView commentsEmoji;

  @NonNull
  public final CollapsingToolbarLayout ctlLayout;

  // Typed as plain View, so a view of any class under divier_line satisfies the binding.
  @NonNull
  public final View divierLine;

  @NonNull
  public final TextView followTa;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ProgressBar progressbar1;

  @NonNull
  public final ProgressBar progressbar2;

  @NonNull
  public final ProgressBar progressbar3;

  @NonNull
  public final ProgressBar progressbar4;

  @NonNull
  public final ProgressBar progressbar5;

  @NonNull
  public final RelativeLayout scoreLayout;

  @NonNull
  public final RelativeLayout scoreLeftLayout;

  @NonNull
  public final TextView scoreNum;

  // The five Star0 fields are bound like any other child: bind casts each lookup result to Star0,
  // so the views under star1 to star5 must be of that class or a subclass.
  @NonNull
  public final Star0 star1;

  @NonNull
  public final Star0 star2;

  @NonNull
  public final Star0 star3;

  @NonNull
  public final Star0 star4;

  @NonNull
  public final Star0 star5;

  @NonNull
  public final LinearLayout starLayout;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final RelativeLayout tagLayout;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final TabLayout tlProduct;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvProductScanInfo;

  @NonNull
  public final TextView tvProductScore;

  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvScore3;

  @NonNull
  public final TextView tvScore4;

  @NonNull
  public final TextView tvScore5;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final ViewPager vpProduct;

  // Takes the root once and stores it in both rootView and mRootView. The remaining arguments map
  // one to one onto the public fields, in the order bind passes them, so adding a view means
  // changing the field list, this parameter list and the call in bind together.
  private ActivityProductNewslistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomComment, @NonNull RelativeLayout commentsBottomBarFl,
      @NonNull TextView commentsEditBtn, @NonNull ImageView commentsEmoji,
      @NonNull CollapsingToolbarLayout ctlLayout, @NonNull View divierLine,
      @NonNull TextView followTa, @NonNull ImageView icBack, @NonNull RelativeLayout layout,
      @NonNull RelativeLayout layout1, @NonNull ProgressBar progressbar1,
      @NonNull ProgressBar progressbar2, @NonNull ProgressBar progressbar3,
      @NonNull ProgressBar progressbar4, @NonNull ProgressBar progressbar5,
      @NonNull RelativeLayout scoreLayout, @NonNull RelativeLayout scoreLeftLayout,
      @NonNull TextView scoreNum, @NonNull Star0 star1, @NonNull Star0 star2, @NonNull Star0 star3,
      @NonNull Star0 star4, @NonNull Star0 star5, @NonNull LinearLayout starLayout,
      @NonNull ImageView tag, @NonNull RelativeLayout tagLayout, @NonNull TextView tagName,
      @NonNull TabLayout tlProduct, @NonNull Toolbar toolbar, @NonNull TextView tvProductScanInfo,
      @NonNull TextView tvProductScore, @NonNull TextView tvScore1, @NonNull TextView tvScore2,
      @NonNull TextView tvScore3, @NonNull TextView tvScore4, @NonNull TextView tvScore5,
      @NonNull TextView tvType, @NonNull TextView tvUser, @NonNull ViewPager vpProduct) {
    this.rootView = rootView;
    this.mRootView = rootView;
    this.bottomComment = bottomComment;
    this.commentsBottomBarFl = commentsBottomBarFl;
    this.commentsEditBtn = commentsEditBtn;
    this.commentsEmoji = commentsEmoji;
    this.ctlLayout = ctlLayout;
    this.divierLine = divierLine;
    this.followTa = followTa;
    this.icBack = icBack;
    this.layout = layout;
    this.layout1 = layout1;
    this.progressbar1 = progressbar1;
    this.progressbar2 = progressbar2;
    this.progressbar3 = progressbar3;
    this.progressbar4 = progressbar4;
    this.progressbar5 = progressbar5;
    this.scoreLayout = scoreLayout;
    this.scoreLeftLayout = scoreLeftLayout;
    this.scoreNum = scoreNum;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.starLayout = starLayout;
    this.tag = tag;
    this.tagLayout = tagLayout;
    this.tagName = tagName;
    this.tlProduct = tlProduct;
    this.toolbar = toolbar;
    this.tvProductScanInfo = tvProductScanInfo;
    this.tvProductScore = tvProductScore;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
    this.tvScore4 = tvScore4;
    this.tvScore5 = tvScore5;
    this.tvType = tvType;
    this.tvUser = tvUser;
    this.vpProduct = vpProduct;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root found in bind, with the return type narrowed from the ViewBinding
    // interface's View to CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static ActivityProductNewslistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductNewslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent still supplies layout params,
    // but inflate returns the new root instead of the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_product_newslist, parent, false);
    // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent is
    // true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Checks the freshly inflated tree at once, so a layout lacking any required id fails here
    // rather than later on a null field.
    return bind(root);
  }

  // rootView must be a CoordinatorLayout holding every id listed below; the root itself is cast,
  // not searched for.
  @NonNull
  public static ActivityProductNewslistBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Every lookup sets id just before searching, and that is what makes the report correct; only
    // a run with no missing view reaches the return inside the block, and any reordering must keep
    // each assignment ahead of its lookup.
    missingId: {
      // Only the first missing id is reported. For example, if both comments_emoji and tag_name
      // are absent, the exception names comments_emoji, because its check comes earlier.
      id = R.id.bottom_comment;
      // findChildViewById searches below the root and returns null when the id is absent. Its
      // result is cast to the declared type at this assignment, so a view of the wrong class under
      // the id throws ClassCastException instead of being reported as missing.
      LinearLayout bottomComment = ViewBindings.findChildViewById(rootView, id);
      if (bottomComment == null) {
        break missingId;
      }

      id = R.id.comments_bottom_bar_fl;
      RelativeLayout commentsBottomBarFl = ViewBindings.findChildViewById(rootView, id);
      if (commentsBottomBarFl == null) {
        break missingId;
      }

      id = R.id.comments_edit_btn;
      TextView commentsEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentsEditBtn == null) {
        break missingId;
      }

      id = R.id.comments_emoji;
      ImageView commentsEmoji = ViewBindings.findChildViewById(rootView, id);
      if (commentsEmoji == null) {
        break missingId;
      }

      id = R.id.ctl_layout;
      CollapsingToolbarLayout ctlLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctlLayout == null) {
        break missingId;
      }

      id = R.id.divier_line;
      View divierLine = ViewBindings.findChildViewById(rootView, id);
      if (divierLine == null) {
        break missingId;
      }

      id = R.id.follow_ta;
      TextView followTa = ViewBindings.findChildViewById(rootView, id);
      if (followTa == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      // The cast runs only after the first ten lookups have passed; a root of any other class
      // throws ClassCastException here.
      CoordinatorLayout mRootView = (CoordinatorLayout) rootView;

      id = R.id.progressbar1;
      ProgressBar progressbar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar1 == null) {
        break missingId;
      }

      id = R.id.progressbar2;
      ProgressBar progressbar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar2 == null) {
        break missingId;
      }

      id = R.id.progressbar3;
      ProgressBar progressbar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar3 == null) {
        break missingId;
      }

      id = R.id.progressbar4;
      ProgressBar progressbar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar4 == null) {
        break missingId;
      }

      id = R.id.progressbar5;
      ProgressBar progressbar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar5 == null) {
        break missingId;
      }

      id = R.id.score_layout;
      RelativeLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.score_left_layout;
      RelativeLayout scoreLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLeftLayout == null) {
        break missingId;
      }

      id = R.id.score_num;
      TextView scoreNum = ViewBindings.findChildViewById(rootView, id);
      if (scoreNum == null) {
        break missingId;
      }

      id = R.id.star1;
      Star0 star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      Star0 star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      Star0 star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      Star0 star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      Star0 star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.star_layout;
      LinearLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      RelativeLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tag_name;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tlProduct;
      TabLayout tlProduct = ViewBindings.findChildViewById(rootView, id);
      if (tlProduct == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_product_scan_info;
      TextView tvProductScanInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProductScanInfo == null) {
        break missingId;
      }

      id = R.id.tvProductScore;
      TextView tvProductScore = ViewBindings.findChildViewById(rootView, id);
      if (tvProductScore == null) {
        break missingId;
      }

      id = R.id.tv_score1;
      TextView tvScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = R.id.tv_score2;
      TextView tvScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tv_score3;
      TextView tvScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      id = R.id.tv_score4;
      TextView tvScore4 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore4 == null) {
        break missingId;
      }

      id = R.id.tv_score5;
      TextView tvScore5 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore5 == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.vpProduct;
      ViewPager vpProduct = ViewBindings.findChildViewById(rootView, id);
      if (vpProduct == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor
      // exactly, because many neighbours share a type (the five ProgressBars, the Star0 views, the
      // many TextViews) and a swap would still compile.
      return new ActivityProductNewslistBinding(mRootView, bottomComment,
          commentsBottomBarFl, commentsEditBtn, commentsEmoji, ctlLayout, divierLine, followTa,
          icBack, layout, layout1, progressbar1, progressbar2, progressbar3, progressbar4,
          progressbar5, scoreLayout, scoreLeftLayout, scoreNum, star1, star2, star3, star4, star5,
          starLayout, tag, tagLayout, tagName, tlProduct, toolbar, tvProductScanInfo, tvProductScore,
          tvScore1, tvScore2, tvScore3, tvScore4, tvScore5, tvType, tvUser, vpProduct);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the message
    // names the layout id; getResourceName throws Resources.NotFoundException if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull contract: bind never returns an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
