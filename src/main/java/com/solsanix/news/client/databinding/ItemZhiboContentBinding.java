/*
 * Wraps an inflated item_zhibo_content tree: its LinearLayout root, exposed both by getRoot and as
 * the layout field, plus three children found by id, one of them a MzImageTextview. inflate builds
 * the tree and hands it to bind, which returns only when all three lookups succeed.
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
import com.solsanix.news.client.util.tools.richtext.MzImageTextview;

/**
 * A view binding class for the layout resource {@code item_zhibo_content.xml}.
 */
public final class ItemZhiboContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind assigns the root to it rather than looking it up.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView llDivider;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final MzImageTextview tvZhiboContent;

  private ItemZhiboContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView llDivider, @NonNull TextView tvTime,
      @NonNull MzImageTextview tvZhiboContent) {
    this.rootView = rootView;
    this.layout = layout;
    this.llDivider = llDivider;
    this.tvTime = tvTime;
    this.tvZhiboContent = tvZhiboContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZhiboContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhiboContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters, and it must be non-null when attachToParent is true so
    // that addView below can run.
    View root = inflater.inflate(R.layout.item_zhibo_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhiboContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before a missing child could be reported.
      LinearLayout layout = (LinearLayout) rootView;

      // From here on, id tracks the lookup in progress. For example, if tv_time is absent,
      // ll_divider was found and the message names tv_time.
      id = R.id.ll_divider;
      TextView llDivider = ViewBindings.findChildViewById(rootView, id);
      if (llDivider == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_zhibo_content;
      MzImageTextview tvZhiboContent = ViewBindings.findChildViewById(rootView, id);
      if (tvZhiboContent == null) {
        break missingId;
      }

      return new ItemZhiboContentBinding((LinearLayout) rootView, layout, llDivider, tvTime,
          tvZhiboContent);
    }
    // Resolves the id to its resource name; absence is reported as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
