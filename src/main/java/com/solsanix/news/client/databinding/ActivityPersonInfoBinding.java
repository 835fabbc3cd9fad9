/*
 * Holds typed references to every view of the activity_person_info layout so callers can reach
 * them without repeated ID lookups. An instance comes from inflate, which builds the layout and
 * then calls bind, or from bind on a view hierarchy that already exists. bind searches under the
 * given root for each required ID in a fixed order. It either returns a fully populated object or
 * throws, naming the first ID it could not find. After construction all fields are final, and the
 * object only exposes the views it was given.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;

/**
 * The constructor is private, so bind is the only way to create an instance and every field has
 * passed its null check first.
 */
public final class ActivityPersonInfoBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to CoordinatorLayout; getRoot hands it back, and it is not
   * exposed as a public field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * Both dividers are typed as plain View, so any view class carrying these IDs in the layout
   * satisfies the lookup without a cast failure.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final Button editInfo;

  @NonNull
  public final RelativeLayout eggLayout;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final RelativeLayout flowerLayout;

  @NonNull
  public final TextView followTa;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView ivPrivateView;

  @NonNull
  public final ImageView ivUserAge;

  @NonNull
  public final ImageView ivUserAge1;

  @NonNull
  public final ImageView ivUserEggTo;

  @NonNull
  public final ImageView ivUserFlower;

  @NonNull
  public final ImageView ivUserFlowerTo;

  /**
   * Unlike the other fields, this holds a nested binding object rather than a view, wrapping the
   * subtree found under R.id.layout_myprogress.
   */
  @NonNull
  public final ProgressBinding layoutMyprogress;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Typed as RelativeLayout, so only RelativeLayout methods are reachable through this field,
   * whatever the name suggests.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final LinearLayout userArticle;

  @NonNull
  public final TextView userArticleCount;

  @NonNull
  public final TextView userDiggNum;

  @NonNull
  public final TextView userEgg;

  @NonNull
  public final LinearLayout userFans;

  @NonNull
  public final TextView userFansTv;

  @NonNull
  public final TextView userFlower;

  @NonNull
  public final LinearLayout userFollow;

  @NonNull
  public final TextView userFollowTv;

  /**
   * The element with ID user_icon must be a CircleImageView or a subclass. The generic lookup
   * result is assigned to this type in bind, so any other class fails there with a
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final LinearLayout userInfo1;

  @NonNull
  public final LinearLayout userInfo2;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPlatformDay;

  @NonNull
  public final RelativeLayout userPrivateView;

  @NonNull
  public final TextView userSignature;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments are stored exactly as given, with no checks of their own; non-null values are
   * guaranteed only because bind rejects any missing view before calling this.
   */
  private ActivityPersonInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull View divider1, @NonNull View divider2, @NonNull Button editInfo,
      @NonNull RelativeLayout eggLayout, @NonNull ImageView finishIcon,
      @NonNull RelativeLayout flowerLayout, @NonNull TextView followTa,
      @NonNull LinearLayout headLayout, @NonNull ImageView icMore, @NonNull ImageView ivPrivateView,
      @NonNull ImageView ivUserAge, @NonNull ImageView ivUserAge1, @NonNull ImageView ivUserEggTo,
      @NonNull ImageView ivUserFlower, @NonNull ImageView ivUserFlowerTo,
      @NonNull ProgressBinding layoutMyprogress, @NonNull TabLayout tablayout,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvTitle, @NonNull TextView userAddress,
      @NonNull TextView userAge, @NonNull LinearLayout userArticle,
      @NonNull TextView userArticleCount, @NonNull TextView userDiggNum, @NonNull TextView userEgg,
      @NonNull LinearLayout userFans, @NonNull TextView userFansTv, @NonNull TextView userFlower,
      @NonNull LinearLayout userFollow, @NonNull TextView userFollowTv,
      @NonNull CircleImageView userIcon, @NonNull LinearLayout userInfo1,
      @NonNull LinearLayout userInfo2, @NonNull TextView userName,
      @NonNull TextView userPlatformDay, @NonNull RelativeLayout userPrivateView,
      @NonNull TextView userSignature, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.collapsingLayout = collapsingLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.editInfo = editInfo;
    this.eggLayout = eggLayout;
    this.finishIcon = finishIcon;
    this.flowerLayout = flowerLayout;
    this.followTa = followTa;
    this.headLayout = headLayout;
    this.icMore = icMore;
    this.ivPrivateView = ivPrivateView;
    this.ivUserAge = ivUserAge;
    this.ivUserAge1 = ivUserAge1;
    this.ivUserEggTo = ivUserEggTo;
    this.ivUserFlower = ivUserFlower;
    this.ivUserFlowerTo = ivUserFlowerTo;
    this.layoutMyprogress = layoutMyprogress;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.userAddress = userAddress;
    this.userAge = userAge;
    this.userArticle = userArticle;
    this.userArticleCount = userArticleCount;
    this.userDiggNum = userDiggNum;
    this.userEgg = userEgg;
    this.userFans = userFans;
    this.userFansTv = userFansTv;
    this.userFlower = userFlower;
    this.userFollow = userFollow;
    this.userFollowTv = userFollowTv;
    this.userIcon = userIcon;
    this.userInfo1 = userInfo1;
    this.userInfo2 = userInfo2;
    this.userName = userName;
    this.userPlatformDay = userPlatformDay;
    this.userPrivateView = userPrivateView;
    this.userSignature = userSignature;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies the ViewBinding contract by returning the top-level view of the bound hierarchy, the
   * same instance on every call.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, so the root view gets no LayoutParams from
   * a container; the caller must add it to a hierarchy or use it as a content view itself.
   */
  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when attachToParent is true. The parent,
    // if given, is used only to build LayoutParams for the root; attachment happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException; the @Nullable annotation covers only the false case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is applied to the inflated root, not the parent. Lookups therefore stay inside this
    // layout even after it joins a larger hierarchy.
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById for each ID in declaration order and casts the result to
   * the declared local type. A view found under the right ID but of the wrong class fails with a
   * ClassCastException instead of the NullPointerException below.
   */
  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed check jump straight past the return to the throw. Because
    // id is reassigned just before each lookup, it always holds the ID that failed. For example,
    // if appbarlayout and collapsing_layout are found but divider1 is not, id equals R.id.divider1
    // at the break. The message then names that resource and none of the views looked up after it.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.edit_info;
      Button editInfo = ViewBindings.findChildViewById(rootView, id);
      if (editInfo == null) {
        break missingId;
      }

      id = R.id.egg_layout;
      RelativeLayout eggLayout = ViewBindings.findChildViewById(rootView, id);
      if (eggLayout == null) {
        break missingId;
      }

      id = R.id.finish_icon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.flower_layout;
      RelativeLayout flowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowerLayout == null) {
        break missingId;
      }

      id = R.id.follow_ta;
      TextView followTa = ViewBindings.findChildViewById(rootView, id);
      if (followTa == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.ic_more;
      ImageView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.iv_private_view;
      ImageView ivPrivateView = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateView == null) {
        break missingId;
      }

      id = R.id.iv_user_age;
      ImageView ivUserAge = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAge == null) {
        break missingId;
      }

      id = R.id.iv_user_age1;
      ImageView ivUserAge1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAge1 == null) {
        break missingId;
      }

      id = R.id.iv_user_egg_to;
      ImageView ivUserEggTo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserEggTo == null) {
        break missingId;
      }

      id = R.id.iv_user_flower;
      ImageView ivUserFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivUserFlower == null) {
        break missingId;
      }

      id = R.id.iv_user_flower_to;
      ImageView ivUserFlowerTo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserFlowerTo == null) {
        break missingId;
      }

      // The included progress layout is found as a plain View first, so the null check here covers
      // only the include's own root.
      id = R.id.layout_myprogress;
      View layoutMyprogress = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyprogress == null) {
        break missingId;
      }
      // The found view is handed to ProgressBinding.bind, and that nested binding, not the raw
      // view, is what gets stored; any failure inside it surfaces from that call.
      ProgressBinding binding_layoutMyprogress = ProgressBinding.bind(layoutMyprogress);

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_address;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_age;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.user_article;
      LinearLayout userArticle = ViewBindings.findChildViewById(rootView, id);
      if (userArticle == null) {
        break missingId;
      }

      id = R.id.user_article_count;
      TextView userArticleCount = ViewBindings.findChildViewById(rootView, id);
      if (userArticleCount == null) {
        break missingId;
      }

      id = R.id.user_digg_num;
      TextView userDiggNum = ViewBindings.findChildViewById(rootView, id);
      if (userDiggNum == null) {
        break missingId;
      }

      id = R.id.user_egg;
      TextView userEgg = ViewBindings.findChildViewById(rootView, id);
      if (userEgg == null) {
        break missingId;
      }

      id = R.id.user_fans;
      LinearLayout userFans = ViewBindings.findChildViewById(rootView, id);
      if (userFans == null) {
        break missingId;
      }

      id = R.id.user_fans_tv;
      TextView userFansTv = ViewBindings.findChildViewById(rootView, id);
      if (userFansTv == null) {
        break missingId;
      }

      id = R.id.user_flower;
      TextView userFlower = ViewBindings.findChildViewById(rootView, id);
      if (userFlower == null) {
        break missingId;
      }

      id = R.id.user_follow;
      LinearLayout userFollow = ViewBindings.findChildViewById(rootView, id);
      if (userFollow == null) {
        break missingId;
      }

      id = R.id.user_follow_tv;
      TextView userFollowTv = ViewBindings.findChildViewById(rootView, id);
      if (userFollowTv == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_info_1;
      LinearLayout userInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (userInfo1 == null) {
        break missingId;
      }

      id = R.id.user_info_2;
      LinearLayout userInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (userInfo2 == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_platform_day;
      TextView userPlatformDay = ViewBindings.findChildViewById(rootView, id);
      if (userPlatformDay == null) {
        break missingId;
      }

      id = R.id.user_private_view;
      RelativeLayout userPrivateView = ViewBindings.findChildViewById(rootView, id);
      if (userPrivateView == null) {
        break missingId;
      }

      id = R.id.user_signature;
      TextView userSignature = ViewBindings.findChildViewById(rootView, id);
      if (userSignature == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout, otherwise a ClassCastException
      // follows. Arguments must stay in constructor order: many neighbouring parameters share a
      // type such as TextView or LinearLayout, so a swap would still compile but bind the wrong
      // views.
      return new ActivityPersonInfoBinding((CoordinatorLayout) rootView, appbarlayout,
          collapsingLayout, divider1, divider2, editInfo, eggLayout, finishIcon, flowerLayout,
          followTa, headLayout, icMore, ivPrivateView, ivUserAge, ivUserAge1, ivUserEggTo,
          ivUserFlower, ivUserFlowerTo, binding_layoutMyprogress, tablayout, toolbar, tvTitle,
          userAddress, userAge, userArticle, userArticleCount, userDiggNum, userEgg, userFans,
          userFansTv, userFlower, userFollow, userFollowTv, userIcon, userInfo1, userInfo2, userName,
          userPlatformDay, userPrivateView, userSignature, viewPager);
    }
    // getResourceName turns the numeric ID into its full name, in the form package:type/entry. If
    // the ID has no resource entry, this call itself throws Resources.NotFoundException before the
    // message is built.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object. The
    // exception text carries the resource name rather than the raw integer, so the failing view
    // can be found in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
