/*
 * Binds the item_user_helps layout, whose root is a RelativeLayoutCheckable containing two
 * TextViews and three ImageViews. inflate builds the tree and passes it to bind, which looks up
 * the five children by id, stops at the first absent one, and only then casts the root. The root
 * is available both from getRoot and from the itemNewsListOne field, which hold the same object.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.layoutcheckable.RelativeLayoutCheckable;

public final class ItemUserHelpsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayoutCheckable rootView;

  @NonNull
  public final TextView helpsAnswer;

  @NonNull
  public final ImageView helpsCollosed;

  @NonNull
  public final ImageView helpsExpand;

  @NonNull
  public final TextView helpsTitle;

  @NonNull
  public final ImageView imagedivider;

  /**
   * Alias of rootView, typed as RelativeLayoutCheckable like getRoot.
   */
  @NonNull
  public final RelativeLayoutCheckable itemNewsListOne;

  private ItemUserHelpsBinding(@NonNull RelativeLayoutCheckable rootView,
      @NonNull TextView helpsAnswer, @NonNull ImageView helpsCollosed,
      @NonNull ImageView helpsExpand, @NonNull TextView helpsTitle, @NonNull ImageView imagedivider,
      @NonNull RelativeLayoutCheckable itemNewsListOne) {
    this.rootView = rootView;
    this.helpsAnswer = helpsAnswer;
    this.helpsCollosed = helpsCollosed;
    this.helpsExpand = helpsExpand;
    this.helpsTitle = helpsTitle;
    this.imagedivider = imagedivider;
    this.itemNewsListOne = itemNewsListOne;
  }

  @Override
  @NonNull
  public RelativeLayoutCheckable getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserHelpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserHelpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, the view is added to parent
    // afterwards, which assumes parent is non-null.
    View root = inflater.inflate(R.layout.item_user_helps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserHelpsBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order helps_answer, helps_collosed, helps_expand, helps_title,
    // imagedivider; for example, a layout lacking both helps_expand and imagedivider reports only
    // helps_expand.
    missingId: {
      id = R.id.helps_answer;
      TextView helpsAnswer = ViewBindings.findChildViewById(rootView, id);
      if (helpsAnswer == null) {
        break missingId;
      }

      id = R.id.helps_collosed;
      ImageView helpsCollosed = ViewBindings.findChildViewById(rootView, id);
      if (helpsCollosed == null) {
        break missingId;
      }

      id = R.id.helps_expand;
      ImageView helpsExpand = ViewBindings.findChildViewById(rootView, id);
      if (helpsExpand == null) {
        break missingId;
      }

      id = R.id.helps_title;
      TextView helpsTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpsTitle == null) {
        break missingId;
      }

      id = R.id.imagedivider;
      ImageView imagedivider = ViewBindings.findChildViewById(rootView, id);
      if (imagedivider == null) {
        break missingId;
      }

      // The cast happens after all five lookups succeed, so a root of the wrong type is detected
      // last.
      RelativeLayoutCheckable itemNewsListOne = (RelativeLayoutCheckable) rootView;

      return new ItemUserHelpsBinding((RelativeLayoutCheckable) rootView, helpsAnswer,
          helpsCollosed, helpsExpand, helpsTitle, imagedivider, itemNewsListOne);
    }
    // id holds the value set just before the failed lookup, which is the id the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
