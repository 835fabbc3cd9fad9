/*
 * Binds the activity_account_conflict layout: a FrameLayout root with a back ImageView, a
 * ProgressBar, a LinearLayout container, seven TextViews and an included card wrapped as an
 * ItemAccountConflictBinding. The inflate overloads create the root and hand it to bind. bind
 * resolves the ids one after another and returns a binding only when all are present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first id that failed.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityAccountConflictBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icBack;

  /**
   * Nested binding built from the view under R.id.layout_current_card, so the card's inner views
   * are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final ItemAccountConflictBinding layoutCurrentCard;

  @NonNull
  public final LinearLayout layoutExistingContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvConflictDesc;

  @NonNull
  public final TextView tvCurrentPlaceholder;

  @NonNull
  public final TextView tvCurrentTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvExistingEmpty;

  @NonNull
  public final TextView tvExistingTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityAccountConflictBinding(@NonNull FrameLayout rootView, @NonNull ImageView icBack,
      @NonNull ItemAccountConflictBinding layoutCurrentCard,
      @NonNull LinearLayout layoutExistingContainer, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvConflictDesc, @NonNull TextView tvCurrentPlaceholder,
      @NonNull TextView tvCurrentTitle, @NonNull TextView tvError,
      @NonNull TextView tvExistingEmpty, @NonNull TextView tvExistingTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.layoutCurrentCard = layoutCurrentCard;
    this.layoutExistingContainer = layoutExistingContainer;
    this.pbLoading = pbLoading;
    this.tvConflictDesc = tvConflictDesc;
    this.tvCurrentPlaceholder = tvCurrentPlaceholder;
    this.tvCurrentTitle = tvCurrentTitle;
    this.tvError = tvError;
    this.tvExistingEmpty = tvExistingEmpty;
    this.tvExistingTitle = tvExistingTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountConflictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflater call; attaching happens by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_conflict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountConflictBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's resource id.
    int id;
    // Each id is written just before its lookup, so after a break the variable holds exactly the
    // id that failed.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.layout_current_card;
      // Fetched as a generic View since the id marks an included layout; the next step wraps it.
      View layoutCurrentCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentCard == null) {
        break missingId;
      }
      // Binding the card happens mid-sequence, so anything this call throws escapes before
      // layout_existing_container and the later ids are looked up.
      ItemAccountConflictBinding binding_layoutCurrentCard = ItemAccountConflictBinding.bind(layoutCurrentCard);

      id = R.id.layout_existing_container;
      // The lookup's generic return type is inferred from the declared LinearLayout. A view of
      // another class under this id would fail with ClassCastException at this assignment instead
      // of yielding null.
      LinearLayout layoutExistingContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutExistingContainer == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_conflict_desc;
      TextView tvConflictDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConflictDesc == null) {
        break missingId;
      }

      id = R.id.tv_current_placeholder;
      TextView tvCurrentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_current_title;
      TextView tvCurrentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTitle == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_existing_empty;
      TextView tvExistingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvExistingEmpty == null) {
        break missingId;
      }

      id = R.id.tv_existing_title;
      TextView tvExistingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExistingTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All lookups succeeded by this point; the cast needs the layout root to be a FrameLayout or
      // it throws ClassCastException.
      return new ActivityAccountConflictBinding((FrameLayout) rootView, icBack,
          binding_layoutCurrentCard, layoutExistingContainer, pbLoading, tvConflictDesc,
          tvCurrentPlaceholder, tvCurrentTitle, tvError, tvExistingEmpty, tvExistingTitle,
          tvTitle);
    }
    // Resolves the failing id to its resource name so the message identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
