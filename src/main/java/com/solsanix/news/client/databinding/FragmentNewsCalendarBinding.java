/*
 * Inflates the fragment_news_calendar layout and keeps typed references to its LinearLayout root
 * and six required children. These are a back icon, previous and next month icons, a
 * Miui10Calendar from the com.necer calendar library, a RecyclerView and a result TextView. Both
 * inflate overloads end in bind, which builds the binding only after every lookup has succeeded,
 * and otherwise throws with the missing id's name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.necer.calendar.Miui10Calendar;

public final class FragmentNewsCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView lastMonth;

  /**
   * Typed as the library's calendar class, so the view found under this id must be that class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final Miui10Calendar miui10Calendar;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final RecyclerView ryLive;

  @NonNull
  public final TextView tvResult;

  /**
   * Private, so instances come only from bind after all six children are found.
   */
  private FragmentNewsCalendarBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBack,
      @NonNull ImageView lastMonth, @NonNull Miui10Calendar miui10Calendar,
      @NonNull ImageView nextMonth, @NonNull RecyclerView ryLive, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.lastMonth = lastMonth;
    this.miui10Calendar = miui10Calendar;
    this.nextMonth = nextMonth;
    this.ryLive = ryLive;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot apply the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root even when a parent is given, which
    // is what bind needs. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_news_calendar, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from this layout whose root is a LinearLayout, or the cast at
   * construction throws a ClassCastException.
   */
  @NonNull
  public static FragmentNewsCalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Checks run in field order. If both ic_back and tv_result are absent, the error names
      // ic_back, because its failure breaks out first.
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.last_month;
      ImageView lastMonth = ViewBindings.findChildViewById(rootView, id);
      if (lastMonth == null) {
        break missingId;
      }

      id = R.id.miui10Calendar;
      Miui10Calendar miui10Calendar = ViewBindings.findChildViewById(rootView, id);
      if (miui10Calendar == null) {
        break missingId;
      }

      id = R.id.next_month;
      ImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.ry_live;
      RecyclerView ryLive = ViewBindings.findChildViewById(rootView, id);
      if (ryLive == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new FragmentNewsCalendarBinding((LinearLayout) rootView, icBack, lastMonth,
          miui10Calendar, nextMonth, ryLive, tvResult);
    }
    // id is the last one assigned, which is the lookup that failed; getResourceName turns it into
    // a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
