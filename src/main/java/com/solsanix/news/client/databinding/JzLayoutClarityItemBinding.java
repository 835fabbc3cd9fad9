/*
 * Binds the jz_layout_clarity_item layout, whose root is a TextView exposed both through getRoot
 * and as videoItem. inflate feeds the root to bind, which only checks and casts it.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsanix.news.client.R;

public final class JzLayoutClarityItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView videoItem;

  private JzLayoutClarityItemBinding(@NonNull TextView rootView, @NonNull TextView videoItem) {
    this.rootView = rootView;
    this.videoItem = videoItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static JzLayoutClarityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the TextView gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JzLayoutClarityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jz_layout_clarity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JzLayoutClarityItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts and produce a binding whose views are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as the root; a root of any other view class throws ClassCastException.
    TextView videoItem = (TextView) rootView;

    return new JzLayoutClarityItemBinding((TextView) rootView, videoItem);
  }
}
