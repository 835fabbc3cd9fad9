/*
 * Binds an expandable-text layout with a LinearLayout root to typed fields for its five children:
 * a RelativeLayout, two TextViews, a ClickRightTextView and a nested LinearLayout. The inflate
 * overloads delegate to bind, which resolves the children by id in declaration order and
 * constructs the holder only if every one of them exists. The first id not found is turned into
 * its resource name and reported in a NullPointerException, so a layout that drops one of these
 * views fails when it is bound rather than later on use.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.ClickRightTextView;

public final class ViewExpandTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout icCollased;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final ClickRightTextView tvSecond;

  @NonNull
  public final LinearLayout tvText;

  private ViewExpandTextBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout icCollased, @NonNull TextView textTips, @NonNull TextView tvFirst,
      @NonNull ClickRightTextView tvSecond, @NonNull LinearLayout tvText) {
    this.rootView = rootView;
    this.icCollased = icCollased;
    this.textTips = textTips;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the view is not added to the parent twice; when the
    // flag is set, it is added once here, before binding.
    View root = inflater.inflate(R.layout.view_expand_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the missing
    // child. The five checks run in order, and the first failure is the one reported.
    missingId: {
      id = R.id.ic_collased;
      RelativeLayout icCollased = ViewBindings.findChildViewById(rootView, id);
      if (icCollased == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      ClickRightTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_text;
      LinearLayout tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root view is cast to LinearLayout, the
      // type getRoot returns.
      return new ViewExpandTextBinding((LinearLayout) rootView, icCollased, textTips, tvFirst,
          tvSecond, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
