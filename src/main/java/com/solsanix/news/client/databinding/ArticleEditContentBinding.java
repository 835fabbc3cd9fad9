/*
 * Inflates or wraps the article_edit_content layout and exposes its rich-text editor, formatting
 * buttons, action icons and toolbar as typed final fields. Both inflate overloads end in bind,
 * which looks up each required child by id in a fixed order and passes the results to the private
 * constructor. A binding therefore exists only once all seventeen children were found and the root
 * proved to be a LinearLayout.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.richeditor.RichEditor;

public final class ArticleEditContentBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; every public field below refers to a view
   * inside this root's subtree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionAlignCenter;

  @NonNull
  public final ImageButton actionAlignLeft;

  @NonNull
  public final ImageButton actionAlignRight;

  @NonNull
  public final ImageButton actionBold;

  @NonNull
  public final ImageButton actionInsertImage;

  @NonNull
  public final ImageButton actionInsertPAbove;

  @NonNull
  public final ImageButton actionInsertPBelow;

  @NonNull
  public final ImageButton actionItalic;

  @NonNull
  public final ImageButton actionRedo;

  @NonNull
  public final ImageButton actionUnderline;

  @NonNull
  public final ImageButton actionUndo;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView finish;

  /**
   * Its lookup in bind assigns the found view straight to a RichEditor variable, so a view with
   * this id of another class fails there with ClassCastException.
   */
  @NonNull
  public final RichEditor mEditor;

  @NonNull
  public final ImageView submit;

  @NonNull
  public final ImageButton textColor;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ArticleEditContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionAlignCenter, @NonNull ImageButton actionAlignLeft,
      @NonNull ImageButton actionAlignRight, @NonNull ImageButton actionBold,
      @NonNull ImageButton actionInsertImage, @NonNull ImageButton actionInsertPAbove,
      @NonNull ImageButton actionInsertPBelow, @NonNull ImageButton actionItalic,
      @NonNull ImageButton actionRedo, @NonNull ImageButton actionUnderline,
      @NonNull ImageButton actionUndo, @NonNull ImageView delete, @NonNull ImageView finish,
      @NonNull RichEditor mEditor, @NonNull ImageView submit, @NonNull ImageButton textColor,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.actionAlignCenter = actionAlignCenter;
    this.actionAlignLeft = actionAlignLeft;
    this.actionAlignRight = actionAlignRight;
    this.actionBold = actionBold;
    this.actionInsertImage = actionInsertImage;
    this.actionInsertPAbove = actionInsertPAbove;
    this.actionInsertPBelow = actionInsertPBelow;
    this.actionItalic = actionItalic;
    this.actionRedo = actionRedo;
    this.actionUnderline = actionUnderline;
    this.actionUndo = actionUndo;
    this.delete = delete;
    this.finish = finish;
    this.mEditor = mEditor;
    this.submit = submit;
    this.textColor = textColor;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout the binding was built from; this is the view to attach or
    // show, while the public fields point inside it.
    return rootView;
  }

  @NonNull
  public static ArticleEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root.
    // attachToRoot stays false so the call returns the new root, not the parent, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.article_edit_content, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree; it does not inflate, and it checks every child before building
   * the binding.
   */
  @NonNull
  public static ArticleEditContentBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    // Each failed lookup breaks to the same throw after the block, and id still holds the id just
    // tried, which is the missing one. Example: if action_align_center and action_align_left are
    // found but action_align_right is not, the break leaves id equal to R.id.action_align_right.
    missingId: {
      id = R.id.action_align_center;
      // findChildViewById returns null when no view with this id exists under rootView, and that
      // null is what triggers the break.
      ImageButton actionAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (actionAlignCenter == null) {
        break missingId;
      }

      id = R.id.action_align_left;
      ImageButton actionAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (actionAlignLeft == null) {
        break missingId;
      }

      id = R.id.action_align_right;
      ImageButton actionAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (actionAlignRight == null) {
        break missingId;
      }

      id = R.id.action_bold;
      ImageButton actionBold = ViewBindings.findChildViewById(rootView, id);
      if (actionBold == null) {
        break missingId;
      }

      id = R.id.action_insert_image;
      ImageButton actionInsertImage = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertImage == null) {
        break missingId;
      }

      id = R.id.action_insert_p_above;
      ImageButton actionInsertPAbove = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertPAbove == null) {
        break missingId;
      }

      id = R.id.action_insert_p_below;
      ImageButton actionInsertPBelow = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertPBelow == null) {
        break missingId;
      }

      id = R.id.action_italic;
      ImageButton actionItalic = ViewBindings.findChildViewById(rootView, id);
      if (actionItalic == null) {
        break missingId;
      }

      id = R.id.action_redo;
      ImageButton actionRedo = ViewBindings.findChildViewById(rootView, id);
      if (actionRedo == null) {
        break missingId;
      }

      id = R.id.action_underline;
      ImageButton actionUnderline = ViewBindings.findChildViewById(rootView, id);
      if (actionUnderline == null) {
        break missingId;
      }

      id = R.id.action_undo;
      ImageButton actionUndo = ViewBindings.findChildViewById(rootView, id);
      if (actionUndo == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.finish;
      ImageView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.mEditor;
      RichEditor mEditor = ViewBindings.findChildViewById(rootView, id);
      if (mEditor == null) {
        break missingId;
      }

      id = R.id.submit;
      ImageView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text_color;
      ImageButton textColor = ViewBindings.findChildViewById(rootView, id);
      if (textColor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout, and that check comes after the children were found.
      return new ArticleEditContentBinding((LinearLayout) rootView, actionAlignCenter,
          actionAlignLeft, actionAlignRight, actionBold, actionInsertImage, actionInsertPAbove,
          actionInsertPBelow, actionItalic, actionRedo, actionUnderline, actionUndo, delete,
          finish, mEditor, submit, textColor, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number. If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
