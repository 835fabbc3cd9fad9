/*
 * Binds the picture-preview layout, R.layout.activity_pic_preview, with a FrameLayout root that is
 * also stored as the layout field. bind looks up four children by id in the order written and only
 * then builds the binding. The first absent id produces a NullPointerException carrying its
 * resource name. Field names keep the capitalised ids as written, such as ProgressBar and
 * ViewPager.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.HackyViewPager;

public final class ActivityPicPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton ImageButtonBack;

  /**
   * The field has the same spelling as its type. Inside bind, the local of that name likewise
   * takes precedence over the type name wherever an expression is expected, so later uses of
   * ProgressBar there mean the variable.
   */
  @NonNull
  public final ProgressBar ProgressBar;

  @NonNull
  public final TextView TextViewIndicator;

  @NonNull
  public final HackyViewPager ViewPager;

  @NonNull
  public final FrameLayout layout;

  private ActivityPicPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton ImageButtonBack, @NonNull ProgressBar ProgressBar,
      @NonNull TextView TextViewIndicator, @NonNull HackyViewPager ViewPager,
      @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.ImageButtonBack = ImageButtonBack;
    this.ProgressBar = ProgressBar;
    this.TextViewIndicator = TextViewIndicator;
    this.ViewPager = ViewPager;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ImageButton_Back;
      ImageButton ImageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (ImageButtonBack == null) {
        break missingId;
      }

      id = R.id.ProgressBar;
      ProgressBar ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ProgressBar == null) {
        break missingId;
      }

      id = R.id.TextView_Indicator;
      TextView TextViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (TextViewIndicator == null) {
        break missingId;
      }

      // This is the last id checked. The FrameLayout casts below can still fail with
      // ClassCastException if the root has another type.
      id = R.id.ViewPager;
      HackyViewPager ViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ViewPager == null) {
        break missingId;
      }

      // The root view itself is the "layout" view.
      FrameLayout layout = (FrameLayout) rootView;

      // rootView and layout are the same FrameLayout, so getRoot() and layout return one instance.
      return new ActivityPicPreviewBinding((FrameLayout) rootView, ImageButtonBack, ProgressBar,
          TextViewIndicator, ViewPager, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
