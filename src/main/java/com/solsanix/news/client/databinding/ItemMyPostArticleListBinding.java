/*
 * Binds the item_my_post_article_list row, keeping typed references to its two image views and
 * three text views. A caller inflates through either overload or calls bind on an already inflated
 * view; bind resolves each id in declaration order and returns the holder only when all five are
 * present, else throws a NullPointerException carrying the first missing id's name.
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

import com.solsanix.news.client.R;

public final class ItemMyPostArticleListBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the view it receives without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView myPostArticleCommentIcon;

  @NonNull
  public final TextView myPostArticleCommentNum;

  @NonNull
  public final TextView myPostArticleDateEditor;

  @NonNull
  public final ImageView myPostArticleDivider;

  @NonNull
  public final TextView myPostArticleTitle;

  /**
   * Stores the already-checked views; no validation happens here, so it relies on bind having
   * rejected nulls.
   */
  private ItemMyPostArticleListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView myPostArticleCommentIcon, @NonNull TextView myPostArticleCommentNum,
      @NonNull TextView myPostArticleDateEditor, @NonNull ImageView myPostArticleDivider,
      @NonNull TextView myPostArticleTitle) {
    this.rootView = rootView;
    this.myPostArticleCommentIcon = myPostArticleCommentIcon;
    this.myPostArticleCommentNum = myPostArticleCommentNum;
    this.myPostArticleDateEditor = myPostArticleDateEditor;
    this.myPostArticleDivider = myPostArticleDivider;
    this.myPostArticleTitle = myPostArticleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, held since construction.
    return rootView;
  }

  @NonNull
  public static ItemMyPostArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPostArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent can be null here because attachment is never requested from the inflater; it only
    // matters for resolving the item's layout params.
    View root = inflater.inflate(R.layout.item_my_post_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on a view that was inflated from this layout by other means; a view
   * from another layout fails at the first id it lacks.
   */
  @NonNull
  public static ItemMyPostArticleListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error path with its id.
    int id;
    missingId: {
      id = R.id.my_post_article_comment_icon;
      ImageView myPostArticleCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (myPostArticleCommentIcon == null) {
        break missingId;
      }

      id = R.id.my_post_article_comment_num;
      TextView myPostArticleCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (myPostArticleCommentNum == null) {
        break missingId;
      }

      id = R.id.my_post_article_date_editor;
      TextView myPostArticleDateEditor = ViewBindings.findChildViewById(rootView, id);
      if (myPostArticleDateEditor == null) {
        break missingId;
      }

      id = R.id.my_post_article_divider;
      ImageView myPostArticleDivider = ViewBindings.findChildViewById(rootView, id);
      if (myPostArticleDivider == null) {
        break missingId;
      }

      id = R.id.my_post_article_title;
      TextView myPostArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (myPostArticleTitle == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass, so a root of the wrong type surfaces as
      // ClassCastException only when every child id was found.
      return new ItemMyPostArticleListBinding((LinearLayout) rootView, myPostArticleCommentIcon,
          myPostArticleCommentNum, myPostArticleDateEditor, myPostArticleDivider,
          myPostArticleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
