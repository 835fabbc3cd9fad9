/*
 * Binds the item_tag layout: a RelativeLayout root holding two TextViews and an ImageView. The
 * inflate overloads create the tree and delegate to bind. bind resolves add_new_tag, tag_icon and
 * tv_tag in turn and either returns a complete binding or throws naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addNewTag;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView tvTag;

  private ItemTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView addNewTag,
      @NonNull ImageView tagIcon, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.addNewTag = addNewTag;
    this.tagIcon = tagIcon;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the freshly inflated root rather than parent because attachToRoot is false. A null
    // parent means the root's layout_ attributes are not turned into layout params.
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Every lookup sets id before searching, so after a break id always matches the view that
      // was not found.
      id = R.id.add_new_tag;
      TextView addNewTag = ViewBindings.findChildViewById(rootView, id);
      if (addNewTag == null) {
        break missingId;
      }

      id = R.id.tag_icon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so no field of the binding is ever null.
      return new ItemTagBinding((RelativeLayout) rootView, addNewTag, tagIcon, tvTag);
    }
    // Converts the numeric id back to its resource name, e.g. a missing tv_tag gives a name ending
    // in ":id/tv_tag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
