/*
 * Wraps the inflated quick-news header in a holder whose final fields point at its calendar box,
 * four chip text views, filter row, calendar arrow and three date text views, so callers reach
 * them without doing their own lookups. Both inflate overloads funnel into bind, which resolves
 * every child once and fails fast with a NullPointerException naming the first absent id. The root
 * LinearLayout is held twice: privately for getRoot and publicly as headerRoot, because headerRoot
 * is taken from the root itself rather than from a child.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class LayoutQuickNewsHeaderBinding implements ViewBinding {
  /**
   * Same object as headerRoot; getRoot returns it.
   */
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

  /**
   * Not looked up by id: bind fills it by casting the root, so it is always the same instance as
   * rootView.
   */
  @NonNull
  public final LinearLayout headerRoot;

  @NonNull
  public final ImageView ivCalendarArrow;

  @NonNull
  public final LinearLayout rowFilters;

  @NonNull
  public final TextView tvDayNumber;

  @NonNull
  public final TextView tvWeekday;

  @NonNull
  public final TextView tvYearMonth;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private LayoutQuickNewsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxCalendar, @NonNull TextView chipAll, @NonNull TextView chipCar,
      @NonNull TextView chipPc, @NonNull TextView chipPhone, @NonNull LinearLayout headerRoot,
      @NonNull ImageView ivCalendarArrow, @NonNull LinearLayout rowFilters,
      @NonNull TextView tvDayNumber, @NonNull TextView tvWeekday, @NonNull TextView tvYearMonth) {
    this.rootView = rootView;
    this.boxCalendar = boxCalendar;
    this.chipAll = chipAll;
    this.chipCar = chipCar;
    this.chipPc = chipPc;
    this.chipPhone = chipPhone;
    this.headerRoot = headerRoot;
    this.ivCalendarArrow = ivCalendarArrow;
    this.rowFilters = rowFilters;
    this.tvDayNumber = tvDayNumber;
    this.tvWeekday = tvWeekday;
    this.tvYearMonth = tvYearMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickNewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no container supplies layout params for the root, and the result
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickNewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, while parent still lends layout params; attaching, when asked for, is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_quick_news_header, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickNewsHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.boxCalendar;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null rather than throwing when nothing matches.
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

      // The root is taken by cast, not by lookup. Because the chip checks above run first, a
      // missing chip is reported before a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout headerRoot = (LinearLayout) rootView;

      id = R.id.ivCalendarArrow;
      ImageView ivCalendarArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarArrow == null) {
        break missingId;
      }

      id = R.id.rowFilters;
      LinearLayout rowFilters = ViewBindings.findChildViewById(rootView, id);
      if (rowFilters == null) {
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

      // Reached only once all ten lookups succeed; this second cast cannot fail, because the same
      // cast already passed above.
      return new LayoutQuickNewsHeaderBinding((LinearLayout) rootView, boxCalendar, chipAll,
          chipCar, chipPc, chipPhone, headerRoot, ivCalendarArrow, rowFilters, tvDayNumber,
          tvWeekday, tvYearMonth);
    }
    // Reported as the full resource name, e.g. "com.solsanix.news.client:id/chipCar". Only the first
    // missing id in check order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a header lacking both chipPc and tvWeekday throws for chipPc, which is checked
    // fifth, while tvWeekday is ninth; once chipPc is restored, the next run names tvWeekday.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
