/*
 * Gives typed, final references to the views of the fragment_quick_newslist layout, so callers
 * reach each view without looking up its id. Both inflate overloads inflate the layout and pass
 * the root to bind, which can also be called directly on a tree that is already inflated. bind
 * finds every required child before it calls the private constructor, so a returned binding never
 * holds a null field. If any required view is absent, bind throws a NullPointerException naming
 * that id instead of returning.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solsanix.news.client.R;
import com.solsanix.news.client.view.refesh.BCRefreshLayout;

public final class FragmentQuickNewslistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxCalendar;

  @NonNull
  public final TextView chipAll;

  @NonNull
  public final TextView chipCar;

  @NonNull
  public final TextView chipPc;

  @NonNull
  public final TextView chipPhone;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final FloatingActionButton fab0;

  @NonNull
  public final LinearLayout headerRoot;

  @NonNull
  public final View imgNews;

  @NonNull
  public final ImageView ivCalendarArrow;

  /**
   * Not a separate child: bind sets this to the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout mainFragmentView;

  @NonNull
  public final RelativeLayout newDataNotifyView;

  @NonNull
  public final TextView newDataNotifyViewText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button refreshNews;

  @NonNull
  public final LinearLayout rowFilters;

  @NonNull
  public final BCRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvDayNumber;

  @NonNull
  public final TextView tvWeekday;

  @NonNull
  public final TextView tvYearMonth;

  /**
   * Only bind calls this, after every lookup has succeeded; rootView and mainFragmentView are
   * given the same LinearLayout.
   */
  private FragmentQuickNewslistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxCalendar, @NonNull TextView chipAll, @NonNull TextView chipCar,
      @NonNull TextView chipPc, @NonNull TextView chipPhone, @NonNull RelativeLayout emptyView,
      @NonNull FloatingActionButton fab0, @NonNull LinearLayout headerRoot,
      @NonNull View imgNews, @NonNull ImageView ivCalendarArrow,
      @NonNull LinearLayout mainFragmentView, @NonNull RelativeLayout newDataNotifyView,
      @NonNull TextView newDataNotifyViewText, @NonNull RecyclerView recyclerView,
      @NonNull Button refreshNews, @NonNull LinearLayout rowFilters,
      @NonNull BCRefreshLayout swipeRefreshLayout, @NonNull TextView tvDayNumber,
      @NonNull TextView tvWeekday, @NonNull TextView tvYearMonth) {
    this.rootView = rootView;
    this.boxCalendar = boxCalendar;
    this.chipAll = chipAll;
    this.chipCar = chipCar;
    this.chipPc = chipPc;
    this.chipPhone = chipPhone;
    this.emptyView = emptyView;
    this.fab0 = fab0;
    this.headerRoot = headerRoot;
    this.imgNews = imgNews;
    this.ivCalendarArrow = ivCalendarArrow;
    this.mainFragmentView = mainFragmentView;
    this.newDataNotifyView = newDataNotifyView;
    this.newDataNotifyViewText = newDataNotifyViewText;
    this.recyclerView = recyclerView;
    this.refreshNews = refreshNews;
    this.rowFilters = rowFilters;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDayNumber = tvDayNumber;
    this.tvWeekday = tvWeekday;
    this.tvYearMonth = tvYearMonth;
  }

  /**
   * Returns the object bind received, so after inflate this is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and its layout attributes are not
   * resolved against a container; the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static FragmentQuickNewslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickNewslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the attaching to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_quick_newslist, parent, false);
    // attachToParent true requires a non-null parent, since addView on a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and constructs the binding only
   * when all are found. rootView must be a LinearLayout, because it is cast to one for both the
   * root and mainFragmentView; any other type throws ClassCastException.
   */
  @NonNull
  public static FragmentQuickNewslistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is reassigned just before each lookup, so after a break it still holds the id whose
    // lookup returned null. For example, if chipCar is absent, boxCalendar and chipAll are found,
    // the third check breaks with id equal to R.id.chipCar, and no later lookups run.
    missingId: {
      id = R.id.boxCalendar;
      LinearLayout boxCalendar = ViewBindings.findChildViewById(rootView, id);
      if (boxCalendar == null) {
        break missingId;
      }

      id = R.id.chipAll;
      TextView chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipCar;
      TextView chipCar = ViewBindings.findChildViewById(rootView, id);
      if (chipCar == null) {
        break missingId;
      }

      id = R.id.chipPc;
      TextView chipPc = ViewBindings.findChildViewById(rootView, id);
      if (chipPc == null) {
        break missingId;
      }

      id = R.id.chipPhone;
      TextView chipPhone = ViewBindings.findChildViewById(rootView, id);
      if (chipPhone == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab0;
      FloatingActionButton fab0 = ViewBindings.findChildViewById(rootView, id);
      if (fab0 == null) {
        break missingId;
      }

      id = R.id.headerRoot;
      LinearLayout headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }

      id = R.id.img_news;
      View imgNews = ViewBindings.findChildViewById(rootView, id);
      if (imgNews == null) {
        break missingId;
      }

      id = R.id.ivCalendarArrow;
      ImageView ivCalendarArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarArrow == null) {
        break missingId;
      }

      // The root fills this role itself, so it is cast rather than searched for among the
      // children; this step has no null check and never leaves the block.
      LinearLayout mainFragmentView = (LinearLayout) rootView;

      id = R.id.new_data_notify_view;
      RelativeLayout newDataNotifyView = ViewBindings.findChildViewById(rootView, id);
      if (newDataNotifyView == null) {
        break missingId;
      }

      id = R.id.new_data_notify_view_text;
      TextView newDataNotifyViewText = ViewBindings.findChildViewById(rootView, id);
      if (newDataNotifyViewText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_news;
      Button refreshNews = ViewBindings.findChildViewById(rootView, id);
      if (refreshNews == null) {
        break missingId;
      }

      id = R.id.rowFilters;
      LinearLayout rowFilters = ViewBindings.findChildViewById(rootView, id);
      if (rowFilters == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      BCRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvDayNumber;
      TextView tvDayNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNumber == null) {
        break missingId;
      }

      id = R.id.tvWeekday;
      TextView tvWeekday = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday == null) {
        break missingId;
      }

      id = R.id.tvYearMonth;
      TextView tvYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearMonth == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; rootView is cast again here and
      // passed alongside mainFragmentView.
      return new FragmentQuickNewslistBinding((LinearLayout) rootView, boxCalendar, chipAll,
          chipCar, chipPc, chipPhone, emptyView, fab0, headerRoot, imgNews, ivCalendarArrow,
          mainFragmentView, newDataNotifyView, newDataNotifyViewText, recyclerView, refreshNews,
          rowFilters, swipeRefreshLayout, tvDayNumber, tvWeekday, tvYearMonth);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups stop at it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
