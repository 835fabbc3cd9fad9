/*
 * Holds the views of activity_my_article_collect: the edit icon and count, the finish icon, the
 * search strip with its icon, quit icon and key text, and the TabLayout over the ViewPager, all
 * under a LinearLayout root. inflate builds the tree and passes it to bind. bind checks the nine
 * ids in field order and returns a binding only when all nine are found.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solsanix.news.client.R;

/**
 * Binds activity_my_article_collect: the collection screen's bar, its search strip, tabs and pager.
 */
public final class ActivityMyArticleCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editCollect;

  @NonNull
  public final TextView editNum;

  @NonNull
  public final ImageView finishIcon;

  /**
   * This is the container layout of the search strip. ivSearch, quitSearch and searchKey are
   * separate fields, found by their own ids.
   */
  @NonNull
  public final LinearLayout fragmentnewsSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView quitSearch;

  @NonNull
  public final TextView searchKey;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  private ActivityMyArticleCollectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editCollect,
      @NonNull TextView editNum,
      @NonNull ImageView finishIcon,
      @NonNull LinearLayout fragmentnewsSearch,
      @NonNull ImageView ivSearch,
      @NonNull ImageView quitSearch,
      @NonNull TextView searchKey,
      @NonNull TabLayout tablayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.editCollect = editCollect;
    this.editNum = editNum;
    this.finishIcon = finishIcon;
    this.fragmentnewsSearch = fragmentnewsSearch;
    this.ivSearch = ivSearch;
    this.quitSearch = quitSearch;
    this.searchKey = searchKey;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyArticleCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyArticleCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives correct layout params without attaching. The root is
    // added only when attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_article_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyArticleCollectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out leaves the failing one for the message. The
    // order is edit_collect, edit_num, finish_icon, fragmentnews_search, iv_search, quit_search,
    // search_key, tablayout, viewpager. A layout lacking both quit_search and viewpager reports
    // only quit_search.
    missingId: {
      id = R.id.edit_collect;
      ImageView editCollect = ViewBindings.findChildViewById(rootView, id);
      if (editCollect == null) {
        break missingId;
      }

      id = R.id.edit_num;
      TextView editNum = ViewBindings.findChildViewById(rootView, id);
      if (editNum == null) {
        break missingId;
      }

      id = R.id.finish_icon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      // The search strip and the views checked after it are looked up from the root, not from
      // inside this strip, so they can sit anywhere in the tree.
      id = R.id.fragmentnews_search;
      LinearLayout fragmentnewsSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentnewsSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.quit_search;
      ImageView quitSearch = ViewBindings.findChildViewById(rootView, id);
      if (quitSearch == null) {
        break missingId;
      }

      id = R.id.search_key;
      TextView searchKey = ViewBindings.findChildViewById(rootView, id);
      if (searchKey == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast needs the layout's LinearLayout root; any other root type throws
      // ClassCastException.
      return new ActivityMyArticleCollectBinding((LinearLayout) rootView, editCollect, editNum, finishIcon, fragmentnewsSearch, ivSearch, quitSearch, searchKey, tablayout, viewpager);
    }
    // getResourceName gives the missing view's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
