/*
 * Binds the custom_bottom_day_popup layout, exposing its DatePicker, its title TextView and the
 * RelativeLayout root, which also serves as the layout field. bind looks up the picker, casts the
 * root, then looks up the title, so this order decides which failure surfaces first. Both inflate
 * overloads end in bind.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class CustomBottomDayPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvTitle;

  private CustomBottomDayPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull DatePicker datePicker, @NonNull RelativeLayout layout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.layout = layout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomDayPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomDayPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_bottom_day_popup, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomDayPopupBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.date_picker;
      // If no date_picker is found, the break fires with id still equal to R.id.date_picker, so
      // the message names it.
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing picker raises the missing-view exception
      // first. If the picker is present but the root is not a RelativeLayout, ClassCastException
      // comes before the title is checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      // Overwriting id here means a missing title is reported as tv_title, not date_picker.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView fills both the private root and the public layout field.
      return new CustomBottomDayPopupBinding((RelativeLayout) rootView, datePicker, layout,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
