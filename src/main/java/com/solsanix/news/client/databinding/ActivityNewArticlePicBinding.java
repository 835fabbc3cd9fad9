/*
 * Binds the activity_new_article_pic layout to typed fields so callers need no findViewById calls.
 * Callers either inflate the layout through one of the two inflate methods, which then hand the
 * new view to bind, or call bind directly on a view they already have. bind looks up each required
 * child by id in a fixed order and builds the binding only when every lookup succeeds. If a lookup
 * fails, it throws a NullPointerException that names the missing id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.flowlayout.TagFlowLayout;

public final class ActivityNewArticlePicBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; bind sets lineRootView to this same object.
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
  public final RecyclerView editorAddPic00;

  @NonNull
  public final ImageView editorAddTag00;

  @NonNull
  public final ImageView icBack;

  /**
   * Not a child lookup: bind fills this with the root view itself, cast to RelativeLayout, so it
   * never causes a missing-id failure.
   */
  @NonNull
  public final RelativeLayout lineRootView;

  @NonNull
  public final EditText richEditor;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final Button sendArticle;

  @NonNull
  public final TagFlowLayout tagLayout0;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNewArticlePicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomInsertTag, @NonNull TextView centerTitle,
      @NonNull Button changeStaus, @NonNull RecyclerView editorAddPic00,
      @NonNull ImageView editorAddTag00, @NonNull ImageView icBack,
      @NonNull RelativeLayout lineRootView, @NonNull EditText richEditor,
      @NonNull RelativeLayout rlBottom, @NonNull Button sendArticle,
      @NonNull TagFlowLayout tagLayout0, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomInsertTag = bottomInsertTag;
    this.centerTitle = centerTitle;
    this.changeStaus = changeStaus;
    this.editorAddPic00 = editorAddPic00;
    this.editorAddTag00 = editorAddTag00;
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
    return rootView;
  }

  @NonNull
  public static ActivityNewArticlePicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the root
    // element's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewArticlePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching is
    // always left to the flag below; if attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_new_article_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewArticlePicBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a failed lookup the code after the block
    // still knows which id was missing.
    int id;
    // Labeled block used as a single exit: the first null lookup breaks out to the throw below,
    // and later ids are never tried.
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

      id = R.id.editor_add_pic00;
      RecyclerView editorAddPic00 = ViewBindings.findChildViewById(rootView, id);
      if (editorAddPic00 == null) {
        break missingId;
      }

      id = R.id.editor_add_tag00;
      ImageView editorAddTag00 = ViewBindings.findChildViewById(rootView, id);
      if (editorAddTag00 == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; the constructor call below
      // relies on the same cast.
      RelativeLayout lineRootView = (RelativeLayout) rootView;

      id = R.id.richEditor;
      EditText richEditor = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all eleven child lookups returned non-null, which is what lets every
      // field be marked NonNull.
      return new ActivityNewArticlePicBinding((RelativeLayout) rootView, bottomInsertTag,
          centerTitle, changeStaus, editorAddPic00, editorAddTag00, icBack, lineRootView,
          richEditor, rlBottom, sendArticle, tagLayout0, toolbar);
    }
    // Turns the numeric id into its full resource name; for example, if the richEditor lookup
    // failed, id still holds R.id.richEditor and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
