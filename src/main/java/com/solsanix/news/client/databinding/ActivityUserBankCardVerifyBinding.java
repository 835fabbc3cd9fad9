/*
 * Inflates or wraps the bank-card verification layout and exposes typed references to its input
 * fields, clear icons, field rows, title texts, submit button, loading indicator and toolbar. Both
 * inflate overloads end in bind. bind looks up all eighteen children under the root in a fixed
 * order and builds the binding only when every one is found. The toolbar is a nested layout, so
 * its view is passed to ToolbarLayoutBinding.bind and kept as that binding rather than as a raw
 * view.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;

public final class ActivityUserBankCardVerifyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final ImageView clearCardCount;

  @NonNull
  public final ImageView clearNameCount;

  @NonNull
  public final ImageView clearNameCount0;

  @NonNull
  public final EditText etBankNo;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final RelativeLayout layoutUserBankNo;

  @NonNull
  public final RelativeLayout layoutUserCard;

  @NonNull
  public final RelativeLayout layoutUserName;

  @NonNull
  public final RelativeLayout layoutUserPhonenum;

  /**
   * Typed as the app's own AVLoadingIndicatorView. If the layout declares another class under
   * pg_progress, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AVLoadingIndicatorView pgProgress;

  /**
   * Holds the binding of the included toolbar layout, not the toolbar view found under the root.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvNameTitle1;

  @NonNull
  public final TextView tvNameTitle2;

  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * Private, so instances come only from bind, once every lookup there has returned a non-null
   * view.
   */
  private ActivityUserBankCardVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btSubmit, @NonNull ImageView clearCardCount, @NonNull ImageView clearNameCount,
      @NonNull ImageView clearNameCount0, @NonNull EditText etBankNo,
      @NonNull EditText etCardNumber, @NonNull EditText etName, @NonNull EditText etPhoneNumber,
      @NonNull RelativeLayout layoutUserBankNo, @NonNull RelativeLayout layoutUserCard,
      @NonNull RelativeLayout layoutUserName, @NonNull RelativeLayout layoutUserPhonenum,
      @NonNull AVLoadingIndicatorView pgProgress, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull TextView tvCardTitle, @NonNull TextView tvNameTitle1,
      @NonNull TextView tvNameTitle2, @NonNull TextView tvPhoneTitle) {
    this.rootLayout = rootView;
    this.btSubmit = btSubmit;
    this.clearCardCount = clearCardCount;
    this.clearNameCount = clearNameCount;
    this.clearNameCount0 = clearNameCount0;
    this.etBankNo = etBankNo;
    this.etCardNumber = etCardNumber;
    this.etName = etName;
    this.etPhoneNumber = etPhoneNumber;
    this.layoutUserBankNo = layoutUserBankNo;
    this.layoutUserCard = layoutUserCard;
    this.layoutUserName = layoutUserName;
    this.layoutUserPhonenum = layoutUserPhonenum;
    this.pgProgress = pgProgress;
    this.toolbar = toolbar;
    this.tvCardTitle = tvCardTitle;
    this.tvNameTitle1 = tvNameTitle1;
    this.tvNameTitle2 = tvNameTitle2;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUserBankCardVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBankCardVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent's type without attaching; attaching happens separately just below.
    View root = inflater.inflate(R.layout.activity_user_bank_card_verify, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws. The one-argument overload passes null with false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBankCardVerifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The lookup order decides which ID gets reported when several are missing. For example, if
    // both etName and tv_phone_title are absent, the break happens at etName first, so only its
    // name appears in the exception.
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

      id = R.id.clear_name_count;
      ImageView clearNameCount = ViewBindings.findChildViewById(rootView, id);
      if (clearNameCount == null) {
        break missingId;
      }

      id = R.id.clear_name_count0;
      ImageView clearNameCount0 = ViewBindings.findChildViewById(rootView, id);
      if (clearNameCount0 == null) {
        break missingId;
      }

      id = R.id.etBankNo;
      EditText etBankNo = ViewBindings.findChildViewById(rootView, id);
      if (etBankNo == null) {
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

      id = R.id.layout_user_bank_no;
      RelativeLayout layoutUserBankNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserBankNo == null) {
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

      id = R.id.pg_progress;
      AVLoadingIndicatorView pgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is only handed to ToolbarLayoutBinding.bind below. A
      // null here breaks out and is reported like any other missing child.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This call runs before the last four lookups, so anything ToolbarLayoutBinding.bind throws
      // comes out ahead of a missing tv_card_title or a later ID.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_title1;
      TextView tvNameTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_name_title2;
      TextView tvNameTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityUserBankCardVerifyBinding((RelativeLayout) rootView, btSubmit,
          clearCardCount, clearNameCount, clearNameCount0, etBankNo, etCardNumber, etName,
          etPhoneNumber, layoutUserBankNo, layoutUserCard, layoutUserName, layoutUserPhonenum,
          pgProgress, binding_toolbar, tvCardTitle, tvNameTitle1, tvNameTitle2, tvPhoneTitle);
    }
    // The message uses the resource name of the ID assigned last before the break, in
    // package:type/entry form. The label and this local share a name, which Java allows because
    // labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
