/*
 * Holds typed references to ten child views of the item_header_activity_content2 layout, rooted at
 * a RelativeLayout: one RelativeLayout, two LinearLayouts, one CircleImageView, one TolkLove and
 * five TextViews. Instances come only from bind, reached directly or through either inflate
 * overload. Every field is therefore set once and is non-null for the binding's lifetime. getRoot
 * returns the same RelativeLayout that bind received.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;
import com.solsanix.news.client.view.TolkLove;

public final class ItemHeaderActivityContent2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btToPerson;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CircleImageView editorIcon;

  @NonNull
  public final TolkLove loveDigg;

  @NonNull
  public final LinearLayout topWebview;

  @NonNull
  public final TextView tvArticleFrom;

  @NonNull
  public final TextView tvArticleFromOther;

  @NonNull
  public final TextView tvArticleTitle;

  @NonNull
  public final TextView tvCommentNumber;

  @NonNull
  public final TextView tvEditorName;

  /**
   * Private so that a binding exists only after bind has found every view. The arguments are
   * stored as they are, in the same order as the public fields.
   */
  private ItemHeaderActivityContent2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btToPerson, @NonNull LinearLayout content,
      @NonNull CircleImageView editorIcon, @NonNull TolkLove loveDigg,
      @NonNull LinearLayout topWebview, @NonNull TextView tvArticleFrom,
      @NonNull TextView tvArticleFromOther, @NonNull TextView tvArticleTitle,
      @NonNull TextView tvCommentNumber, @NonNull TextView tvEditorName) {
    this.rootView = rootView;
    this.btToPerson = btToPerson;
    this.content = content;
    this.editorIcon = editorIcon;
    this.loveDigg = loveDigg;
    this.topWebview = topWebview;
    this.tvArticleFrom = tvArticleFrom;
    this.tvArticleFromOther = tvArticleFromOther;
    this.tvArticleTitle = tvArticleTitle;
    this.tvCommentNumber = tvCommentNumber;
    this.tvEditorName = tvEditorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderActivityContent2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes are
    // not turned into layout params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderActivityContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it uses parent only to generate layout params.
    // This makes it return the inflated root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.item_header_activity_content2, parent, false);
    // Requires a non-null parent; a null parent with attachToParent true ends in a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderActivityContent2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are looked up in field order, and the first absent one stops the search. If both
      // content and tv_editor_name were missing, only content would be named in the exception.
      RelativeLayout btToPerson = ViewBindings.findChildViewById(rootView, R.id.bt_to_person);
      if (btToPerson == null) {
        id = R.id.bt_to_person;
        break missingId;
      }
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }
      CircleImageView editorIcon = ViewBindings.findChildViewById(rootView, R.id.editor_icon);
      if (editorIcon == null) {
        id = R.id.editor_icon;
        break missingId;
      }
      TolkLove loveDigg = ViewBindings.findChildViewById(rootView, R.id.love_digg);
      if (loveDigg == null) {
        id = R.id.love_digg;
        break missingId;
      }
      LinearLayout topWebview = ViewBindings.findChildViewById(rootView, R.id.top_webview);
      if (topWebview == null) {
        id = R.id.top_webview;
        break missingId;
      }
      TextView tvArticleFrom = ViewBindings.findChildViewById(rootView, R.id.tv_article_from);
      if (tvArticleFrom == null) {
        id = R.id.tv_article_from;
        break missingId;
      }
      TextView tvArticleFromOther = ViewBindings.findChildViewById(rootView, R.id.tv_article_from_other);
      if (tvArticleFromOther == null) {
        id = R.id.tv_article_from_other;
        break missingId;
      }
      TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, R.id.tv_article_title);
      if (tvArticleTitle == null) {
        id = R.id.tv_article_title;
        break missingId;
      }
      TextView tvCommentNumber = ViewBindings.findChildViewById(rootView, R.id.tv_comment_number);
      if (tvCommentNumber == null) {
        id = R.id.tv_comment_number;
        break missingId;
      }
      TextView tvEditorName = ViewBindings.findChildViewById(rootView, R.id.tv_editor_name);
      if (tvEditorName == null) {
        id = R.id.tv_editor_name;
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other view type throws
      // ClassCastException even when every child is present.
      return new ItemHeaderActivityContent2Binding((RelativeLayout) rootView, btToPerson, content,
          editorIcon, loveDigg, topWebview, tvArticleFrom, tvArticleFromOther, tvArticleTitle,
          tvCommentNumber, tvEditorName);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_article_title yields
    // a message ending in id/tv_article_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
