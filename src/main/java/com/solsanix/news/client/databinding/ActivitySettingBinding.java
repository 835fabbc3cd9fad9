/*
 * Gives typed access to the layout R.layout.activity_setting, which has a LinearLayout root and
 * four child views. inflate builds the tree without attaching it, attaches it afterwards only if
 * asked, and passes the root to bind. bind finds finish_icon, main_fragment_content, toolbar and
 * user_name in that order, and it builds the binding only if all four exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final FrameLayout mainFragmentContent;

  /**
   * Typed as RelativeLayout, so the view with id toolbar in this layout must be one, or the lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView userName;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView finishIcon,
      @NonNull FrameLayout mainFragmentContent, @NonNull RelativeLayout toolbar,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.finishIcon = finishIcon;
    this.mainFragmentContent = mainFragmentContent;
    this.toolbar = toolbar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does that below. This way root is always the
    // layout's own root, which is what bind expects. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.finish_icon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.main_fragment_content;
      FrameLayout mainFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException, even after all four lookups succeed.
      return new ActivitySettingBinding((LinearLayout) rootView, finishIcon, mainFragmentContent,
          toolbar, userName);
    }
    // id still holds the lookup that broke out of the block, so the message names the first absent
    // view rather than a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
