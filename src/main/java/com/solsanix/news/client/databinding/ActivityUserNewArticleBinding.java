/*
 * Binds the activity_user_new_article layout, whose root is a RelativeLayout, to typed view
 * references. The inflate overloads build the tree and hand its root to bind. bind resolves eight
 * required children in order and throws on the first missing one. The root itself is also exposed
 * as lineRootView, taken straight from rootView without any lookup, so that field and getRoot
 * return the same view.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;

import me.jingbin.richeditor.bottomlayout.LuBottomMenu;

public final class ActivityUserNewArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView imagedivider;

  /**
   * Same object as the private rootView. It is assigned from the root directly, so it never takes
   * part in the missing-view check.
   */
  @NonNull
  public final RelativeLayout lineRootView;

  @NonNull
  public final LuBottomMenu luBottomMenu;

  @NonNull
  public final AVLoadingIndicatorView pgProgress;

  @NonNull
  public final EditText title;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * In this layout the toolbar is a plain RelativeLayout looked up like any other child, not a
   * nested binding.
   */
  @NonNull
  public final RelativeLayout toolbar;

  private ActivityUserNewArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView centerTitle, @NonNull ImageView icBack, @NonNull ImageView imagedivider,
      @NonNull RelativeLayout lineRootView, @NonNull LuBottomMenu luBottomMenu,
      @NonNull AVLoadingIndicatorView pgProgress, @NonNull EditText title,
      @NonNull LinearLayout titleLayout, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.icBack = icBack;
    this.imagedivider = imagedivider;
    this.lineRootView = lineRootView;
    this.luBottomMenu = luBottomMenu;
    this.pgProgress = pgProgress;
    this.title = title;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserNewArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserNewArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the layout's own root is what bind receives.
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_user_new_article, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserNewArticleBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      // Taken from rootView directly rather than searched for. The cast throws ClassCastException
      // if rootView is not a RelativeLayout, before any later lookup runs.
      RelativeLayout lineRootView = (RelativeLayout) rootView;

      id = R.id.lu_bottom_menu;
      LuBottomMenu luBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (luBottomMenu == null) {
        break missingId;
      }

      id = R.id.pg_progress;
      AVLoadingIndicatorView pgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgProgress == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView goes in twice, as the private root and as lineRootView, so both fields refer to
      // one view.
      return new ActivityUserNewArticleBinding((RelativeLayout) rootView, centerTitle, icBack,
          imagedivider, lineRootView, luBottomMenu, pgProgress, title, titleLayout, toolbar);
    }
    // id holds the first failed lookup. If only lu_bottom_menu is absent, for example, the message
    // ends in id/lu_bottom_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
