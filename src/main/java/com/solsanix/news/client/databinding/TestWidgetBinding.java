/*
 * Binds the test_widget layout, whose LinearLayout root also serves as the body layout and
 * contains one TextView with id tv. Inflation and binding both end in bind, which takes the body
 * from the root and looks up only tv.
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

public final class TestWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout layoutBody;

  @NonNull
  public final TextView tv;

  private TestWidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutBody,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.layoutBody = layoutBody;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.test_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the body layout.
      LinearLayout layoutBody = (LinearLayout) rootView;

      // tv is the only lookup, so a break here always reports R.id.tv. The root cast above runs
      // first and throws ClassCastException for a root that is not a LinearLayout, before tv is
      // checked.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new TestWidgetBinding((LinearLayout) rootView, layoutBody, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
