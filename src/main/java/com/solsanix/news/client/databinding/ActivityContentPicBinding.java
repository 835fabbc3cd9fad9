/*
 * Binds the activity_content_pic layout to typed references for its views, so callers reach each
 * view through a field instead of repeated lookups. Both inflate overloads build the view tree
 * from the layout resource and pass its root to bind. bind looks up every required child by ID in
 * a fixed order and only then calls the private constructor, so a binding it returns has every
 * field set. The first ID that cannot be found stops the lookups and raises a NullPointerException
 * naming that ID. The root must be a CoordinatorLayout, and it backs both getRoot and the content
 * field.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;
import com.pelsaria.cutomwiget.CircleImageView;
import com.pelsaria.cutomwiget.like.LikeButton;
import com.pelsaria.cutomwiget.webview.CustomActionWebView0;

/**
 * Holds one final reference per required view, and none is reassigned after construction, so a
 * binding stays tied to the view tree it was built from.
 */
public final class ActivityContentPicBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as CoordinatorLayout rather
   * than the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final CircleImageView authorIcon;

  @NonNull
  public final LinearLayout collectLayout;

  /**
   * Not found by ID: bind fills it with the root itself, so content and getRoot return the same
   * view object.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final RelativeLayout contentBottomBarFl;

  @NonNull
  public final CustomActionWebView0 contentWebView;

  @NonNull
  public final LinearLayout diggLayout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LinearLayout layoutMyprogress;

  @NonNull
  public final ImageView moon;

  @NonNull
  public final ConstraintLayout newListBottomLayout;

  @NonNull
  public final TextView newsCollectNum;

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
  public final RecyclerView ryPic;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareIconNum;

  @NonNull
  public final LinearLayout shareLayout;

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
   * Private, so instances come only from bind, which calls it after every lookup has returned a
   * view; this is what lets each field be marked NonNull.
   */
  private ActivityContentPicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView author, @NonNull CircleImageView authorIcon,
      @NonNull LinearLayout collectLayout, @NonNull CoordinatorLayout content,
      @NonNull RelativeLayout contentBottomBarFl, @NonNull CustomActionWebView0 contentWebView,
      @NonNull LinearLayout diggLayout, @NonNull ImageView icBack,
      @NonNull LinearLayout layoutMyprogress, @NonNull ImageView moon,
      @NonNull ConstraintLayout newListBottomLayout, @NonNull TextView newsCollectNum,
      @NonNull LikeButton newsCollectNumImg, @NonNull TextView newsCommentNum,
      @NonNull ImageView newsCommentNumImg, @NonNull TextView newsDiggNum,
      @NonNull LikeButton newsDiggNumImg, @NonNull TextView newsEditorDate,
      @NonNull AVLoadingIndicatorView pgProgress, @NonNull TextView progressIng,
      @NonNull RecyclerView ryPic, @NonNull ImageView shareIcon, @NonNull TextView shareIconNum,
      @NonNull LinearLayout shareLayout, @NonNull TextView tag1, @NonNull TextView tag2,
      @NonNull TextView tag3, @NonNull LinearLayout tagLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvContent, @NonNull ImageView voice) {
    this.rootView = rootView;
    this.author = author;
    this.authorIcon = authorIcon;
    this.collectLayout = collectLayout;
    this.content = content;
    this.contentBottomBarFl = contentBottomBarFl;
    this.contentWebView = contentWebView;
    this.diggLayout = diggLayout;
    this.icBack = icBack;
    this.layoutMyprogress = layoutMyprogress;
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
    this.ryPic = ryPic;
    this.shareIcon = shareIcon;
    this.shareIconNum = shareIconNum;
    this.shareLayout = shareLayout;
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
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere; the caller must place getRoot into a view hierarchy itself.
   */
  @NonNull
  public static ActivityContentPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true. The parent is passed
    // only so the inflater can build layout parameters for the root. Attaching with the inflater
    // would make it return the parent instead of the layout's own root, so adding the root is done
    // separately and bind receives the right view.
    View root = inflater.inflate(R.layout.activity_content_pic, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentPicBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after any break it still holds the ID of the first view that
    // was not found.
    int id;
    // Each break leaves this labeled block early and falls through to the error report after it;
    // the only normal way out is the return at the end of the block.
    missingId: {
      id = R.id.author;
      // findChildViewById searches the views under rootView and its result is cast to the declared
      // type here, so a view with this ID but a different class fails with ClassCastException
      // rather than returning null.
      TextView author = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this fixed order and stop at the first miss. For example, if the layout has
      // neither author nor author_icon, this check breaks with id still R.id.author, and only
      // author is named in the error.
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

      // Involves no lookup: the root is reused as content. The cast throws ClassCastException if
      // the layout root is not a CoordinatorLayout, and this happens before any of the later
      // lookups run.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.content_bottom_bar_fl;
      RelativeLayout contentBottomBarFl = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomBarFl == null) {
        break missingId;
      }

      id = R.id.content_WebView;
      CustomActionWebView0 contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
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

      // Reached only when every lookup returned a view. The root is cast again for the rootView
      // parameter, so rootView and content receive the same object.
      return new ActivityContentPicBinding((CoordinatorLayout) rootView, author, authorIcon,
          collectLayout, content, contentBottomBarFl, contentWebView, diggLayout, icBack,
          layoutMyprogress, moon, newListBottomLayout, newsCollectNum, newsCollectNumImg,
          newsCommentNum, newsCommentNumImg, newsDiggNum, newsDiggNumImg, newsEditorDate,
          pgProgress, progressIng, ryPic, shareIcon, shareIconNum, shareLayout, tag1, tag2, tag3,
          tagLayout, toolbar, tvContent, voice);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, a
    // missing collect_layout gives a message ending in id/collect_layout, which names the view
    // that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
