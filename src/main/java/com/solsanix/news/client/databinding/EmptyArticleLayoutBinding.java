/*
 * Binds the empty_article_layout layout: a RelativeLayout root with one TextView child. Callers
 * get an instance only through bind, called directly or by inflate after it builds the tree. bind
 * either finds the TextView and returns the binding, or throws a NullPointerException with that
 * view's resource name.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * 用户文章为空
 */
public final class EmptyArticleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView myPostAritcleEmptyView;

  private EmptyArticleLayoutBinding(@NonNull RelativeLayout layout,
      @NonNull TextView myPostAritcleEmptyView) {
    this.rootLayout = layout;
    this.myPostAritcleEmptyView = myPostAritcleEmptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EmptyArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout parameters
    // without adding it. The addView below then attaches it, and requires a non-null parent when
    // asked to.
    View root = inflater.inflate(R.layout.empty_article_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyArticleLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    // Only one view is required here, so the labeled block has a single exit: the lookup of
    // my_post_aritcle_emptyView.
    missingId: {
      id = R.id.my_post_aritcle_emptyView;
      TextView myPostAritcleEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (myPostAritcleEmptyView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type throws ClassCastException at this
      // cast.
      return new EmptyArticleLayoutBinding((RelativeLayout) rootView, myPostAritcleEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
