/*
 * Binds the views of the activity_new_article layout, including a back icon, a toolbar and its
 * title, a rich text editor, a bottom menu and a loading indicator, to final fields. inflate
 * builds the tree from that layout and hands its root to bind. bind checks each required child ID
 * in turn and throws if any is absent. bind also accepts an already inflated tree whose root is a
 * RelativeLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;

import me.jingbin.richeditor.bottomlayout.LuBottomMenu;
import me.jingbin.richeditor.editrichview.SimpleRichEditor;

public final class ActivityNewArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icBack;

  /**
   * Set to the root view itself, not looked up by ID, so it matches what getRoot returns.
   */
  @NonNull
  public final RelativeLayout lineRootView;

  @NonNull
  public final LuBottomMenu luBottomMenu;

  @NonNull
  public final AVLoadingIndicatorView pgProgress;

  @NonNull
  public final SimpleRichEditor richEditor;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityNewArticleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icBack,
      @NonNull RelativeLayout lineRootView, @NonNull LuBottomMenu luBottomMenu,
      @NonNull AVLoadingIndicatorView pgProgress, @NonNull SimpleRichEditor richEditor,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.lineRootView = lineRootView;
    this.luBottomMenu = luBottomMenu;
    this.pgProgress = pgProgress;
    this.richEditor = richEditor;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is attached below just when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewArticleBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it identifies the first view in this order
    // that was not found.
    int id;
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, but only when the ic_back
      // lookup above has succeeded.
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

      id = R.id.richEditor;
      SimpleRichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityNewArticleBinding((RelativeLayout) rootView, icBack, lineRootView,
          luBottomMenu, pgProgress, richEditor, toolbar, toolbarTitle);
    }
    // For example, if toolbar_title is absent, id holds R.id.toolbar_title here and the message
    // ends in id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
