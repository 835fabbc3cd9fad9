/*
 * Gives typed access to the item_foot layout, a LinearLayout root holding a progress bar and a
 * text view. inflate creates the tree and passes it to bind, which finds both children in a fixed
 * order and builds the binding only when both are present.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the ID named progressBar; unlike the other IDs in this layout, that ID is written in
   * camel case.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoadPrompt;

  private ItemFootBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvLoadPrompt) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvLoadPrompt = tvLoadPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the LayoutParams while attach stays false; the optional add happens next.
    View root = inflater.inflate(R.layout.item_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // progressBar is checked first, so if both views are absent the exception names progressBar,
      // not tv_load_prompt.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      TextView tvLoadPrompt = ViewBindings.findChildViewById(rootView, R.id.tv_load_prompt);
      if (tvLoadPrompt == null) {
        id = R.id.tv_load_prompt;
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the root to be a LinearLayout.
      return new ItemFootBinding((LinearLayout) rootView, progressBar, tvLoadPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
