/*
 * Wraps the fragment_top_news layout, whose root is a LinearLayout holding one required image
 * view. The inflate overloads create the tree and defer to bind, which finds that image by id and
 * builds the instance only when it exists.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class FragmentTopNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView topNewsImg;

  private FragmentTopNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView topNewsImg) {
    this.rootView = rootView;
    this.topNewsImg = topNewsImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout parameters here; the view is attached by addView afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_top_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopNewsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.top_news_img;
      ImageView topNewsImg = ViewBindings.findChildViewById(rootView, id);
      if (topNewsImg == null) {
        break missingId;
      }

      // The root is cast only after the image is found, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new FragmentTopNewsBinding((LinearLayout) rootView, topNewsImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
