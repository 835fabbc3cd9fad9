/*
 * Gives typed access to the item_face layout, a RelativeLayout root that holds one image view.
 * inflate creates the tree and hands it to bind, which finds item_iv_face and builds the binding
 * only if that view is found.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemFaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIvFace;

  /**
   * Private, so bind is the only place that can create a binding, and only after its lookup has
   * succeeded.
   */
  private ItemFaceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIvFace) {
    this.rootView = rootView;
    this.itemIvFace = itemIvFace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no container LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the LayoutParams here; it is attached to on the next line,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If this search returns null, control leaves the labelled block and falls through to the
      // exception, which names item_iv_face.
      ImageView itemIvFace = ViewBindings.findChildViewById(rootView, R.id.item_iv_face);
      if (itemIvFace == null) {
        id = R.id.item_iv_face;
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ItemFaceBinding((RelativeLayout) rootView, itemIvFace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
