/*
 * Binds the activity_list_item layout, a ConstraintLayout holding three parallel blocks numbered 1
 * to 3 plus an included toolbar. Each block has its own button, RelativeLayout container, bottom
 * ConstraintLayout, title, editor date, newsEyeNum and newsCommentNum text views with their icons,
 * and an ImageViewViewAutoStretchRatio. inflate builds the tree and hands it to bind. bind looks
 * up every child in a fixed order, stops at the first one absent and reports its resource name.
 * Otherwise it builds an instance whose public final fields stay fixed for its lifetime. The
 * toolbar is wrapped in its own ToolbarLayoutBinding rather than kept as a bare view.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.image.ImageViewViewAutoStretchRatio;

public final class ActivityListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cbList1;

  @NonNull
  public final Button cbList2;

  @NonNull
  public final Button cbList3;

  /**
   * The RelativeLayout for each numbered block, found by item_type_1 to item_type_3.
   */
  @NonNull
  public final RelativeLayout itemType1;

  @NonNull
  public final RelativeLayout itemType2;

  @NonNull
  public final RelativeLayout itemType3;

  /**
   * Bottom ConstraintLayout of each block, found by new_list_bottom_layout1 to
   * new_list_bottom_layout3.
   */
  @NonNull
  public final ConstraintLayout newListBottomLayout1;

  @NonNull
  public final ConstraintLayout newListBottomLayout2;

  @NonNull
  public final ConstraintLayout newListBottomLayout3;

  /**
   * The block-1 comment count and its icon carry no "1" suffix, in field or id (news_comment_num,
   * news_comment_num_img), while blocks 2 and 3 do. Keep this in mind when looping over the blocks
   * by number.
   */
  @NonNull
  public final TextView newsCommentNum;

  @NonNull
  public final TextView newsCommentNum2;

  @NonNull
  public final TextView newsCommentNum3;

  @NonNull
  public final ImageView newsCommentNumImg;

  @NonNull
  public final ImageView newsCommentNumImg2;

  @NonNull
  public final ImageView newsCommentNumImg3;

  @NonNull
  public final TextView newsEditorDate1;

  @NonNull
  public final TextView newsEditorDate2;

  @NonNull
  public final TextView newsEditorDate3;

  @NonNull
  public final TextView newsEyeNum1;

  @NonNull
  public final TextView newsEyeNum2;

  @NonNull
  public final TextView newsEyeNum3;

  @NonNull
  public final ImageView newsEyeNumImg1;

  @NonNull
  public final ImageView newsEyeNumImg2;

  @NonNull
  public final ImageView newsEyeNumImg3;

  /**
   * These three images use the ImageViewViewAutoStretchRatio class from
   * com.pelsaria.cutomwiget.image, so a plain ImageView in the layout under news_images1 to 3
   * would fail the cast in bind.
   */
  @NonNull
  public final ImageViewViewAutoStretchRatio newsImages1;

  @NonNull
  public final ImageViewViewAutoStretchRatio newsImages2;

  @NonNull
  public final ImageViewViewAutoStretchRatio newsImages3;

  @NonNull
  public final TextView newsTitle1;

  @NonNull
  public final TextView newsTitle2;

  @NonNull
  public final TextView newsTitle3;

  /**
   * A nested binding, not a view: the toolbar's children are reached through this object's own
   * fields.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling it.
   */
  private ActivityListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button cbList1,
      @NonNull Button cbList2, @NonNull Button cbList3, @NonNull RelativeLayout itemType1,
      @NonNull RelativeLayout itemType2, @NonNull RelativeLayout itemType3,
      @NonNull ConstraintLayout newListBottomLayout1,
      @NonNull ConstraintLayout newListBottomLayout2,
      @NonNull ConstraintLayout newListBottomLayout3, @NonNull TextView newsCommentNum,
      @NonNull TextView newsCommentNum2, @NonNull TextView newsCommentNum3,
      @NonNull ImageView newsCommentNumImg, @NonNull ImageView newsCommentNumImg2,
      @NonNull ImageView newsCommentNumImg3, @NonNull TextView newsEditorDate1,
      @NonNull TextView newsEditorDate2, @NonNull TextView newsEditorDate3,
      @NonNull TextView newsEyeNum1, @NonNull TextView newsEyeNum2, @NonNull TextView newsEyeNum3,
      @NonNull ImageView newsEyeNumImg1, @NonNull ImageView newsEyeNumImg2,
      @NonNull ImageView newsEyeNumImg3, @NonNull ImageViewViewAutoStretchRatio newsImages1,
      @NonNull ImageViewViewAutoStretchRatio newsImages2,
      @NonNull ImageViewViewAutoStretchRatio newsImages3, @NonNull TextView newsTitle1,
      @NonNull TextView newsTitle2, @NonNull TextView newsTitle3,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.cbList1 = cbList1;
    this.cbList2 = cbList2;
    this.cbList3 = cbList3;
    this.itemType1 = itemType1;
    this.itemType2 = itemType2;
    this.itemType3 = itemType3;
    this.newListBottomLayout1 = newListBottomLayout1;
    this.newListBottomLayout2 = newListBottomLayout2;
    this.newListBottomLayout3 = newListBottomLayout3;
    this.newsCommentNum = newsCommentNum;
    this.newsCommentNum2 = newsCommentNum2;
    this.newsCommentNum3 = newsCommentNum3;
    this.newsCommentNumImg = newsCommentNumImg;
    this.newsCommentNumImg2 = newsCommentNumImg2;
    this.newsCommentNumImg3 = newsCommentNumImg3;
    this.newsEditorDate1 = newsEditorDate1;
    this.newsEditorDate2 = newsEditorDate2;
    this.newsEditorDate3 = newsEditorDate3;
    this.newsEyeNum1 = newsEyeNum1;
    this.newsEyeNum2 = newsEyeNum2;
    this.newsEyeNum3 = newsEyeNum3;
    this.newsEyeNumImg1 = newsEyeNumImg1;
    this.newsEyeNumImg2 = newsEyeNumImg2;
    this.newsEyeNumImg3 = newsEyeNumImg3;
    this.newsImages1 = newsImages1;
    this.newsImages2 = newsImages2;
    this.newsImages3 = newsImages3;
    this.newsTitle1 = newsTitle1;
    this.newsTitle2 = newsTitle2;
    this.newsTitle3 = newsTitle3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent,
    // while a non-null parent still supplies LayoutParams. Attaching is done on the next line, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Lookups run in the order below, and id always holds the id of the latest lookup, so after a
    // break it names the first view found absent. For example, if everything from cb_list_1 to
    // news_editor_date3 is found but news_eye_num1 is absent, id is R.id.news_eye_num1 at the
    // break, and news_eye_num2 onward are never searched.
    missingId: {
      id = R.id.cb_list_1;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has the id. The result is cast to the variable's type at this assignment,
      // so a view of another class throws ClassCastException here instead of breaking out.
      Button cbList1 = ViewBindings.findChildViewById(rootView, id);
      if (cbList1 == null) {
        break missingId;
      }

      id = R.id.cb_list_2;
      Button cbList2 = ViewBindings.findChildViewById(rootView, id);
      if (cbList2 == null) {
        break missingId;
      }

      id = R.id.cb_list_3;
      Button cbList3 = ViewBindings.findChildViewById(rootView, id);
      if (cbList3 == null) {
        break missingId;
      }

      id = R.id.item_type_1;
      // The containers are looked up after all three buttons, so a missing button is reported
      // ahead of a missing container.
      RelativeLayout itemType1 = ViewBindings.findChildViewById(rootView, id);
      if (itemType1 == null) {
        break missingId;
      }

      id = R.id.item_type_2;
      RelativeLayout itemType2 = ViewBindings.findChildViewById(rootView, id);
      if (itemType2 == null) {
        break missingId;
      }

      id = R.id.item_type_3;
      RelativeLayout itemType3 = ViewBindings.findChildViewById(rootView, id);
      if (itemType3 == null) {
        break missingId;
      }

      id = R.id.new_list_bottom_layout1;
      ConstraintLayout newListBottomLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (newListBottomLayout1 == null) {
        break missingId;
      }

      id = R.id.new_list_bottom_layout2;
      ConstraintLayout newListBottomLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (newListBottomLayout2 == null) {
        break missingId;
      }

      id = R.id.new_list_bottom_layout3;
      ConstraintLayout newListBottomLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (newListBottomLayout3 == null) {
        break missingId;
      }

      id = R.id.news_comment_num;
      TextView newsCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (newsCommentNum == null) {
        break missingId;
      }

      id = R.id.news_comment_num2;
      TextView newsCommentNum2 = ViewBindings.findChildViewById(rootView, id);
      if (newsCommentNum2 == null) {
        break missingId;
      }

      id = R.id.news_comment_num3;
      TextView newsCommentNum3 = ViewBindings.findChildViewById(rootView, id);
      if (newsCommentNum3 == null) {
        break missingId;
      }

      id = R.id.news_comment_num_img;
      ImageView newsCommentNumImg = ViewBindings.findChildViewById(rootView, id);
      if (newsCommentNumImg == null) {
        break missingId;
      }

      id = R.id.news_comment_num_img2;
      ImageView newsCommentNumImg2 = ViewBindings.findChildViewById(rootView, id);
      if (newsCommentNumImg2 == null) {
        break missingId;
      }

      id = R.id.news_comment_num_img3;
      ImageView newsCommentNumImg3 = ViewBindings.findChildViewById(rootView, id);
      if (newsCommentNumImg3 == null) {
        break missingId;
      }

      id = R.id.news_editor_date1;
      TextView newsEditorDate1 = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorDate1 == null) {
        break missingId;
      }

      id = R.id.news_editor_date2;
      TextView newsEditorDate2 = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorDate2 == null) {
        break missingId;
      }

      id = R.id.news_editor_date3;
      TextView newsEditorDate3 = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorDate3 == null) {
        break missingId;
      }

      id = R.id.news_eye_num1;
      TextView newsEyeNum1 = ViewBindings.findChildViewById(rootView, id);
      if (newsEyeNum1 == null) {
        break missingId;
      }

      id = R.id.news_eye_num2;
      TextView newsEyeNum2 = ViewBindings.findChildViewById(rootView, id);
      if (newsEyeNum2 == null) {
        break missingId;
      }

      id = R.id.news_eye_num3;
      TextView newsEyeNum3 = ViewBindings.findChildViewById(rootView, id);
      if (newsEyeNum3 == null) {
        break missingId;
      }

      id = R.id.news_eye_num_img1;
      ImageView newsEyeNumImg1 = ViewBindings.findChildViewById(rootView, id);
      if (newsEyeNumImg1 == null) {
        break missingId;
      }

      id = R.id.news_eye_num_img2;
      ImageView newsEyeNumImg2 = ViewBindings.findChildViewById(rootView, id);
      if (newsEyeNumImg2 == null) {
        break missingId;
      }

      id = R.id.news_eye_num_img3;
      ImageView newsEyeNumImg3 = ViewBindings.findChildViewById(rootView, id);
      if (newsEyeNumImg3 == null) {
        break missingId;
      }

      id = R.id.news_images1;
      // The cast to ImageViewViewAutoStretchRatio happens on this assignment, so the view must be
      // that class or a subclass of it.
      ImageViewViewAutoStretchRatio newsImages1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages1 == null) {
        break missingId;
      }

      id = R.id.news_images2;
      ImageViewViewAutoStretchRatio newsImages2 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages2 == null) {
        break missingId;
      }

      id = R.id.news_images3;
      ImageViewViewAutoStretchRatio newsImages3 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages3 == null) {
        break missingId;
      }

      id = R.id.news_title1;
      TextView newsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle1 == null) {
        break missingId;
      }

      id = R.id.news_title2;
      TextView newsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle2 == null) {
        break missingId;
      }

      id = R.id.news_title3;
      TextView newsTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Taken as a plain View because its children are resolved by ToolbarLayoutBinding.bind on
      // the next step, not here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only null results lead to the break, so any exception thrown by ToolbarLayoutBinding.bind
      // leaves this method unchanged.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The root is cast only here, after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails with ClassCastException and not with the missing-view message.
      return new ActivityListItemBinding((ConstraintLayout) rootView, cbList1, cbList2, cbList3,
          itemType1, itemType2, itemType3, newListBottomLayout1, newListBottomLayout2,
          newListBottomLayout3, newsCommentNum, newsCommentNum2, newsCommentNum3,
          newsCommentNumImg, newsCommentNumImg2, newsCommentNumImg3, newsEditorDate1,
          newsEditorDate2, newsEditorDate3, newsEyeNum1, newsEyeNum2, newsEyeNum3, newsEyeNumImg1,
          newsEyeNumImg2, newsEyeNumImg3, newsImages1, newsImages2, newsImages3, newsTitle1,
          newsTitle2, newsTitle3, binding_toolbar);
    }
    // getResourceName gives package:type/entry. e.g. if news_title2 is the first absent view, the
    // message ends with "com.solsanix.news.client:id/news_title2".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for a layout that lacks a required view, so callers catching
    // failures from bind must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
