/*
 * Binds the no_net_default layout, a LinearLayout root with one required image view, to a final
 * field. Both inflate overloads finish in bind. bind also serves views inflated elsewhere and
 * throws if the no_net_image id is absent.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class NoNetDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noNetImage;

  private NoNetDefaultBinding(@NonNull LinearLayout rootView, @NonNull ImageView noNetImage) {
    this.rootView = rootView;
    this.noNetImage = noNetImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true as the last argument would make the inflater return parent instead of this
    // layout's root, so false is used and addView attaches separately.
    View root = inflater.inflate(R.layout.no_net_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.no_net_image;
      // The lookup returns null rather than throwing for a missing id; the null check below turns
      // that into the thrown error.
      ImageView noNetImage = ViewBindings.findChildViewById(rootView, id);
      if (noNetImage == null) {
        break missingId;
      }

      return new NoNetDefaultBinding((LinearLayout) rootView, noNetImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
