/*
 * Binds the common_toast layout: a LinearLayout root, also exposed as commonToastLl, holding one
 * TextView that is found by id. Both inflate overloads end in bind, which casts the root and then
 * looks up the text view. If the text view is absent, bind throws NullPointerException carrying
 * its resource name.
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

public final class CommonToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commonToastLl;

  @NonNull
  public final TextView commonToastTv;

  private CommonToastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout commonToastLl,
      @NonNull TextView commonToastTv) {
    this.rootView = rootView;
    this.commonToastLl = commonToastLl;
    this.commonToastTv = commonToastTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_toast, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToastBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      // The root is taken by cast, because the lookup helper searches only inside rootView. A root
      // of another class fails here with ClassCastException before the lookup.
      LinearLayout commonToastLl = (LinearLayout) rootView;

      // This is the only lookup, so any missing-view failure in this binding names
      // common_toast_tv.
      id = R.id.common_toast_tv;
      TextView commonToastTv = ViewBindings.findChildViewById(rootView, id);
      if (commonToastTv == null) {
        break missingId;
      }

      // rootView fills both the private root and the public commonToastLl field.
      return new CommonToastBinding((LinearLayout) rootView, commonToastLl, commonToastTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
