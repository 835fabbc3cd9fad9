/*
 * Binds the popouwidnow_dialog layout: a LinearLayout root with two BubbleSeekBars and a WheelView
 * from the app's own view package. bind first takes the root as contentAll, then looks up the
 * three children in order, failing on the first one missing. Both inflate overloads go through
 * bind, so all paths apply the same checks.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.mywheelview.WheelView;
import com.xw.repo.BubbleSeekBar;

public final class PopouwidnowDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentAll;

  @NonNull
  public final BubbleSeekBar seekbarPitch;

  @NonNull
  public final BubbleSeekBar seekbarSpeed;

  @NonNull
  public final WheelView wheelview;

  private PopouwidnowDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentAll, @NonNull BubbleSeekBar seekbarPitch,
      @NonNull BubbleSeekBar seekbarSpeed, @NonNull WheelView wheelview) {
    this.rootView = rootView;
    // Holds the same object as rootView, because bind passes the root for both arguments.
    this.contentAll = contentAll;
    this.seekbarPitch = seekbarPitch;
    this.seekbarSpeed = seekbarSpeed;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopouwidnowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopouwidnowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popouwidnow_dialog, parent, false);
    // Adding the root to parent here needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopouwidnowDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here the root is cast before any child lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if children are also missing.
      LinearLayout contentAll = (LinearLayout) rootView;
      // The seek bars are checked before the wheel view: with all three absent, the message names
      // seekbar_pitch.
      id = R.id.seekbar_pitch;
      BubbleSeekBar seekbarPitch = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPitch == null) {
        break missingId;
      }

      id = R.id.seekbar_speed;
      BubbleSeekBar seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSpeed == null) {
        break missingId;
      }

      id = R.id.wheelview;
      // The result must be the WheelView type found in the view tree, since the value is assigned
      // to a WheelView variable.
      WheelView wheelview = ViewBindings.findChildViewById(rootView, id);
      if (wheelview == null) {
        break missingId;
      }

      return new PopouwidnowDialogBinding((LinearLayout) rootView, contentAll, seekbarPitch,
          seekbarSpeed, wheelview);
    }
    // Only reached through a break, and id then holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
