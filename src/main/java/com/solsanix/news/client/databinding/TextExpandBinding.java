/*
 * Builds and holds typed references to the views of the text_expand layout, so callers do not have
 * to look them up by id again. Both inflate overloads create the view tree from
 * R.layout.text_expand and pass its root to bind. bind finds each required child by id, in a fixed
 * order, and stops at the first one that is absent. When every child is present, it builds the
 * binding, whose fields never change after construction.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * A view binding for the layout file text_expand.xml.
 */
public final class TextExpandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final ImageView icCollased;

  /**
   * Not found by an id lookup: bind fills it by casting the root, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final TextView textView;

  private TextExpandBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icArrow,
      @NonNull ImageView icCollased, @NonNull RelativeLayout llContent,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.icArrow = icArrow;
    this.icCollased = icCollased;
    this.llContent = llContent;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout parameters are built for it. Attaching is done
    // separately below, only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.text_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextExpandBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // names that view. For example, if ic_arrow is found but ic_collased is not, id equals
    // R.id.ic_collased.
    missingId: {
      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.ic_collased;
      ImageView icCollased = ViewBindings.findChildViewById(rootView, id);
      if (icCollased == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by a child lookup. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout llContent = (RelativeLayout) rootView;

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new TextExpandBinding((RelativeLayout) rootView, icArrow, icCollased, llContent,
          textView);
    }
    // Turns the numeric id into its resource name, so the exception message names the view that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
