/*
 * Binds the views of the fragment_phone_dxo layout, whose LinearLayout root is also exposed as the
 * public field content. The three MyRadioButton views, the two covering containers and the
 * RecyclerView are found by id inside bind. The inflate overloads only build the tree and delegate
 * to bind, so both paths apply the same checks. An absent child stops binding with an error naming
 * its id, and no partial instance is returned.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.MyRadioButton;

public final class FragmentPhoneDxoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyRadioButton changeBackFont;

  @NonNull
  public final MyRadioButton changeModel;

  @NonNull
  public final MyRadioButton changeTime;

  /**
   * Always the same object as the private root returned by getRoot, because bind fills both from
   * one cast.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout coveredLayout;

  @NonNull
  public final FrameLayout layoutCovered;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so every instance has passed bind's null checks for all six looked-up views.
   */
  private FragmentPhoneDxoBinding(@NonNull LinearLayout rootView,
      @NonNull MyRadioButton changeBackFont, @NonNull MyRadioButton changeModel,
      @NonNull MyRadioButton changeTime, @NonNull LinearLayout content,
      @NonNull LinearLayout coveredLayout, @NonNull FrameLayout layoutCovered,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.changeBackFont = changeBackFont;
    this.changeModel = changeModel;
    this.changeTime = changeTime;
    this.content = content;
    this.coveredLayout = coveredLayout;
    this.layoutCovered = layoutCovered;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneDxoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneDxoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, since with true the inflater
    // would return the parent. The addView below then attaches it, and that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_phone_dxo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneDxoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // For example, if change_model is missing, id is left at R.id.change_model after
    // change_back_font succeeds. change_time and the later views are then never looked up.
    missingId: {
      id = R.id.change_back_font;
      MyRadioButton changeBackFont = ViewBindings.findChildViewById(rootView, id);
      if (changeBackFont == null) {
        break missingId;
      }

      id = R.id.change_model;
      MyRadioButton changeModel = ViewBindings.findChildViewById(rootView, id);
      if (changeModel == null) {
        break missingId;
      }

      id = R.id.change_time;
      MyRadioButton changeTime = ViewBindings.findChildViewById(rootView, id);
      if (changeTime == null) {
        break missingId;
      }

      // The root is not found by id, because the child lookup searches only below the root. A root
      // that is not a LinearLayout throws ClassCastException here, before covered_layout is
      // checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.covered_layout;
      LinearLayout coveredLayout = ViewBindings.findChildViewById(rootView, id);
      if (coveredLayout == null) {
        break missingId;
      }

      id = R.id.layout_covered;
      FrameLayout layoutCovered = ViewBindings.findChildViewById(rootView, id);
      if (layoutCovered == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Passes the same root object twice, once as the private root and once as content.
      return new FragmentPhoneDxoBinding((LinearLayout) rootView, changeBackFont, changeModel,
          changeTime, content, coveredLayout, layoutCovered, recyclerView);
    }
    // getResourceName gives the readable name of the failed id for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
