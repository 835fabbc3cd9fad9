/*
 * Assigns ActivityPhotoViews' six view fields from views under a source view, and unbind sets them
 * back to null. No listeners are attached here, since the activity registers its own click and
 * page-change listeners in initPhotoViews. A second unbind throws because target is already
 * cleared.
 */
package com.solsanix.news.client.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.HackyViewPager;

public class ActivityPhotoViews_ViewBinding implements Unbinder {
  private ActivityPhotoViews target;

  @UiThread
  public ActivityPhotoViews_ViewBinding(ActivityPhotoViews target) {
    // The decor view lookup needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPhotoViews_ViewBinding(ActivityPhotoViews target, View source) {
    this.target = target;

    // A missing view or one of another type raises an error naming the quoted field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'mViewPager'", HackyViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.ProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mImageButton_Back = Utils.findRequiredViewAsType(source, R.id.ImageButton_Back, "field 'mImageButton_Back'", ImageButton.class);
    target.mTextView_Indicator = Utils.findRequiredViewAsType(source, R.id.TextView_Indicator, "field 'mTextView_Indicator'", TextView.class);
    target.mImageButton_Save = Utils.findRequiredViewAsType(source, R.id.ImageButton_Save, "field 'mImageButton_Save'", ImageButton.class);
    // This id belongs to the material library's R class rather than the app's.
    target.layout = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.layout, "field 'layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPhotoViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mProgressBar = null;
    target.mImageButton_Back = null;
    target.mTextView_Indicator = null;
    target.mImageButton_Save = null;
    target.layout = null;
  }
}
