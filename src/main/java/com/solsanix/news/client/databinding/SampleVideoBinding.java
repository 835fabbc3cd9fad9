/*
 * Binds the sample_video layout. It exposes only its RelativeLayout root, because no child views
 * are bound. bind therefore does no id lookups and cannot fail for a missing child.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsanix.news.client.R;

public final class SampleVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  private SampleVideoBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SampleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.sample_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleVideoBinding bind(@NonNull View rootView) {
    // Without any child lookups, the null check is the only validation; it throws with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
    return new SampleVideoBinding((RelativeLayout) rootView);
  }
}
