/*
 * Wraps an inflated item_zhibo_introduce tree that has no id-bound children: the LinearLayout root
 * is the only view, exposed by both getRoot and the layout field.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsanix.news.client.R;

/**
 * A view binding class for the layout resource {@code item_zhibo_introduce.xml}.
 */
public final class ItemZhiboIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets both from the one cast.
   */
  @NonNull
  public final LinearLayout layout;

  private ItemZhiboIntroduceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZhiboIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhiboIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_zhibo_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhiboIntroduceBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, there are only two checks: this explicit null test, which
    // reports the message rootView, and the cast below, which throws ClassCastException for a root
    // that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout layout = (LinearLayout) rootView;

    return new ItemZhiboIntroduceBinding((LinearLayout) rootView, layout);
  }
}
