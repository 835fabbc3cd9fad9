/*
 * Holds typed references to the views of the fragment_tag_dialog layout, including a
 * TagFlowLayout, so dialog code can use them without looking up ids. inflate inflates the layout
 * and passes the root to bind. bind resolves each required child in a fixed order and either
 * returns a binding whose fields are all non-null or throws a NullPointerException naming the
 * first missing id. layoutAll and the private rootView are the same LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.flowlayout.TagFlowLayout;

public final class FragmentTagDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout commentNumLayout;

  @NonNull
  public final TextView dividerLine;

  @NonNull
  public final EditText etSearchTag;

  @NonNull
  public final ImageView icFinish;

  /**
   * Not found among the children: bind sets this to the root itself.
   */
  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final RecyclerView ryTag;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView tvTagSave;

  private FragmentTagDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commentNumLayout, @NonNull TextView dividerLine,
      @NonNull EditText etSearchTag, @NonNull ImageView icFinish,
      @NonNull LinearLayout layoutAll, @NonNull RecyclerView ryTag,
      @NonNull TagFlowLayout tagLayout, @NonNull TextView tvTagSave) {
    this.rootView = rootView;
    this.commentNumLayout = commentNumLayout;
    this.dividerLine = dividerLine;
    this.etSearchTag = etSearchTag;
    this.icFinish = icFinish;
    this.layoutAll = layoutAll;
    this.ryTag = ryTag;
    this.tagLayout = tagLayout;
    this.tvTagSave = tvTagSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done in the next step, so the root is
    // added once at most.
    View root = inflater.inflate(R.layout.fragment_tag_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks comment_num_layout, divider_line, et_search_tag, ic_finish, ry_tag, tag_layout and
   * tv_tag_save in that order, stopping at the first absent one. The root must be a LinearLayout,
   * since it is cast to one twice.
   */
  @NonNull
  public static FragmentTagDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.comment_num_layout;
      RelativeLayout commentNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentNumLayout == null) {
        break missingId;
      }

      id = R.id.divider_line;
      TextView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.et_search_tag;
      EditText etSearchTag = ViewBindings.findChildViewById(rootView, id);
      if (etSearchTag == null) {
        break missingId;
      }

      id = R.id.ic_finish;
      ImageView icFinish = ViewBindings.findChildViewById(rootView, id);
      if (icFinish == null) {
        break missingId;
      }

      // Using the root directly means this step has no null check and cannot break out of the
      // block.
      LinearLayout layoutAll = (LinearLayout) rootView;

      id = R.id.ry_tag;
      RecyclerView ryTag = ViewBindings.findChildViewById(rootView, id);
      if (ryTag == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast at this assignment; a view with this
      // id that is not a TagFlowLayout throws ClassCastException here instead of reaching the null
      // check.
      id = R.id.tag_layout;
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_tag_save;
      TextView tvTagSave = ViewBindings.findChildViewById(rootView, id);
      if (tvTagSave == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root is passed both as rootView and
      // as layoutAll.
      return new FragmentTagDialogBinding((LinearLayout) rootView, commentNumLayout, dividerLine,
          etSearchTag, icFinish, layoutAll, ryTag, tagLayout, tvTagSave);
    }
    // getResourceName maps the failing id to its package:id/entry name, so the exception says
    // which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
