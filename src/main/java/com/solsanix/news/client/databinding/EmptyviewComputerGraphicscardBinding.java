/*
 * Binds the emptyview_computer_graphicscard layout: a RelativeLayout root with one required
 * TextView. The same root is exposed twice, through getRoot and as the emptyViewLayout field. bind
 * runs one lookup and then builds the instance, or throws a NullPointerException naming the absent
 * id. inflate simply creates the tree and delegates to bind.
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

/**
 * 显卡为空
 */
public final class EmptyviewComputerGraphicscardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RelativeLayout emptyViewLayout;

  private EmptyviewComputerGraphicscardBinding(@NonNull RelativeLayout layout,
      @NonNull TextView emptyView, @NonNull RelativeLayout emptyViewLayout) {
    this.rootLayout = layout;
    this.emptyView = emptyView;
    this.emptyViewLayout = emptyViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EmptyviewComputerGraphicscardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyviewComputerGraphicscardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. The explicit addView attaches the root when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.emptyview_computer_graphicscard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyviewComputerGraphicscardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    // emptyView is the only child looked up. A null result leaves the block with id still set to
    // R.id.emptyView for the message.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only rootView's descendants, never rootView
      // itself. This field is therefore taken from the root directly, and emptyViewLayout and
      // getRoot() return the same object.
      RelativeLayout emptyViewLayout = (RelativeLayout) rootView;

      // Both RelativeLayout arguments are the same rootView. A root of any other type throws
      // ClassCastException at the first cast above, before the constructor runs.
      return new EmptyviewComputerGraphicscardBinding((RelativeLayout) rootView, emptyView,
          emptyViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
