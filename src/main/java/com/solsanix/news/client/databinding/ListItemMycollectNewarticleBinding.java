/*
 * Gives typed access to the views of the list_item_mycollect_newarticle layout, whose root is a
 * RelativeLayout. Callers either call inflate, which builds the view tree and hands it to bind, or
 * call bind directly on a tree they already hold. bind looks up sixteen descendant views by id in
 * a fixed order and uses the root itself for cardViewNote. It then builds a holder whose public
 * final fields keep pointing at those views. The first absent id ends binding with a
 * NullPointerException that names it, so a partly filled instance is never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.image.ImageViewViewAutoStretchRatio;
import com.pelsaria.cutomwiget.like.LikeButton;

public final class ListItemMycollectNewarticleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as cardViewNote.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView approveStaus;

  /**
   * Not found by id: bind assigns the root view here, so this field and getRoot yield the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout cardViewNote;

  @NonNull
  public final LinearLayout diggLayout;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ConstraintLayout newListBottomLayout;

  @NonNull
  public final TextView newsCommentNum;

  @NonNull
  public final ImageView newsCommentNumImg;

  @NonNull
  public final TextView newsDiggNum;

  /**
   * Declared as LikeButton, so the view with id news_digg_num_img must be that class or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LikeButton newsDiggNumImg;

  @NonNull
  public final TextView newsEyeNum;

  @NonNull
  public final ImageView newsEyeNumImg;

  /**
   * As with newsDiggNumImg, the view found at news_images must be of this declared type or the
   * assignment in bind fails.
   */
  @NonNull
  public final ImageViewViewAutoStretchRatio newsImages;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final TextView tvListTime;

  @NonNull
  public final TextView tvListTitle;

  /**
   * Private and called only from bind, after every argument has passed its null check; the
   * references are stored as given.
   */
  private ListItemMycollectNewarticleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView approveStaus, @NonNull RelativeLayout cardViewNote,
      @NonNull LinearLayout diggLayout, @NonNull TextView errorMsg, @NonNull ImageView ivStatus,
      @NonNull RelativeLayout layout, @NonNull ConstraintLayout newListBottomLayout,
      @NonNull TextView newsCommentNum, @NonNull ImageView newsCommentNumImg,
      @NonNull TextView newsDiggNum, @NonNull LikeButton newsDiggNumImg,
      @NonNull TextView newsEyeNum, @NonNull ImageView newsEyeNumImg,
      @NonNull ImageViewViewAutoStretchRatio newsImages, @NonNull RelativeLayout statusLayout,
      @NonNull TextView tvListTime, @NonNull TextView tvListTitle) {
    this.rootView = rootView;
    this.approveStaus = approveStaus;
    this.cardViewNote = cardViewNote;
    this.diggLayout = diggLayout;
    this.errorMsg = errorMsg;
    this.ivStatus = ivStatus;
    this.layout = layout;
    this.newListBottomLayout = newListBottomLayout;
    this.newsCommentNum = newsCommentNum;
    this.newsCommentNumImg = newsCommentNumImg;
    this.newsDiggNum = newsDiggNum;
    this.newsDiggNumImg = newsDiggNumImg;
    this.newsEyeNum = newsEyeNum;
    this.newsEyeNumImg = newsEyeNumImg;
    this.newsImages = newsImages;
    this.statusLayout = statusLayout;
    this.tvListTime = tvListTime;
    this.tvListTitle = tvListTitle;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers can use the root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ListItemMycollectNewarticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only while attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ListItemMycollectNewarticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. Passing the parent still lets the root take layout params generated from it.
    View root = inflater.inflate(R.layout.list_item_mycollect_newarticle, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a bind failure leaves the new view already added to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, and the first miss stops the rest. Example:
   * a tree lacking only news_eye_num passes the first ten lookups and breaks at the eleventh. The
   * exception then names news_eye_num, and news_eye_num_img through tv_list_title are never
   * checked.
   */
  @NonNull
  public static ListItemMycollectNewarticleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set just before each lookup, so after a break it holds exactly the id that was not
    // found.
    missingId: {
      id = R.id.approve_staus;
      TextView approveStaus = ViewBindings.findChildViewById(rootView, id);
      if (approveStaus == null) {
        break missingId;
      }

      // The root is reused rather than searched for; a root that is not a RelativeLayout fails
      // here with ClassCastException instead of producing a missing-id message.
      RelativeLayout cardViewNote = (RelativeLayout) rootView;

      id = R.id.digg_layout;
      LinearLayout diggLayout = ViewBindings.findChildViewById(rootView, id);
      if (diggLayout == null) {
        break missingId;
      }

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.new_list_bottom_layout;
      ConstraintLayout newListBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (newListBottomLayout == null) {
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

      id = R.id.news_eye_num;
      TextView newsEyeNum = ViewBindings.findChildViewById(rootView, id);
      if (newsEyeNum == null) {
        break missingId;
      }

      id = R.id.news_eye_num_img;
      ImageView newsEyeNumImg = ViewBindings.findChildViewById(rootView, id);
      if (newsEyeNumImg == null) {
        break missingId;
      }

      id = R.id.news_images;
      ImageViewViewAutoStretchRatio newsImages = ViewBindings.findChildViewById(rootView, id);
      if (newsImages == null) {
        break missingId;
      }

      id = R.id.status_layout;
      RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_list_time;
      TextView tvListTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListTime == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root is cast again to fill the
      // rootView parameter.
      return new ListItemMycollectNewarticleBinding((RelativeLayout) rootView, approveStaus,
          cardViewNote, diggLayout, errorMsg, ivStatus, layout, newListBottomLayout, newsCommentNum,
          newsCommentNumImg, newsDiggNum, newsDiggNumImg, newsEyeNum, newsEyeNumImg, newsImages,
          statusLayout, tvListTime, tvListTitle);
    }
    // Reached only by a break; turns the numeric id into its resource name so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
