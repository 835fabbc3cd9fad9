/*
 * Binds the ab_search_view layout to typed fields: a RelativeLayout root holding a Button and an
 * EditText. Both inflate overloads inflate the layout unattached, optionally add it to a parent,
 * and pass the root to bind. bind looks up each child by id and either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class AbSearchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button abSearchClearButton;

  @NonNull
  public final EditText abSearchEdittext;

  private AbSearchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button abSearchClearButton, @NonNull EditText abSearchEdittext) {
    this.rootView = rootView;
    this.abSearchClearButton = abSearchClearButton;
    this.abSearchEdittext = abSearchEdittext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root has no parent to turn its layout_ attributes into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so it returns the layout's own root, and
    // the parent is joined by hand below. When attachToParent is true the parent must not be null,
    // or addView throws.
    View root = inflater.inflate(R.layout.ab_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbSearchViewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's resource id.
    int id;
    missingId: {
      id = R.id.ab_search_clear_button;
      Button abSearchClearButton = ViewBindings.findChildViewById(rootView, id);
      if (abSearchClearButton == null) {
        break missingId;
      }

      id = R.id.ab_search_edittext;
      EditText abSearchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (abSearchEdittext == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AbSearchViewBinding((RelativeLayout) rootView, abSearchClearButton,
          abSearchEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
