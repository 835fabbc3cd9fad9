/*
 * Binds the views of the pop_follow layout into one object: either inflate overload builds the
 * view tree and hands its root to bind, which looks up three required TextViews by id and stores
 * them with the root in final fields. A layout lacking any of those ids makes bind throw instead
 * of returning a partial binding, so every field of a returned instance is non-null.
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

public final class PopFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView female;

  @NonNull
  public final TextView male;

  @NonNull
  public final TextView sexMale;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked against null.
   */
  private PopFollowBinding(@NonNull LinearLayout rootView, @NonNull TextView female,
      @NonNull TextView male, @NonNull TextView sexMale) {
    this.rootView = rootView;
    this.female = female;
    this.male = male;
    this.sexMale = sexMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater size the root's layout params
    // for that parent without adding it; attaching happens in the next step, and only when asked.
    View root = inflater.inflate(R.layout.pop_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.female;
      TextView female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.male;
      TextView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.sex_male;
      TextView sexMale = ViewBindings.findChildViewById(rootView, id);
      if (sexMale == null) {
        break missingId;
      }

      return new PopFollowBinding((LinearLayout) rootView, female, male, sexMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
