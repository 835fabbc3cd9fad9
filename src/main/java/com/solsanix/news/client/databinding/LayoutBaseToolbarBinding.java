/*
 * Binds the toolbar layout. inflate builds R.layout.layout_base_toolbar and passes its root to
 * bind, which finds six required children by id and wraps them, together with the root, in a new
 * instance. Only the root is taken without an id lookup.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class LayoutBaseToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mBottomDivider;

  @NonNull
  public final FrameLayout mLayoutCenter;

  @NonNull
  public final LinearLayout mLayoutLeft;

  @NonNull
  public final LinearLayout mLayoutRight;

  /**
   * Same object as rootView: bind casts the root into it rather than searching for an id, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout mRootView;

  @NonNull
  public final View mStatusBar;

  @NonNull
  public final TextView mTitleTextView;

  private LayoutBaseToolbarBinding(@NonNull LinearLayout rootView, @NonNull View mBottomDivider,
      @NonNull FrameLayout mLayoutCenter, @NonNull LinearLayout mLayoutLeft,
      @NonNull LinearLayout mLayoutRight, @NonNull LinearLayout mRootView,
      @NonNull View mStatusBar, @NonNull TextView mTitleTextView) {
    this.rootView = rootView;
    this.mBottomDivider = mBottomDivider;
    this.mLayoutCenter = mLayoutCenter;
    this.mLayoutLeft = mLayoutLeft;
    this.mLayoutRight = mLayoutRight;
    this.mRootView = mRootView;
    this.mStatusBar = mStatusBar;
    this.mTitleTextView = mTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so parent only supplies layout parameters; addView below does the
    // attaching and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_base_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseToolbarBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Checks run in field order, so a missing mBottomDivider is reported even if later children
      // are also absent.
      id = R.id.mBottomDivider;
      View mBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (mBottomDivider == null) {
        break missingId;
      }

      id = R.id.mLayoutCenter;
      FrameLayout mLayoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCenter == null) {
        break missingId;
      }

      id = R.id.mLayoutLeft;
      LinearLayout mLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutLeft == null) {
        break missingId;
      }

      id = R.id.mLayoutRight;
      LinearLayout mLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutRight == null) {
        break missingId;
      }

      // This cast runs between the lookups, so a root that is not a LinearLayout throws
      // ClassCastException before mStatusBar and mTitleTextView are searched, instead of the
      // missing-view error.
      LinearLayout mRootView = (LinearLayout) rootView;

      id = R.id.mStatusBar;
      View mStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBar == null) {
        break missingId;
      }

      id = R.id.mTitleTextView;
      TextView mTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTextView == null) {
        break missingId;
      }

      return new LayoutBaseToolbarBinding((LinearLayout) rootView, mBottomDivider, mLayoutCenter,
          mLayoutLeft, mLayoutRight, mRootView, mStatusBar, mTitleTextView);
    }
    // getResourceName gives the failing id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind from ever returning an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
