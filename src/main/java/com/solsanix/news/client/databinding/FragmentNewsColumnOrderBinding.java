/*
 * Inflates the fragment_news_column_order layout and holds typed references to its ScrollView root
 * and six views. Five are looked up by id: two TextViews, two drag-grid views and a LinearLayout
 * container. svChannels is the root itself. Both inflate overloads end in bind, which returns a
 * complete instance or throws an exception naming the first id that was not found.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.orderview.MoreCategoriesDragGrid;
import com.solsanix.news.client.view.orderview.MyCategorieslDragGrid;

public final class FragmentNewsColumnOrderBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView categoryMoreText;

  @NonNull
  public final TextView categoryMoreTextTip;

  @NonNull
  public final MoreCategoriesDragGrid moreGridView;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final MyCategorieslDragGrid myGridView;

  /**
   * The same object as rootView and getRoot(), taken from the root rather than looked up.
   */
  @NonNull
  public final ScrollView svChannels;

  /**
   * Private, so bind is the only way to build one; it passes the root both as rootView and as
   * svChannels.
   */
  private FragmentNewsColumnOrderBinding(@NonNull ScrollView rootView,
      @NonNull TextView categoryMoreText, @NonNull TextView categoryMoreTextTip,
      @NonNull MoreCategoriesDragGrid moreGridView, @NonNull LinearLayout moreLayout,
      @NonNull MyCategorieslDragGrid myGridView, @NonNull ScrollView svChannels) {
    this.rootView = rootView;
    this.categoryMoreText = categoryMoreText;
    this.categoryMoreTextTip = categoryMoreTextTip;
    this.moreGridView = moreGridView;
    this.moreLayout = moreLayout;
    this.myGridView = myGridView;
    this.svChannels = svChannels;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsColumnOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsColumnOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root; the parent, if
    // any, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_news_column_order, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ScrollView inflated from this layout; any other root type makes
   * the casts below throw a ClassCastException.
   */
  @NonNull
  public static FragmentNewsColumnOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.category_more_text;
      TextView categoryMoreText = ViewBindings.findChildViewById(rootView, id);
      if (categoryMoreText == null) {
        break missingId;
      }

      id = R.id.category_more_text_tip;
      TextView categoryMoreTextTip = ViewBindings.findChildViewById(rootView, id);
      if (categoryMoreTextTip == null) {
        break missingId;
      }

      // The two custom grids must be of exactly these classes, or a subclass of them, for the
      // lookups to assign. They are checked in order, so a missing moreGridView is reported before
      // a missing myGridView.
      id = R.id.moreGridView;
      MoreCategoriesDragGrid moreGridView = ViewBindings.findChildViewById(rootView, id);
      if (moreGridView == null) {
        break missingId;
      }

      id = R.id.more_layout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.myGridView;
      MyCategorieslDragGrid myGridView = ViewBindings.findChildViewById(rootView, id);
      if (myGridView == null) {
        break missingId;
      }

      // Cast instead of looked up, because ViewBindings.findChildViewById searches only beneath
      // the root and would never return the root itself.
      ScrollView svChannels = (ScrollView) rootView;

      return new FragmentNewsColumnOrderBinding((ScrollView) rootView, categoryMoreText,
          categoryMoreTextTip, moreGridView, moreLayout, myGridView, svChannels);
    }
    // id still holds the failed lookup's value; getResourceName converts it into a
    // package:type/entry string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
