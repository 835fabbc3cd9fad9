/*
 * Holds typed references to the views of R.layout.activity_user_verify_main, whose root is a
 * LinearLayout. The views are three RelativeLayouts, two Buttons, three ImageViews, four
 * TextViews, a fourth RelativeLayout and an included toolbar. inflate builds the tree and passes
 * its root to bind. bind resolves every required id in a fixed order and returns a fully populated
 * binding or throws for the first id not found. After construction the binding only exposes these
 * final references and holds no other state.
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

public final class ActivityUserVerifyMainBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it with the LinearLayout type that bind's
   * cast enforced.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bankCardLayout;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final Button cbPermittedLogin;

  @NonNull
  public final RelativeLayout faceLayout;

  @NonNull
  public final RelativeLayout idCardLayout;

  @NonNull
  public final ImageView idcardIv1;

  @NonNull
  public final ImageView idcardIv2;

  @NonNull
  public final ImageView idcardIv3;

  /**
   * Nested binding created from the child with id toolbar, not the raw toolbar view.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tvIdCard1;

  @NonNull
  public final TextView tvIdCard2;

  @NonNull
  public final TextView tvIdCard3;

  @NonNull
  public final TextView userIntroduce;

  @NonNull
  public final RelativeLayout userLicence;

  /**
   * Private, so the only way to get an instance is bind, which guarantees every argument is
   * non-null.
   */
  private ActivityUserVerifyMainBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bankCardLayout, @NonNull Button btSubmit,
      @NonNull Button cbPermittedLogin, @NonNull RelativeLayout faceLayout,
      @NonNull RelativeLayout idCardLayout, @NonNull ImageView idcardIv1,
      @NonNull ImageView idcardIv2, @NonNull ImageView idcardIv3,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView tvIdCard1,
      @NonNull TextView tvIdCard2, @NonNull TextView tvIdCard3, @NonNull TextView userIntroduce,
      @NonNull RelativeLayout userLicence) {
    this.rootView = rootView;
    this.bankCardLayout = bankCardLayout;
    this.btSubmit = btSubmit;
    this.cbPermittedLogin = cbPermittedLogin;
    this.faceLayout = faceLayout;
    this.idCardLayout = idCardLayout;
    this.idcardIv1 = idcardIv1;
    this.idcardIv2 = idcardIv2;
    this.idcardIv3 = idcardIv3;
    this.toolbar = toolbar;
    this.tvIdCard1 = tvIdCard1;
    this.tvIdCard2 = tvIdCard2;
    this.tvIdCard3 = tvIdCard3;
    this.userIntroduce = userIntroduce;
    this.userLicence = userLicence;
  }

  /**
   * Covariant override: callers get a LinearLayout instead of the plain View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static ActivityUserVerifyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityUserVerifyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout's root rather than parent.
    // parent is used only to build layout params, and the addView below attaches it when
    // requested.
    View root = inflater.inflate(R.layout.activity_user_verify_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception comes after the
    // root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserVerifyMainBinding bind(@NonNull View rootView) {
    // Written before each lookup, so a null result leaves it at the id that failed. With
    // bank_card_layout and user_licence both absent, the message names bank_card_layout, because
    // lookups stop at the first failure.
    int id;
    // Labeled block: falling through to its end returns the binding, and any break skips to the
    // throw after it.
    missingId: {
      id = R.id.bank_card_layout;
      RelativeLayout bankCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankCardLayout == null) {
        break missingId;
      }

      id = R.id.btSubmit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.cb_permitted_login;
      Button cbPermittedLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbPermittedLogin == null) {
        break missingId;
      }

      id = R.id.face_layout;
      RelativeLayout faceLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceLayout == null) {
        break missingId;
      }

      id = R.id.id_card_layout;
      RelativeLayout idCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (idCardLayout == null) {
        break missingId;
      }

      id = R.id.idcard_iv1;
      ImageView idcardIv1 = ViewBindings.findChildViewById(rootView, id);
      if (idcardIv1 == null) {
        break missingId;
      }

      id = R.id.idcard_iv2;
      ImageView idcardIv2 = ViewBindings.findChildViewById(rootView, id);
      if (idcardIv2 == null) {
        break missingId;
      }

      id = R.id.idcard_iv3;
      ImageView idcardIv3 = ViewBindings.findChildViewById(rootView, id);
      if (idcardIv3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View and then passed to ToolbarLayoutBinding.bind as that binding's root.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.tv_id_card1;
      TextView tvIdCard1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard1 == null) {
        break missingId;
      }

      id = R.id.tv_id_card2;
      TextView tvIdCard2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard2 == null) {
        break missingId;
      }

      id = R.id.tv_id_card3;
      TextView tvIdCard3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard3 == null) {
        break missingId;
      }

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

      // The cast requires the layout's top element to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new ActivityUserVerifyMainBinding((LinearLayout) rootView, bankCardLayout, btSubmit,
          cbPermittedLogin, faceLayout, idCardLayout, idcardIv1, idcardIv2, idcardIv3,
          binding_toolbar, tvIdCard1, tvIdCard2, tvIdCard3, userIntroduce, userLicence);
    }
    // Resolves the failing numeric id to its resource name so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is reported as this single exception type, the fixed prefix joined with
    // that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
