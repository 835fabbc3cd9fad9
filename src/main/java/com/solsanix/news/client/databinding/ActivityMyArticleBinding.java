/*
 * Binds the activity_my_article layout, a RelativeLayout root holding a finish icon, an empty-view
 * text, a TabLayout, a RelativeLayout toolbar, a user-name text and a ViewPager. inflate builds
 * the tree and passes it to bind. bind finds the six children in a fixed order and throws with the
 * name of the first one missing; otherwise it returns an instance holding all of them.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solsanix.news.client.R;

public final class ActivityMyArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView finishIcon;

  /**
   * The field and its id keep the spelling "Aritcle" as it stands, so a renamed id in the layout
   * would make bind fail.
   */
  @NonNull
  public final TextView myPostAritcleEmptyView;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Here the toolbar is a plain RelativeLayout found like any other child, unlike
   * ActivityListItemBinding, which wraps its toolbar in a ToolbarLayoutBinding.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView userName;

  /**
   * The ViewPager and the TabLayout are separate fields, and nothing here links one to the other.
   */
  @NonNull
  public final ViewPager viewpager;

  private ActivityMyArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView finishIcon, @NonNull TextView myPostAritcleEmptyView,
      @NonNull TabLayout tablayout, @NonNull RelativeLayout toolbar, @NonNull TextView userName,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.finishIcon = finishIcon;
    this.myPostAritcleEmptyView = myPostAritcleEmptyView;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.userName = userName;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, so bind gets it whether or not the next
    // step attaches it.
    View root = inflater.inflate(R.layout.activity_my_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyArticleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Each lookup overwrites id before it runs, so after a break id names the first absent view.
    // For example, if finish_icon and my_post_aritcle_emptyView are found but tablayout is not,
    // toolbar, user_name and viewpager are never searched.
    missingId: {
      id = R.id.finish_icon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.my_post_aritcle_emptyView;
      TextView myPostAritcleEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (myPostAritcleEmptyView == null) {
        break missingId;
      }

      id = R.id.tablayout;
      // The TabLayout cast happens on this assignment, so another view class under this id throws
      // ClassCastException rather than breaking out.
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed.
      return new ActivityMyArticleBinding((RelativeLayout) rootView, finishIcon,
          myPostAritcleEmptyView, tablayout, toolbar, userName, viewpager);
    }
    // e.g. if tablayout is absent, the message ends with "com.solsanix.news.client:id/tablayout".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of the first missing view, so the failing id can be
    // read from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
