/*
 * Binds the item_related_news_list_pics layout: a RelativeLayoutCheckable root with a LinearLayout
 * container, hot flag and icon images, an auto-stretching image, title, date, and comment and
 * picture counters. Each inflate path ends in bind. bind checks ten ids in a fixed order, casts
 * the root between the third and fourth lookups, and constructs the binding only when nothing is
 * missing. The resulting object is a fixed set of references into one inflated tree and keeps no
 * other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.image.ImageViewViewAutoStretchRatio;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

public final class ItemRelatedNewsListPicsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayoutCheckable root;

  @NonNull
  public final ImageView hotFlagView;

  @NonNull
  public final ImageView hotIconView;

  @NonNull
  public final LinearLayout itemAll;

  /**
   * Same instance as root, assigned from rootView in bind.
   */
  @NonNull
  public final RelativeLayoutCheckable itemNewsListZero;

  @NonNull
  public final TextView newsCommentNum;

  @NonNull
  public final ImageView newsCommentNumImg;

  @NonNull
  public final TextView newsEditorDate;

  /**
   * Typed as ImageViewViewAutoStretchRatio rather than ImageView, so that widget's own methods are
   * reachable without a cast.
   */
  @NonNull
  public final ImageViewViewAutoStretchRatio newsImages1;

  @NonNull
  public final TextView newsPicsNum;

  @NonNull
  public final ImageView newsPicsNumImg;

  @NonNull
  public final TextView newsTitle;

  /**
   * Parameter order mirrors the call at the end of bind; hotFlagView and hotIconView, and the runs
   * of ImageView and TextView parameters, share types, so swapping two of them would still
   * compile.
   */
  private ItemRelatedNewsListPicsBinding(@NonNull RelativeLayoutCheckable root,
      @NonNull ImageView hotFlagView, @NonNull ImageView hotIconView,
      @NonNull LinearLayout itemAll, @NonNull RelativeLayoutCheckable itemNewsListZero,
      @NonNull TextView newsCommentNum, @NonNull ImageView newsCommentNumImg,
      @NonNull TextView newsEditorDate, @NonNull ImageViewViewAutoStretchRatio newsImages1,
      @NonNull TextView newsPicsNum, @NonNull ImageView newsPicsNumImg,
      @NonNull TextView newsTitle) {
    this.root = root;
    this.hotFlagView = hotFlagView;
    this.hotIconView = hotIconView;
    this.itemAll = itemAll;
    this.itemNewsListZero = itemNewsListZero;
    this.newsCommentNum = newsCommentNum;
    this.newsCommentNumImg = newsCommentNumImg;
    this.newsEditorDate = newsEditorDate;
    this.newsImages1 = newsImages1;
    this.newsPicsNum = newsPicsNum;
    this.newsPicsNumImg = newsPicsNumImg;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return root;
  }

  @NonNull
  public static ItemRelatedNewsListPicsBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root element's layout_ attributes produce no layout params until
    // the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedNewsListPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_related_news_list_pics, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemRelatedNewsListPicsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hot_flag_view;
      ImageView hotFlagView = ViewBindings.findChildViewById(rootView, id);
      if (hotFlagView == null) {
        break missingId;
      }

      id = R.id.hot_icon_view;
      ImageView hotIconView = ViewBindings.findChildViewById(rootView, id);
      if (hotIconView == null) {
        break missingId;
      }

      id = R.id.item_all;
      LinearLayout itemAll = ViewBindings.findChildViewById(rootView, id);
      if (itemAll == null) {
        break missingId;
      }

      // Runs only after hot_flag_view, hot_icon_view and item_all are found; a root of another
      // type then throws ClassCastException here, before news_comment_num is checked.
      RelativeLayoutCheckable itemNewsListZero = (RelativeLayoutCheckable) rootView;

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

      id = R.id.news_editor_date;
      TextView newsEditorDate = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorDate == null) {
        break missingId;
      }

      id = R.id.news_images1;
      // The generic lookup takes the variable's type, so the view under news_images1 must be an
      // ImageViewViewAutoStretchRatio or this assignment throws ClassCastException.
      ImageViewViewAutoStretchRatio newsImages1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages1 == null) {
        break missingId;
      }

      id = R.id.news_pics_num;
      TextView newsPicsNum = ViewBindings.findChildViewById(rootView, id);
      if (newsPicsNum == null) {
        break missingId;
      }

      id = R.id.news_pics_num_img;
      ImageView newsPicsNumImg = ViewBindings.findChildViewById(rootView, id);
      if (newsPicsNumImg == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      return new ItemRelatedNewsListPicsBinding((RelativeLayoutCheckable) rootView, hotFlagView,
          hotIconView, itemAll, itemNewsListZero, newsCommentNum, newsCommentNumImg, newsEditorDate,
          newsImages1, newsPicsNum, newsPicsNumImg, newsTitle);
    }
    // Example: with news_pics_num missing, seven lookups succeed, id keeps R.id.news_pics_num, and
    // the message names it in the form package:id/news_pics_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
