/*
 * Gives typed access to the emotion_layout layout: a LinearLayout root holding a ViewPager and a
 * second LinearLayout. Both inflate overloads finish in bind. bind resolves the two children and
 * either returns the binding or throws a NullPointerException naming the first absent id. The
 * fields are final, so the binding keeps pointing at the same views for its whole life.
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
import androidx.viewpager.widget.ViewPager;

import com.solsanix.news.client.R;

/**
 * 表情布局
 */
public final class EmotionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llPageNumber;

  @NonNull
  public final ViewPager vpEmotioin;

  private EmotionLayoutBinding(@NonNull LinearLayout layout, @NonNull LinearLayout llPageNumber,
      @NonNull ViewPager vpEmotioin) {
    this.rootLayout = layout;
    this.llPageNumber = llPageNumber;
    this.vpEmotioin = vpEmotioin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EmotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmotionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is left to the addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.emotion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // llPageNumber is looked up before vpEmotioin. If both are missing, only llPageNumber's id is
    // reported, because the block is left at the first null.
    missingId: {
      id = R.id.llPageNumber;
      LinearLayout llPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPageNumber == null) {
        break missingId;
      }

      id = R.id.vpEmotioin;
      ViewPager vpEmotioin = ViewBindings.findChildViewById(rootView, id);
      if (vpEmotioin == null) {
        break missingId;
      }

      // Both children were found. The root is cast to LinearLayout here, and a root of another
      // type throws ClassCastException.
      return new EmotionLayoutBinding((LinearLayout) rootView, llPageNumber, vpEmotioin);
    }
    // The id left in id is the one whose lookup failed; getResourceName gives it a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
