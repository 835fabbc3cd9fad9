/*
 * Turns the activity_content_pic1 layout into one object that holds a typed reference to each view
 * the screen needs: the author row, the like, comment and share counters, the tab strip, the tag
 * row and the picture list. An inflate overload inflates the layout and passes it to bind, or a
 * caller binds an existing tree directly. bind looks up 33 views by ID in a fixed order and uses
 * the root itself as the 34th field. It builds an instance only when every lookup succeeds, and
 * otherwise throws with the first missing ID. Unlike the pic0 binding, this one has no nested
 * binding, and every view is found directly under the root.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.solsanix.news.client.R;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;
import com.pelsaria.cutomwiget.CircleImageView;
import com.pelsaria.cutomwiget.like.LikeButton;

/**
 * Holds only final references that are set once in the constructor. Having an instance therefore
 * means every listed view was present when bind ran.
 */
public final class ActivityContentPic1Binding implements ViewBinding {
  /**
   * getRoot returns this, and it is also stored as content, so both give the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView author;

  /**
   * The lookup for author_icon returns this library type, so the view under that ID must be a
   * CircleImageView or a subclass. Any other view class makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView authorIcon;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final RelativeLayout contentBottomBarFl;

  @NonNull
  public final LinearLayout diggLayout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LinearLayout layoutMyprogress;

  @NonNull
  public final FrameLayout mainFragmentContent;

  @NonNull
  public final ImageView moon;

  @NonNull
  public final ConstraintLayout newListBottomLayout;

  @NonNull
  public final TextView newsCollectNum;

  /**
   * The collect and digg icons are typed as LikeButton, while the comment icon is a plain
   * ImageView. Only these two fields expose the like widget's own methods.
   */
  @NonNull
  public final LikeButton newsCollectNumImg;

  @NonNull
  public final TextView newsCommentNum;

  @NonNull
  public final ImageView newsCommentNumImg;

  @NonNull
  public final TextView newsDiggNum;

  @NonNull
  public final LikeButton newsDiggNumImg;

  @NonNull
  public final TextView newsEditorDate;

  @NonNull
  public final AVLoadingIndicatorView pgProgress;

  @NonNull
  public final TextView progressIng;

  @NonNull
  public final TabItem rbHot;

  @NonNull
  public final TabItem rbNew;

  @NonNull
  public final RecyclerView ryPic;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareIconNum;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TabLayout tablayout;

  /**
   * tag1, tag2 and tag3 are each checked on their own in bind, so removing any one of them from
   * the layout makes bind throw, even if the other two remain.
   */
  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView voice;

  /**
   * Private, so every instance comes from bind after all arguments have passed its null checks.
   * The parameter order must match the argument order in the call at the end of bind, because
   * neighbouring parameters of the same type, such as the many TextView counters, would otherwise
   * be swapped silently.
   */
  private ActivityContentPic1Binding(@NonNull CoordinatorLayout rootView, @NonNull TextView author,
      @NonNull CircleImageView authorIcon, @NonNull LinearLayout collectLayout,
      @NonNull CoordinatorLayout content, @NonNull RelativeLayout contentBottomBarFl,
      @NonNull LinearLayout diggLayout, @NonNull ImageView icBack,
      @NonNull LinearLayout layoutMyprogress, @NonNull FrameLayout mainFragmentContent,
      @NonNull ImageView moon, @NonNull ConstraintLayout newListBottomLayout,
      @NonNull TextView newsCollectNum, @NonNull LikeButton newsCollectNumImg,
      @NonNull TextView newsCommentNum, @NonNull ImageView newsCommentNumImg,
      @NonNull TextView newsDiggNum, @NonNull LikeButton newsDiggNumImg,
      @NonNull TextView newsEditorDate, @NonNull AVLoadingIndicatorView pgProgress,
      @NonNull TextView progressIng, @NonNull TabItem rbHot, @NonNull TabItem rbNew,
      @NonNull RecyclerView ryPic, @NonNull ImageView shareIcon, @NonNull TextView shareIconNum,
      @NonNull LinearLayout shareLayout, @NonNull TabLayout tablayout, @NonNull TextView tag1,
      @NonNull TextView tag2, @NonNull TextView tag3, @NonNull LinearLayout tagLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvContent, @NonNull ImageView voice) {
    this.rootView = rootView;
    this.author = author;
    this.authorIcon = authorIcon;
    this.collectLayout = collectLayout;
    this.content = content;
    this.contentBottomBarFl = contentBottomBarFl;
    this.diggLayout = diggLayout;
    this.icBack = icBack;
    this.layoutMyprogress = layoutMyprogress;
    this.mainFragmentContent = mainFragmentContent;
    this.moon = moon;
    this.newListBottomLayout = newListBottomLayout;
    this.newsCollectNum = newsCollectNum;
    this.newsCollectNumImg = newsCollectNumImg;
    this.newsCommentNum = newsCommentNum;
    this.newsCommentNumImg = newsCommentNumImg;
    this.newsDiggNum = newsDiggNum;
    this.newsDiggNumImg = newsDiggNumImg;
    this.newsEditorDate = newsEditorDate;
    this.pgProgress = pgProgress;
    this.progressIng = progressIng;
    this.rbHot = rbHot;
    this.rbNew = rbNew;
    this.ryPic = ryPic;
    this.shareIcon = shareIcon;
    this.shareIconNum = shareIconNum;
    this.shareLayout = shareLayout;
    this.tablayout = tablayout;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tagLayout = tagLayout;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.voice = voice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params by a
   * container. The caller must place it, for example as an activity's content view.
   */
  @NonNull
  public static ActivityContentPic1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentPic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. Passing parent here only lets it build layout
    // params for the root, and the optional attach happens on the next lines.
    View root = inflater.inflate(R.layout.activity_content_pic1, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentPic1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and left unchanged on a null result, so breaking out of this
    // block carries the failing ID to the code after it. Code inside the block after a break never
    // runs, so no half-built instance is created.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.author_icon;
      CircleImageView authorIcon = ViewBindings.findChildViewById(rootView, id);
      if (authorIcon == null) {
        break missingId;
      }

      id = R.id.collect_layout;
      LinearLayout collectLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectLayout == null) {
        break missingId;
      }

      // The root is reused as content instead of being looked up. This cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout, before any later ID is
      // checked.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.content_bottom_bar_fl;
      RelativeLayout contentBottomBarFl = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomBarFl == null) {
        break missingId;
      }

      id = R.id.digg_layout;
      LinearLayout diggLayout = ViewBindings.findChildViewById(rootView, id);
      if (diggLayout == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.layout_myprogress;
      LinearLayout layoutMyprogress = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyprogress == null) {
        break missingId;
      }

      // The lookups run strictly in this order, so only the first absent ID is reported. If
      // main_fragment_content and ry_pic were both missing, the message would name
      // main_fragment_content, and ry_pic would not be checked.
      id = R.id.main_fragment_content;
      FrameLayout mainFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContent == null) {
        break missingId;
      }

      id = R.id.moon;
      ImageView moon = ViewBindings.findChildViewById(rootView, id);
      if (moon == null) {
        break missingId;
      }

      id = R.id.new_list_bottom_layout;
      ConstraintLayout newListBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (newListBottomLayout == null) {
        break missingId;
      }

      id = R.id.news_collect_num;
      TextView newsCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (newsCollectNum == null) {
        break missingId;
      }

      id = R.id.news_collect_num_img;
      LikeButton newsCollectNumImg = ViewBindings.findChildViewById(rootView, id);
      if (newsCollectNumImg == null) {
        break missingId;
      }

      id = R.id.news_comment_num;
      TextView newsCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (newsCommentNum == null) {
        break missingId;
      }

      id = R.id.news_comment_num_img;
      ImageView newsCommentNumImg = ViewBindings.findChildViewById(rootView, id);
      if (newsCommentNumImg == null) {
        break missingId;
      }

      id = R.id.news_digg_num;
      TextView newsDiggNum = ViewBindings.findChildViewById(rootView, id);
      if (newsDiggNum == null) {
        break missingId;
      }

      id = R.id.news_digg_num_img;
      LikeButton newsDiggNumImg = ViewBindings.findChildViewById(rootView, id);
      if (newsDiggNumImg == null) {
        break missingId;
      }

      id = R.id.news_editor_date;
      TextView newsEditorDate = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorDate == null) {
        break missingId;
      }

      id = R.id.pg_progress;
      AVLoadingIndicatorView pgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgProgress == null) {
        break missingId;
      }

      id = R.id.progress_ing;
      TextView progressIng = ViewBindings.findChildViewById(rootView, id);
      if (progressIng == null) {
        break missingId;
      }

      id = R.id.rb_hot;
      TabItem rbHot = ViewBindings.findChildViewById(rootView, id);
      if (rbHot == null) {
        break missingId;
      }

      id = R.id.rb_new;
      TabItem rbNew = ViewBindings.findChildViewById(rootView, id);
      if (rbNew == null) {
        break missingId;
      }

      id = R.id.ry_pic;
      RecyclerView ryPic = ViewBindings.findChildViewById(rootView, id);
      if (ryPic == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_icon_num;
      TextView shareIconNum = ViewBindings.findChildViewById(rootView, id);
      if (shareIconNum == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      // The three tag views are looked up one after another. A layout that keeps tag1 but drops
      // tag2 passes the first check and fails here, with id holding R.id.tag2.
      id = R.id.tag1;
      TextView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      TextView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      TextView tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.voice;
      ImageView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // This is reached only when no break fired, so every argument is non-null. rootView is cast
      // again instead of reusing content, which gives the same object in both the rootView and
      // content slots.
      return new ActivityContentPic1Binding((CoordinatorLayout) rootView, author, authorIcon,
          collectLayout, content, contentBottomBarFl, diggLayout, icBack, layoutMyprogress,
          mainFragmentContent, moon, newListBottomLayout, newsCollectNum, newsCollectNumImg,
          newsCommentNum, newsCommentNumImg, newsDiggNum, newsDiggNumImg, newsEditorDate, pgProgress,
          progressIng, rbHot, rbNew, ryPic, shareIcon, shareIconNum, shareLayout, tablayout, tag1,
          tag2, tag3, tagLayout, toolbar, tvContent, voice);
    }
    // getResourceName maps the ID left in id to a package:type/name string. For example, a missing
    // tag2 produces a message ending in id/tag2 rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
