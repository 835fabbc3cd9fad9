/*
 * Binds the activity_about layout: a ConstraintLayout root with an ImageView, two TextViews, eight
 * RelativeLayout rows and an included toolbar. inflate produces the root, may add it to a parent,
 * then delegates to bind. bind resolves every id in a fixed order and builds the binding only once
 * all of them are found. The toolbar is not kept as a plain view but wrapped in a
 * ToolbarLayoutBinding, so callers reach its inner views through that nested binding. All fields
 * are final and set once in the private constructor.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutAppLogo;

  @NonNull
  public final TextView aboutKkjText;

  @NonNull
  public final RelativeLayout goToCompany;

  @NonNull
  public final RelativeLayout goToIntroduceUs;

  @NonNull
  public final RelativeLayout goToJoinUs;

  @NonNull
  public final RelativeLayout goToLicence;

  @NonNull
  public final RelativeLayout goToStar;

  @NonNull
  public final TextView kkjVersion;

  /**
   * Nested binding built from the view found under R.id.toolbar, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final RelativeLayout userLicence;

  @NonNull
  public final RelativeLayout userLogout;

  @NonNull
  public final RelativeLayout userPrivacy;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutAppLogo,
      @NonNull TextView aboutKkjText, @NonNull RelativeLayout goToCompany,
      @NonNull RelativeLayout goToIntroduceUs, @NonNull RelativeLayout goToJoinUs,
      @NonNull RelativeLayout goToLicence, @NonNull RelativeLayout goToStar,
      @NonNull TextView kkjVersion, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull RelativeLayout userLicence, @NonNull RelativeLayout userLogout,
      @NonNull RelativeLayout userPrivacy) {
    this.rootView = rootView;
    this.aboutAppLogo = aboutAppLogo;
    this.aboutKkjText = aboutKkjText;
    this.goToCompany = goToCompany;
    this.goToIntroduceUs = goToIntroduceUs;
    this.goToJoinUs = goToJoinUs;
    this.goToLicence = goToLicence;
    this.goToStar = goToStar;
    this.kkjVersion = kkjVersion;
    this.toolbar = toolbar;
    this.userLicence = userLicence;
    this.userLogout = userLogout;
    this.userPrivacy = userPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent. The addView
    // below then attaches it only on request and needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's resource id.
    int id;
    // Lookups run in the order written, so when several views are missing the exception names the
    // earliest one in this sequence. For example, a layout lacking both go_to_star and user_logout
    // reports go_to_star.
    missingId: {
      id = R.id.about_app_logo;
      ImageView aboutAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppLogo == null) {
        break missingId;
      }

      id = R.id.about_kkj_text;
      TextView aboutKkjText = ViewBindings.findChildViewById(rootView, id);
      if (aboutKkjText == null) {
        break missingId;
      }

      id = R.id.go_to_company;
      RelativeLayout goToCompany = ViewBindings.findChildViewById(rootView, id);
      if (goToCompany == null) {
        break missingId;
      }

      id = R.id.go_to_introduce_us;
      RelativeLayout goToIntroduceUs = ViewBindings.findChildViewById(rootView, id);
      if (goToIntroduceUs == null) {
        break missingId;
      }

      id = R.id.go_to_join_us;
      RelativeLayout goToJoinUs = ViewBindings.findChildViewById(rootView, id);
      if (goToJoinUs == null) {
        break missingId;
      }

      id = R.id.go_to_licence;
      RelativeLayout goToLicence = ViewBindings.findChildViewById(rootView, id);
      if (goToLicence == null) {
        break missingId;
      }

      id = R.id.go_to_star;
      RelativeLayout goToStar = ViewBindings.findChildViewById(rootView, id);
      if (goToStar == null) {
        break missingId;
      }

      id = R.id.kkj_version;
      TextView kkjVersion = ViewBindings.findChildViewById(rootView, id);
      if (kkjVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because the id marks an included layout; the nested binding is
      // made from it on the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any exception it throws propagates before
      // user_licence, user_logout and user_privacy are checked.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.user_licence;
      RelativeLayout userLicence = ViewBindings.findChildViewById(rootView, id);
      if (userLicence == null) {
        break missingId;
      }

      id = R.id.user_logout;
      RelativeLayout userLogout = ViewBindings.findChildViewById(rootView, id);
      if (userLogout == null) {
        break missingId;
      }

      id = R.id.user_privacy;
      RelativeLayout userPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (userPrivacy == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, aboutAppLogo, aboutKkjText,
          goToCompany, goToIntroduceUs, goToJoinUs, goToLicence, goToStar, kkjVersion,
          binding_toolbar, userLicence, userLogout, userPrivacy);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message. The method
    // throws rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
