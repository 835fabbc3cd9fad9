/*
 * Holds typed references to the views of R.layout.activity_user_verify_card, whose root is a
 * LinearLayout. inflate builds the tree and hands its root to bind. bind checks each required
 * child id in a fixed order and either builds the binding or throws, naming the first missing id.
 * The toolbar child is wrapped in its own ToolbarLayoutBinding, and the other fields hold the
 * found views directly.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityUserVerifyCardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as the LinearLayout that bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final ImageView cardBg;

  @NonNull
  public final ImageView cardFore;

  @NonNull
  public final Button cbPermittedLogin;

  /**
   * Nested binding built from the child with id toolbar, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView userIntroduce;

  @NonNull
  public final RelativeLayout userLicence;

  /**
   * Reached only from bind, after each argument has passed its null check.
   */
  private ActivityUserVerifyCardBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit,
      @NonNull ImageView cardBg, @NonNull ImageView cardFore, @NonNull Button cbPermittedLogin,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView userIntroduce,
      @NonNull RelativeLayout userLicence) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.cardBg = cardBg;
    this.cardFore = cardFore;
    this.cbPermittedLogin = cbPermittedLogin;
    this.toolbar = toolbar;
    this.userIntroduce = userIntroduce;
    this.userLicence = userLicence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static ActivityUserVerifyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityUserVerifyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's root and parent only
    // contributes layout params. Attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_user_verify_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserVerifyCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that came back null. If
    // card_bg and user_licence are both absent, card_bg is the one reported, because it is checked
    // first.
    int id;
    missingId: {
      id = R.id.btSubmit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.card_bg;
      ImageView cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.card_fore;
      ImageView cardFore = ViewBindings.findChildViewById(rootView, id);
      if (cardFore == null) {
        break missingId;
      }

      id = R.id.cb_permitted_login;
      Button cbPermittedLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbPermittedLogin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View so it can be passed as the root of ToolbarLayoutBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.user_introduce;
      TextView userIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (userIntroduce == null) {
        break missingId;
      }

      id = R.id.user_licence;
      RelativeLayout userLicence = ViewBindings.findChildViewById(rootView, id);
      if (userLicence == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityUserVerifyCardBinding((LinearLayout) rootView, btSubmit, cardBg, cardFore,
          cbPermittedLogin, binding_toolbar, userIntroduce, userLicence);
    }
    // Converts the failing numeric id into its resource name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
