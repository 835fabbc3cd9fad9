/*
 * Binds the pop_zhibo_lelink layout, a LinearLayout root with eight required children: a
 * RecyclerView, two ImageViews, two TextViews, two RelativeLayouts and a LinearLayout. The inflate
 * overloads create the tree and delegate to bind. bind finds each child by id and passes all of
 * them to the private constructor, which stores them in final fields. An instance is a fixed
 * snapshot of one view tree; binding the same root again finds the same views and produces a
 * separate binding object.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopZhiboLelinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout deviceLayout;

  @NonNull
  public final LinearLayout divide;

  @NonNull
  public final ImageView liveSourceRefresh;

  @NonNull
  public final RecyclerView lv;

  @NonNull
  public final ImageView noWifiView;

  @NonNull
  public final RelativeLayout noWifiViewLayout;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tv;

  /**
   * Assigns each view to a final field; nothing here checks for null, because bind has done that
   * beforehand.
   */
  private PopZhiboLelinkBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout deviceLayout, @NonNull LinearLayout divide,
      @NonNull ImageView liveSourceRefresh, @NonNull RecyclerView lv, @NonNull ImageView noWifiView,
      @NonNull RelativeLayout noWifiViewLayout, @NonNull TextView title2, @NonNull TextView tv) {
    this.rootView = rootView;
    this.deviceLayout = deviceLayout;
    this.divide = divide;
    this.liveSourceRefresh = liveSourceRefresh;
    this.lv = lv;
    this.noWifiView = noWifiView;
    this.noWifiViewLayout = noWifiViewLayout;
    this.title2 = title2;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static PopZhiboLelinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopZhiboLelinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_zhibo_lelink, parent, false);
    // The parent is attached to by hand, and only when asked, so bind always gets the inflated
    // root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopZhiboLelinkBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches the root's descendants, so an id held only by the
    // root itself would not be found here.
    missingId: {
      id = R.id.device_layout;
      RelativeLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.divide;
      LinearLayout divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.live_source_refresh;
      ImageView liveSourceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (liveSourceRefresh == null) {
        break missingId;
      }

      id = R.id.lv;
      RecyclerView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.no_wifi_view;
      ImageView noWifiView = ViewBindings.findChildViewById(rootView, id);
      if (noWifiView == null) {
        break missingId;
      }

      id = R.id.no_wifi_view_layout;
      RelativeLayout noWifiViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (noWifiViewLayout == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The last check: if it passes, all eight views exist, and the constructor call below cannot
      // get a null view.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // This cast ties the binding to a LinearLayout root; a different root type throws
      // ClassCastException.
      return new PopZhiboLelinkBinding((LinearLayout) rootView, deviceLayout, divide,
          liveSourceRefresh, lv, noWifiView, noWifiViewLayout, title2, tv);
    }
    // The id reported is the one that failed, because each failure breaks out right after its id
    // was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
