/*
 * Holds typed references to the views of the R.layout.item_main_good_list row. The row's root is a
 * RelativeLayoutCheckable with a buy button, a divider, an image, title, info and current-price
 * text, and a bottom ConstraintLayout. Both inflate overloads inflate that layout and hand the
 * root to bind. bind finds each child by id and builds the object only when every one exists, and
 * all fields stay fixed after that.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.image.RoundImageView;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

public final class ItemMainGoodListBinding implements ViewBinding {
  /**
   * This is the same object as itemNewsListOne, so getRoot returns it with its concrete type
   * instead of plain View.
   */
  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final Button btBuy;

  @NonNull
  public final ImageView imagedivider;

  @NonNull
  public final RelativeLayoutCheckable itemNewsListOne;

  @NonNull
  public final ConstraintLayout newListBottomLayout;

  @NonNull
  public final TextView newsGoodInfo;

  @NonNull
  public final TextView newsGoodNowPrice;

  @NonNull
  public final RoundImageView newsImages1;

  @NonNull
  public final TextView newsTitle;

  /**
   * Instances come only from bind, which has already null-checked every argument.
   */
  private ItemMainGoodListBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull Button btBuy, @NonNull ImageView imagedivider,
      @NonNull RelativeLayoutCheckable itemNewsListOne,
      @NonNull ConstraintLayout newListBottomLayout, @NonNull TextView newsGoodInfo,
      @NonNull TextView newsGoodNowPrice, @NonNull RoundImageView newsImages1,
      @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.btBuy = btBuy;
    this.imagedivider = imagedivider;
    this.itemNewsListOne = itemNewsListOne;
    this.newListBottomLayout = newListBottomLayout;
    this.newsGoodInfo = newsGoodInfo;
    this.newsGoodNowPrice = newsGoodNowPrice;
    this.newsImages1 = newsImages1;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainGoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainGoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. This way root is the row itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_main_good_list, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainGoodListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in field order. For example, if both news_good_info and news_title are
    // absent, the exception names news_good_info.
    missingId: {
      id = R.id.bt_buy;
      Button btBuy = ViewBindings.findChildViewById(rootView, id);
      if (btBuy == null) {
        break missingId;
      }

      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      // There is no lookup here because the root is this view. The cast throws ClassCastException
      // if rootView is some other type.
      RelativeLayoutCheckable itemNewsListOne = (RelativeLayoutCheckable) rootView;

      id = R.id.new_list_bottom_layout;
      ConstraintLayout newListBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (newListBottomLayout == null) {
        break missingId;
      }

      id = R.id.news_good_info;
      TextView newsGoodInfo = ViewBindings.findChildViewById(rootView, id);
      if (newsGoodInfo == null) {
        break missingId;
      }

      id = R.id.news_good_now_price;
      TextView newsGoodNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (newsGoodNowPrice == null) {
        break missingId;
      }

      id = R.id.news_images1;
      RoundImageView newsImages1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImages1 == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, with rootView passed twice.
      return new ItemMainGoodListBinding((RelativeLayoutCheckable) rootView, btBuy, imagedivider,
          itemNewsListOne, newListBottomLayout, newsGoodInfo, newsGoodNowPrice, newsImages1,
          newsTitle);
    }
    // Reached only through a break, so id holds the first missing id, and getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
