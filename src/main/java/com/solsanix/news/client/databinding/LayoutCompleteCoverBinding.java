/*
 * Binds the complete cover layout: inflate builds R.layout.layout_complete_cover and passes its
 * root to bind, which finds the single required TextView by id and keeps it with the root in a new
 * instance.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class LayoutCompleteCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvReplay;

  private LayoutCompleteCoverBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvReplay) {
    this.rootView = rootView;
    this.tvReplay = tvReplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompleteCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompleteCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only supplies layout parameters, and addView
    // below attaches the root when asked, throwing NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_complete_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompleteCoverBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, report its id.
    int id;
    missingId: {
      id = R.id.tv_replay;
      // The result is cast to TextView on assignment, so a different view type under tv_replay
      // throws ClassCastException instead of breaking out.
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      return new LayoutCompleteCoverBinding((RelativeLayout) rootView, tvReplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only tv_replay can fail the lookup, so the message always names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
