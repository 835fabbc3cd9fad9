/*
 * Binds the photo-viewing layout, R.layout.activity_photo_views, whose RelativeLayout root is also
 * exposed as the layout field. inflate produces the tree, and bind resolves eight child views by
 * id, in the order written, before calling the private constructor. A missing child stops the
 * search and throws a NullPointerException naming its id. The HackyViewPager field comes from the
 * com.pelsaria.cutomwiget package, and the view under mViewPager must be of that class.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.HackyViewPager;

public final class ActivityPhotoViewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An ImageButton here, while ActivityPhoneLoginBinding types its icBack as ImageView; the
   * declared class must match what this layout places under ic_back.
   */
  @NonNull
  public final ImageButton icBack;

  @NonNull
  public final ImageView imageSave;

  @NonNull
  public final ImageView imageShare;

  /**
   * Never looked up by id; bind fills it with the root itself, so layout and getRoot() return the
   * same RelativeLayout instance.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final TextView mTextViewIndicator;

  @NonNull
  public final HackyViewPager mViewPager;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final LinearLayout toolbar;

  private ActivityPhotoViewsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton icBack,
      @NonNull ImageView imageSave, @NonNull ImageView imageShare, @NonNull RelativeLayout layout,
      @NonNull ProgressBar mProgressBar, @NonNull TextView mTextViewIndicator,
      @NonNull HackyViewPager mViewPager, @NonNull RelativeLayout shareLayout,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.imageSave = imageSave;
    this.imageShare = imageShare;
    this.layout = layout;
    this.mProgressBar = mProgressBar;
    this.mTextViewIndicator = mTextViewIndicator;
    this.mViewPager = mViewPager;
    this.shareLayout = shareLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_back;
      ImageButton icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.image_save;
      ImageView imageSave = ViewBindings.findChildViewById(rootView, id);
      if (imageSave == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      // The root view itself is the "layout" view.
      RelativeLayout layout = (RelativeLayout) rootView;

      // Lookups after the root assignment still break out on a missing view; the layout value is
      // then simply discarded along with the partial results.
      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mTextView_Indicator;
      TextView mTextViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewIndicator == null) {
        break missingId;
      }

      // If the view under mViewPager is not a HackyViewPager, the assignment cast fails with
      // ClassCastException instead of the missing-view exception.
      id = R.id.mViewPager;
      HackyViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.share_layout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout a second time here; both casts refer to the same
      // object, so rootView and layout are stored as one instance.
      return new ActivityPhotoViewsBinding((RelativeLayout) rootView, icBack, imageSave, imageShare,
          layout, mProgressBar, mTextViewIndicator, mViewPager, shareLayout, toolbar);
    }
    // For example, when toolbar is absent, all seven earlier lookups succeed, id is R.id.toolbar,
    // and the message ends in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
