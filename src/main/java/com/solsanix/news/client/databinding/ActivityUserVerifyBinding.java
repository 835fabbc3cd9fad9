/*
 * Holds typed references to the views of R.layout.activity_user_verify: a LinearLayout root with
 * one Button, three ImageViews, three EditTexts, three RelativeLayouts, three TextViews and an
 * included toolbar. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up every required id and either returns a binding with all fields set or throws, naming
 * the first id it could not find. An instance holds only final references fixed at construction,
 * so it reflects whatever state the inflated views are in.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityUserVerifyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the LinearLayout type that
   * bind checked with its cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final ImageView clearCardCount;

  @NonNull
  public final ImageView clearCount;

  @NonNull
  public final ImageView clearNameCount;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final RelativeLayout layoutUserCard;

  @NonNull
  public final RelativeLayout layoutUserName;

  @NonNull
  public final RelativeLayout layoutUserPhonenum;

  /**
   * Nested binding for the included toolbar. bind builds it from the child view with id toolbar,
   * so this field holds that binding rather than the view.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityUserVerifyBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit,
      @NonNull ImageView clearCardCount, @NonNull ImageView clearCount,
      @NonNull ImageView clearNameCount, @NonNull EditText etCardNumber, @NonNull EditText etName,
      @NonNull EditText etPhoneNumber, @NonNull RelativeLayout layoutUserCard,
      @NonNull RelativeLayout layoutUserName, @NonNull RelativeLayout layoutUserPhonenum,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView tvCardTitle,
      @NonNull TextView tvNameTitle, @NonNull TextView tvPhoneTitle) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.clearCardCount = clearCardCount;
    this.clearCount = clearCount;
    this.clearNameCount = clearNameCount;
    this.etCardNumber = etCardNumber;
    this.etName = etName;
    this.etPhoneNumber = etPhoneNumber;
    this.layoutUserCard = layoutUserCard;
    this.layoutUserName = layoutUserName;
    this.layoutUserPhonenum = layoutUserPhonenum;
    this.toolbar = toolbar;
    this.tvCardTitle = tvCardTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout and returns the root held since
   * construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a parent and is attached nowhere.
   */
  @NonNull
  public static ActivityUserVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityUserVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching. inflate then returns the layout's own root
    // rather than parent, and parent only supplies layout params. The explicit addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.activity_user_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserVerifyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so a null result leaves id holding exactly
    // the id that failed. Lookups run in a fixed order: if btSubmit and etName are both absent,
    // only btSubmit's id is reported.
    int id;
    // Labeled block whose only normal exit is the return at its end. Every break jumps past it to
    // the error path.
    missingId: {
      id = R.id.btSubmit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.clear_card_count;
      ImageView clearCardCount = ViewBindings.findChildViewById(rootView, id);
      if (clearCardCount == null) {
        break missingId;
      }

      id = R.id.clear_count;
      ImageView clearCount = ViewBindings.findChildViewById(rootView, id);
      if (clearCount == null) {
        break missingId;
      }

      id = R.id.clear_name_count;
      ImageView clearNameCount = ViewBindings.findChildViewById(rootView, id);
      if (clearNameCount == null) {
        break missingId;
      }

      id = R.id.etCardNumber;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.layout_user_card;
      RelativeLayout layoutUserCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserCard == null) {
        break missingId;
      }

      id = R.id.layout_user_name;
      RelativeLayout layoutUserName = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.layout_user_phonenum;
      RelativeLayout layoutUserPhonenum = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserPhonenum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Taken as a plain View, because ToolbarLayoutBinding.bind receives it as the root of the
      // nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other type throws
      // ClassCastException here instead of returning.
      return new ActivityUserVerifyBinding((LinearLayout) rootView, btSubmit, clearCardCount,
          clearCount, clearNameCount, etCardNumber, etName, etPhoneNumber, layoutUserCard,
          layoutUserName, layoutUserPhonenum, binding_toolbar, tvCardTitle, tvNameTitle,
          tvPhoneTitle);
    }
    // getResourceName turns the numeric id into its full resource name, ending in id/ and the
    // entry, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view surfaces as this one exception type, with the fixed prefix followed by
    // that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
