/*
 * Binds the preference_user_privacy layout to typed fields. inflate builds the view tree, then
 * bind fetches an image and two views that use platform ids. bind checks them in order and throws
 * on the first one that is missing. A binding therefore exists only when all three were found
 * under the root.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PreferenceUserPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  /**
   * Private; only bind calls it, and only once all three lookups have returned non-null views.
   */
  private PreferenceUserPrivacyBinding(@NonNull LinearLayout root, @NonNull ImageView phoneImage,
      @NonNull TextView title, @NonNull LinearLayout widgetFrame) {
    this.root = root;
    this.phoneImage = phoneImage;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreferenceUserPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.preference_user_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceUserPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.phone_image;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      // This id and widget_frame come from the platform's android.R rather than the app's R, so
      // the layout must declare them with the android: id namespace.
      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetFrame == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PreferenceUserPrivacyBinding((LinearLayout) rootView, phoneImage, title,
          widgetFrame);
    }
    // id is the last id assigned before the break; for example, if phone_image and title are found
    // but widget_frame is not, the name reported is the android:id/widget_frame resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
