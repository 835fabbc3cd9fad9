/*
 * Binds the item_pinned_header0 layout, whose root is a LinearLayout containing a TextView with id
 * tv_header. Both inflate overloads build the view tree and pass it to bind. bind casts the root,
 * resolves the text view and only then constructs the binding, whose fields never change
 * afterwards.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemPinnedHeader0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Refers to the same LinearLayout object as root, since bind assigns both from rootView.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvHeader;

  private ItemPinnedHeader0Binding(@NonNull LinearLayout root, @NonNull LinearLayout layout,
      @NonNull TextView tvHeader) {
    this.root = root;
    this.layout = layout;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPinnedHeader0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedHeader0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_pinned_header0, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemPinnedHeader0Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view message.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ItemPinnedHeader0Binding((LinearLayout) rootView, layout, tvHeader);
    }
    // Only tv_header can end up here, because it is the single lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
