/*
 * Binds the item_live_news_list layout, whose RelativeLayout root is exposed both through getRoot
 * and as the itemNewsList field, alongside seven children found by id. The inflate overloads
 * inflate without attaching, optionally add the root to the parent, and then call bind. bind
 * checks the children in a fixed order and throws a NullPointerException naming the first missing
 * id, so a returned binding has every field set.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemLiveNewsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemNewsList;

  @NonNull
  public final ImageView livingIcon;

  @NonNull
  public final TextView newsEditorDate;

  @NonNull
  public final ImageView newsLivePic;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView orderLiveButton;

  @NonNull
  public final TextView timeSe;

  @NonNull
  public final TextView timeSeTitle;

  private ItemLiveNewsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemNewsList, @NonNull ImageView livingIcon,
      @NonNull TextView newsEditorDate, @NonNull ImageView newsLivePic,
      @NonNull TextView newsTitle, @NonNull TextView orderLiveButton, @NonNull TextView timeSe,
      @NonNull TextView timeSeTitle) {
    this.rootView = rootView;
    this.itemNewsList = itemNewsList;
    this.livingIcon = livingIcon;
    this.newsEditorDate = newsEditorDate;
    this.newsLivePic = newsLivePic;
    this.newsTitle = newsTitle;
    this.orderLiveButton = orderLiveButton;
    this.timeSe = timeSe;
    this.timeSeTitle = timeSeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_news_list, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added by hand so that bind
    // still receives the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveNewsListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below stores its id in id before searching, so the error path after the block
    // reports the exact view that failed.
    missingId: {
      // Taken from the root by cast instead of lookup, so it is never reported missing and is the
      // same object as rootView.
      RelativeLayout itemNewsList = (RelativeLayout) rootView;

      id = R.id.living_icon;
      // The search runs beneath rootView and gives null rather than throwing on a miss.
      ImageView livingIcon = ViewBindings.findChildViewById(rootView, id);
      if (livingIcon == null) {
        break missingId;
      }

      id = R.id.news_editor_date;
      TextView newsEditorDate = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorDate == null) {
        break missingId;
      }

      id = R.id.news_live_pic;
      ImageView newsLivePic = ViewBindings.findChildViewById(rootView, id);
      if (newsLivePic == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.order_live_button;
      TextView orderLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (orderLiveButton == null) {
        break missingId;
      }

      id = R.id.time_se;
      TextView timeSe = ViewBindings.findChildViewById(rootView, id);
      if (timeSe == null) {
        break missingId;
      }

      id = R.id.time_se_title;
      TextView timeSeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeSeTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root object fills both the rootView and
      // itemNewsList slots.
      return new ItemLiveNewsListBinding((RelativeLayout) rootView, itemNewsList, livingIcon,
          newsEditorDate, newsLivePic, newsTitle, orderLiveButton, timeSe, timeSeTitle);
    }
    // Runs only after a break, with id naming the view not found, such as news_editor_date when
    // living_icon was found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
