/*
 * Gives typed access to the views of the activity_fix_phone layout: a phone text field, its labels
 * and icons, a divider, a next-step button and a toolbar, under a CoordinatorLayout root. inflate
 * creates the tree and passes it to bind, which looks up ten children by ID one after another.
 * bind constructs the binding only when all ten are present. A missing child stops the lookups at
 * that point and produces a NullPointerException naming it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityFixPhoneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView clearCount;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final TextView fixPhoneTips;

  @NonNull
  public final View layoutDivider;

  @NonNull
  public final RelativeLayout layoutUserCount;

  @NonNull
  public final EditText newPhoneEdit;

  @NonNull
  public final TextView newPhoneText;

  @NonNull
  public final Button nextStep;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv86;

  private ActivityFixPhoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView clearCount, @NonNull ImageView finishIcon, @NonNull TextView fixPhoneTips,
      @NonNull View layoutDivider, @NonNull RelativeLayout layoutUserCount,
      @NonNull EditText newPhoneEdit, @NonNull TextView newPhoneText, @NonNull Button nextStep,
      @NonNull Toolbar toolbar, @NonNull TextView tv86) {
    this.rootView = rootView;
    this.clearCount = clearCount;
    this.finishIcon = finishIcon;
    this.fixPhoneTips = fixPhoneTips;
    this.layoutDivider = layoutDivider;
    this.layoutUserCount = layoutUserCount;
    this.newPhoneEdit = newPhoneEdit;
    this.newPhoneText = newPhoneText;
    this.nextStep = nextStep;
    this.toolbar = toolbar;
    this.tv86 = tv86;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFixPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFixPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, when given, only supplies layout parameters. Attaching
    // happens below only if requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fix_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFixPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched, so breaking out leaves it on the view that was not
    // found. For example, if clear_count through new_phone_text resolve but next_step does not,
    // the message names next_step.
    missingId: {
      id = R.id.clear_count;
      ImageView clearCount = ViewBindings.findChildViewById(rootView, id);
      if (clearCount == null) {
        break missingId;
      }

      id = R.id.finish_icon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.fix_phone_tips;
      TextView fixPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (fixPhoneTips == null) {
        break missingId;
      }

      id = R.id.layout_divider;
      // Any view class satisfies this lookup because the target type is View, so the only way it
      // can fail is by being absent.
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.layout_user_count;
      RelativeLayout layoutUserCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserCount == null) {
        break missingId;
      }

      id = R.id.new_phone_edit;
      EditText newPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneEdit == null) {
        break missingId;
      }

      id = R.id.new_phone_text;
      TextView newPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneText == null) {
        break missingId;
      }

      id = R.id.next_step;
      Button nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_86;
      TextView tv86 = ViewBindings.findChildViewById(rootView, id);
      if (tv86 == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed; a root that is not a
      // CoordinatorLayout throws ClassCastException at this point.
      return new ActivityFixPhoneBinding((CoordinatorLayout) rootView, clearCount, finishIcon,
          fixPhoneTips, layoutDivider, layoutUserCount, newPhoneEdit, newPhoneText, nextStep,
          toolbar, tv86);
    }
    // Looks up the resource name for id; the exception carries it appended to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
