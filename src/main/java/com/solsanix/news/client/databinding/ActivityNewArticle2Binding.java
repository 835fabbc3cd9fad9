/*
 * Binds the views of the activity_new_article2 layout to typed final fields: a rich text editor
 * inside a scroll view, a tag flow area, formatting and insert icons, a progress indicator and the
 * save, submit and send controls. The inflate overloads build the tree from that layout and pass
 * its root to bind. bind searches for each required child ID in turn and builds the instance only
 * when all are found, throwing otherwise. It also works on a tree inflated elsewhere whose root is
 * a RelativeLayout with the same IDs.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.flowlayout.TagFlowLayout;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;

import me.jingbin.richeditor.editrichview.SimpleRichEditor2;

public final class ActivityNewArticle2Binding implements ViewBinding {
  /**
   * Root of the layout, handed out by getRoot; it is the very object bind also stores in
   * layoutAll.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomInsertTag;

  @NonNull
  public final ImageView editorAddBold;

  @NonNull
  public final ImageView editorAddPic;

  @NonNull
  public final ImageView editorAddTag;

  @NonNull
  public final ImageView icBack;

  /**
   * Holds the root view itself rather than a child found by ID.
   */
  @NonNull
  public final RelativeLayout layoutAll;

  @NonNull
  public final LinearLayout layoutMyprogress;

  @NonNull
  public final NestedScrollView nest;

  @NonNull
  public final AVLoadingIndicatorView pgProgress;

  @NonNull
  public final LinearLayout reorder;

  @NonNull
  public final SimpleRichEditor2 richEditor;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final LinearLayout saveArticle;

  @NonNull
  public final Button sendArticle;

  @NonNull
  public final LinearLayout submitArticle;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv;

  /**
   * Only bind calls this, after confirming every lookup returned a view, so each field is
   * non-null.
   */
  private ActivityNewArticle2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomInsertTag, @NonNull ImageView editorAddBold,
      @NonNull ImageView editorAddPic, @NonNull ImageView editorAddTag, @NonNull ImageView icBack,
      @NonNull RelativeLayout layoutAll, @NonNull LinearLayout layoutMyprogress,
      @NonNull NestedScrollView nest, @NonNull AVLoadingIndicatorView pgProgress,
      @NonNull LinearLayout reorder, @NonNull SimpleRichEditor2 richEditor,
      @NonNull RelativeLayout rlBottom, @NonNull LinearLayout saveArticle,
      @NonNull Button sendArticle, @NonNull LinearLayout submitArticle,
      @NonNull TagFlowLayout tagLayout, @NonNull Toolbar toolbar, @NonNull TextView tv) {
    this.rootView = rootView;
    this.bottomInsertTag = bottomInsertTag;
    this.editorAddBold = editorAddBold;
    this.editorAddPic = editorAddPic;
    this.editorAddTag = editorAddTag;
    this.icBack = icBack;
    this.layoutAll = layoutAll;
    this.layoutMyprogress = layoutMyprogress;
    this.nest = nest;
    this.pgProgress = pgProgress;
    this.reorder = reorder;
    this.richEditor = richEditor;
    this.rlBottom = rlBottom;
    this.saveArticle = saveArticle;
    this.sendArticle = sendArticle;
    this.submitArticle = submitArticle;
    this.tagLayout = tagLayout;
    this.toolbar = toolbar;
    this.tv = tv;
  }

  /**
   * Returns RelativeLayout instead of View, so no cast is needed to treat the root as a
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching, as used before setContentView.
   */
  @NonNull
  public static ActivityNewArticle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the root is then added to it with
   * addView; with null the call throws NullPointerException.
   */
  @NonNull
  public static ActivityNewArticle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are built from it; attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.activity_new_article2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing view in the lookup order below; on
   * success every field refers to a view in the tree.
   */
  @NonNull
  public static ActivityNewArticle2Binding bind(@NonNull View rootView) {
    // Updated before each search, so after a break it names the view whose lookup came back null.
    int id;
    // Every found view leads to the return inside the block, so control falls out of it only
    // through a break.
    missingId: {
      id = R.id.bottom_insert_tag;
      RelativeLayout bottomInsertTag = ViewBindings.findChildViewById(rootView, id);
      if (bottomInsertTag == null) {
        break missingId;
      }

      id = R.id.editor_add_bold;
      ImageView editorAddBold = ViewBindings.findChildViewById(rootView, id);
      if (editorAddBold == null) {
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

      // Throws ClassCastException when the root is not a RelativeLayout, reached only after the
      // five lookups above all succeed.
      RelativeLayout layoutAll = (RelativeLayout) rootView;

      id = R.id.layout_myprogress;
      LinearLayout layoutMyprogress = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyprogress == null) {
        break missingId;
      }

      id = R.id.nest;
      NestedScrollView nest = ViewBindings.findChildViewById(rootView, id);
      if (nest == null) {
        break missingId;
      }

      id = R.id.pg_progress;
      AVLoadingIndicatorView pgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgProgress == null) {
        break missingId;
      }

      id = R.id.reorder;
      LinearLayout reorder = ViewBindings.findChildViewById(rootView, id);
      if (reorder == null) {
        break missingId;
      }

      id = R.id.richEditor;
      SimpleRichEditor2 richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.save_article;
      LinearLayout saveArticle = ViewBindings.findChildViewById(rootView, id);
      if (saveArticle == null) {
        break missingId;
      }

      id = R.id.send_article;
      Button sendArticle = ViewBindings.findChildViewById(rootView, id);
      if (sendArticle == null) {
        break missingId;
      }

      id = R.id.submit_article;
      LinearLayout submitArticle = ViewBindings.findChildViewById(rootView, id);
      if (submitArticle == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root is cast once more here, which makes rootView and layoutAll the same reference.
      return new ActivityNewArticle2Binding((RelativeLayout) rootView, bottomInsertTag,
          editorAddBold, editorAddPic, editorAddTag, icBack, layoutAll, layoutMyprogress, nest,
          pgProgress, reorder, richEditor, rlBottom, saveArticle, sendArticle, submitArticle,
          tagLayout, toolbar, tv);
    }
    // For example, when submit_article is missing, id is R.id.submit_article at this point and the
    // message ends in id/submit_article, pointing at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
