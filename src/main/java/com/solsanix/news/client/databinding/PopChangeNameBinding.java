/*
 * Gives typed access to the pop_change_name layout, whose RelativeLayout root holds an etUserName
 * input alongside text views. The inflate overloads create the tree and pass it to bind, which
 * checks each required child and throws before any object is built if one is absent. The layout
 * field aliases the root.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopChangeNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btBuy;

  @NonNull
  public final TextView btCancle;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvTips;

  private PopChangeNameBinding(@NonNull RelativeLayout rootView, @NonNull TextView btBuy,
      @NonNull TextView btCancle, @NonNull EditText etUserName, @NonNull RelativeLayout layout,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btBuy = btBuy;
    this.btCancle = btCancle;
    this.etUserName = etUserName;
    this.layout = layout;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and the root's layout_
    // attributes produce no LayoutParams until a caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root
    // that bind expects; parent still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.pop_change_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChangeNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves the failing
    // id in place for the error below. Lookups run in field order and stop at the first absent
    // view.
    missingId: {
      id = R.id.bt_buy;
      TextView btBuy = ViewBindings.findChildViewById(rootView, id);
      if (btBuy == null) {
        break missingId;
      }

      id = R.id.bt_cancle;
      TextView btCancle = ViewBindings.findChildViewById(rootView, id);
      if (btCancle == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      // The lookup's type is inferred from this variable, so a view with this id that is not an
      // EditText throws ClassCastException instead of breaking out.
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new PopChangeNameBinding((RelativeLayout) rootView, btBuy, btCancle, etUserName,
          layout, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
