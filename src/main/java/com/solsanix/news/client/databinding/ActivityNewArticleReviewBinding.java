/*
 * Binds the activity_new_article_review layout to typed fields, including a SimpleRichEditorReview
 * editor and four ImageView controls above it. Either inflate method creates the view tree and
 * passes it to bind, and callers can also call bind directly on a view they already have. bind
 * checks each id in order and returns a binding only when every required child is present.
 * Otherwise it throws, naming the first id that could not be found.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.flowlayout.TagFlowLayout;

import me.jingbin.richeditor.editrichview.SimpleRichEditorReview;

public final class ActivityNewArticleReviewBinding implements ViewBinding {
  /**
   * The root view, stored as a RelativeLayout because bind casts it to one; lineRootView refers to
   * this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomInsertTag;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final Button changeStaus;

  @NonNull
  public final ImageView editorAddBold;

  @NonNull
  public final ImageView editorAddDividerLine;

  @NonNull
  public final ImageView editorAddPic;

  @NonNull
  public final ImageView editorAddTag;

  @NonNull
  public final ImageView icBack;

  /**
   * Filled in by bind with the root view itself rather than a looked-up child, so no id check can
   * fail for it.
   */
  @NonNull
  public final RelativeLayout lineRootView;

  /**
   * Typed as SimpleRichEditorReview, so the view with id richEditor in this layout must be that
   * class; findChildViewById returns it through an unchecked generic cast.
   */
  @NonNull
  public final SimpleRichEditorReview richEditor;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final Button sendArticle;

  @NonNull
  public final TagFlowLayout tagLayout0;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNewArticleReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomInsertTag, @NonNull TextView centerTitle,
      @NonNull Button changeStaus, @NonNull ImageView editorAddBold,
      @NonNull ImageView editorAddDividerLine, @NonNull ImageView editorAddPic,
      @NonNull ImageView editorAddTag, @NonNull ImageView icBack,
      @NonNull RelativeLayout lineRootView, @NonNull SimpleRichEditorReview richEditor,
      @NonNull RelativeLayout rlBottom, @NonNull Button sendArticle,
      @NonNull TagFlowLayout tagLayout0, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomInsertTag = bottomInsertTag;
    this.centerTitle = centerTitle;
    this.changeStaus = changeStaus;
    this.editorAddBold = editorAddBold;
    this.editorAddDividerLine = editorAddDividerLine;
    this.editorAddPic = editorAddPic;
    this.editorAddTag = editorAddTag;
    this.icBack = icBack;
    this.lineRootView = lineRootView;
    this.richEditor = richEditor;
    this.rlBottom = rlBottom;
    this.sendArticle = sendArticle;
    this.tagLayout0 = tagLayout0;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Required by ViewBinding; returns the root view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityNewArticleReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes get no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewArticleReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps create layout params, but attachToParent is passed as false here and
    // handled on the next line; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_new_article_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewArticleReviewBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when a lookup fails it holds the id that was missing.
    int id;
    // Any missing view breaks out of this block and skips the constructor call; ids listed after
    // the missing one are not checked.
    missingId: {
      id = R.id.bottom_insert_tag;
      RelativeLayout bottomInsertTag = ViewBindings.findChildViewById(rootView, id);
      if (bottomInsertTag == null) {
        break missingId;
      }

      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.change_staus;
      Button changeStaus = ViewBindings.findChildViewById(rootView, id);
      if (changeStaus == null) {
        break missingId;
      }

      id = R.id.editor_add_bold;
      ImageView editorAddBold = ViewBindings.findChildViewById(rootView, id);
      if (editorAddBold == null) {
        break missingId;
      }

      id = R.id.editor_add_divider_line;
      ImageView editorAddDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (editorAddDividerLine == null) {
        break missingId;
      }

      id = R.id.editor_add_pic;
      ImageView editorAddPic = ViewBindings.findChildViewById(rootView, id);
      if (editorAddPic == null) {
        break missingId;
      }

      id = R.id.editor_add_tag;
      ImageView editorAddTag = ViewBindings.findChildViewById(rootView, id);
      if (editorAddTag == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of any other type throws ClassCastException here.
      RelativeLayout lineRootView = (RelativeLayout) rootView;

      id = R.id.richEditor;
      SimpleRichEditorReview richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.send_article;
      Button sendArticle = ViewBindings.findChildViewById(rootView, id);
      if (sendArticle == null) {
        break missingId;
      }

      id = R.id.tag_layout0;
      TagFlowLayout tagLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout0 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found their views, so none of the public fields is
      // ever null.
      return new ActivityNewArticleReviewBinding((RelativeLayout) rootView, bottomInsertTag,
          centerTitle, changeStaus, editorAddBold, editorAddDividerLine, editorAddPic,
          editorAddTag, icBack, lineRootView, richEditor, rlBottom, sendArticle, tagLayout0,
          toolbar);
    }
    // getResourceName gives the full name of the id that was missing; for example, if the
    // editor_add_divider_line lookup failed, the exception message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
