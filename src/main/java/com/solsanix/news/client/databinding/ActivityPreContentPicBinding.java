/*
 * Binds the picture-article layout, rooted at a CoordinatorLayout, to typed fields for its author
 * row, date, tag texts, picture list, body text, toolbar and progress views. inflate builds the
 * view tree and passes it to bind. bind walks the required ids in a fixed order, recording each id
 * before looking it up. It throws on the first absent id, so no partly bound instance escapes. The
 * root view is exposed twice: as rootView through getRoot and as the public content field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;
import com.pelsaria.cutomwiget.CircleImageView;

public final class ActivityPreContentPicBinding implements ViewBinding {
  /**
   * The same object as content; getRoot returns it for the caller to install.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final CircleImageView authorIcon;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LinearLayout layoutMyprogress;

  @NonNull
  public final ImageView moon;

  @NonNull
  public final TextView newsEditorDate;

  @NonNull
  public final AVLoadingIndicatorView pgProgress;

  @NonNull
  public final TextView progressIng;

  @NonNull
  public final RecyclerView ryPic;

  /**
   * tag1 to tag3 are three separate, fixed TextViews, and all are required. A layout carrying
   * fewer tag views makes bind throw.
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
   * Private; only bind constructs instances, after all lookups have returned non-null.
   */
  private ActivityPreContentPicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView author, @NonNull CircleImageView authorIcon,
      @NonNull CoordinatorLayout content, @NonNull ImageView icBack,
      @NonNull LinearLayout layoutMyprogress, @NonNull ImageView moon,
      @NonNull TextView newsEditorDate, @NonNull AVLoadingIndicatorView pgProgress,
      @NonNull TextView progressIng, @NonNull RecyclerView ryPic, @NonNull TextView tag1,
      @NonNull TextView tag2, @NonNull TextView tag3, @NonNull LinearLayout tagLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvContent, @NonNull ImageView voice) {
    this.rootView = rootView;
    this.author = author;
    this.authorIcon = authorIcon;
    this.content = content;
    this.icBack = icBack;
    this.layoutMyprogress = layoutMyprogress;
    this.moon = moon;
    this.newsEditorDate = newsEditorDate;
    this.pgProgress = pgProgress;
    this.progressIng = progressIng;
    this.ryPic = ryPic;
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

  @NonNull
  public static ActivityPreContentPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, by delegating to the three-argument overload
    // below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreContentPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the layout parameters come from the parent while
    // still returning the inflated root. Attaching, if requested, happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_pre_content_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreContentPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so a break out of the block reports the first missing
      // view in this order. For example, if author is present but author_icon is missing, the
      // message names author_icon.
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

      // content is taken by casting the root directly, since a child search never returns the root
      // itself. The cast comes after the author and author icon lookups, so a missing author is
      // reported before a wrong root type can raise a ClassCastException.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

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
      // The picture RecyclerView is only looked up here; bind sets no adapter or layout manager on
      // it.
      RecyclerView ryPic = ViewBindings.findChildViewById(rootView, id);
      if (ryPic == null) {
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

      // The root is passed twice, as rootView and as content. Many arguments share a type, such as
      // tag1, tag2 and tag3, so reordering them would swap fields silently, without a compile
      // error.
      return new ActivityPreContentPicBinding((CoordinatorLayout) rootView, author, authorIcon,
          content, icBack, layoutMyprogress, moon, newsEditorDate, pgProgress, progressIng, ryPic,
          tag1, tag2, tag3, tagLayout, toolbar, tvContent, voice);
    }
    // Looks up the resource name of the id left from the failed step and raises it in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
