/*
 * Maps the activity_fix_user_introduction layout onto a confirm text view, a finish icon, a
 * toolbar and an introduction edit box, with a CoordinatorLayout as root. The two inflate methods
 * create the tree and delegate to bind, and bind accepts any tree that holds these ids. A binding
 * is built only when all four lookups succeed, so its fields can be used without null checks.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityFixUserIntroductionBinding implements ViewBinding {
  /**
   * This is the same object bind received; getRoot hands it back typed as CoordinatorLayout rather
   * than View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btSure;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText userIntroduceEdit;

  private ActivityFixUserIntroductionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btSure, @NonNull ImageView finishIcon, @NonNull Toolbar toolbar,
      @NonNull EditText userIntroduceEdit) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.finishIcon = finishIcon;
    this.toolbar = toolbar;
    this.userIntroduceEdit = userIntroduceEdit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFixUserIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFixUserIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when parent is given, so parent only supplies layout
    // params. Attaching waits for the explicit addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_fix_user_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFixUserIntroductionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_sure;
      // findChildViewById returns null when no view below rootView has this id. The generic result
      // is cast to TextView on assignment, so a view of another type under bt_sure throws
      // ClassCastException.
      TextView btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.finish_icon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_introduce_edit;
      EditText userIntroduceEdit = ViewBindings.findChildViewById(rootView, id);
      if (userIntroduceEdit == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is handed a root that is not a
      // CoordinatorLayout.
      return new ActivityFixUserIntroductionBinding((CoordinatorLayout) rootView, btSure, finishIcon,
          toolbar, userIntroduceEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
