/*
 * Binds the views of the activity_new_article10 layout to typed final fields, so callers reach the
 * editor, toolbar, tag area and action buttons without repeated lookups. Either inflate overload
 * builds the view tree from that layout and hands its root to bind. bind looks up every required
 * child by ID in a fixed order and then passes the results to the private constructor. bind also
 * accepts a tree inflated elsewhere, as long as its root is a RelativeLayout holding all the IDs.
 * Once built, an instance keeps the same view references for its whole life.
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

public final class ActivityNewArticle10Binding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind stores the same object in layoutAll.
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
   * Not found by ID: bind fills it with the root view itself, so it never refers to a child.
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
   * Private, so instances come only from bind, which has already rejected any null lookup before
   * calling it.
   */
  private ActivityNewArticle10Binding(@NonNull RelativeLayout rootView,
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
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, the form an activity uses before passing getRoot()
   * to setContentView.
   */
  @NonNull
  public static ActivityNewArticle10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly; a null parent with true makes the addView call throw NullPointerException.
   */
  @NonNull
  public static ActivityNewArticle10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from it, while false stops the
    // inflater from attaching; attaching happens just below, only when asked.
    View root = inflater.inflate(R.layout.activity_new_article10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view, in the order below, that the tree
   * lacks; otherwise returns a binding with every field set.
   */
  @NonNull
  public static ActivityNewArticle10Binding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup returns null and the block is left, id still names
    // exactly the view that was not found.
    int id;
    // Labeled block: the success path returns from inside it, so reaching the code after it always
    // means some lookup failed.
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

      // This cast throws ClassCastException if the root is not a RelativeLayout, but only once the
      // five lookups above have succeeded; an earlier missing view is reported first.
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

      // The root is cast again for the rootView field, so rootView and layoutAll end up as one
      // reference.
      return new ActivityNewArticle10Binding((RelativeLayout) rootView, bottomInsertTag,
          editorAddBold, editorAddPic, editorAddTag, icBack, layoutAll, layoutMyprogress, nest,
          pgProgress, reorder, richEditor, rlBottom, saveArticle, sendArticle, submitArticle,
          tagLayout, toolbar, tv);
    }
    // For example, if editor_add_pic is absent, id still holds R.id.editor_add_pic here, the
    // resource name ends in id/editor_add_pic, and the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
