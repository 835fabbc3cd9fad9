/*
 * Binds the layout popwindow_desk_tool_change, rooted at a RelativeLayout, to typed fields: two
 * CheckBoxes, a Button, two LinearLayouts, a LiumRadioGroup and eleven RadioButtons. inflate
 * creates the tree and delegates to bind. bind resolves all seventeen ids in the sorted order of
 * their names and passes them to the private constructor; a missing id stops it with an exception
 * naming that id. Instances hold only these final references, and getRoot returns the tree root
 * for the caller to display.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.LiumRadioGroup;

public final class PopwindowDeskToolChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field order matches constructor parameter order and lookup order in bind. Keep all three
   * aligned when adding a view, since many fields share a type and a mismatch would still compile.
   */
  @NonNull
  public final CheckBox amdScore;

  @NonNull
  public final Button btSure;

  @NonNull
  public final RadioButton cineBenchDoubleScore;

  @NonNull
  public final RadioButton cineBenchSingleScore;

  @NonNull
  public final LinearLayout companyChange;

  @NonNull
  public final RadioButton cpuzDoubleScore;

  @NonNull
  public final RadioButton cpuzSingleScore;

  @NonNull
  public final RadioButton d3markScore;

  @NonNull
  public final LinearLayout divide;

  @NonNull
  public final RadioButton fritzScore;

  @NonNull
  public final CheckBox intelScore;

  @NonNull
  public final RadioButton passMarkSingleScore;

  @NonNull
  public final RadioButton passmarkAllScore;

  @NonNull
  public final RadioButton superPI1MScore;

  @NonNull
  public final LiumRadioGroup toolChange;

  @NonNull
  public final RadioButton wprime1024Score;

  @NonNull
  public final RadioButton wprime32Score;

  /**
   * Private; only bind calls it, after checking that every view is non-null, so each field stays
   * non-null for the life of the instance.
   */
  private PopwindowDeskToolChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox amdScore, @NonNull Button btSure,
      @NonNull RadioButton cineBenchDoubleScore, @NonNull RadioButton cineBenchSingleScore,
      @NonNull LinearLayout companyChange, @NonNull RadioButton cpuzDoubleScore,
      @NonNull RadioButton cpuzSingleScore, @NonNull RadioButton d3markScore,
      @NonNull LinearLayout divide, @NonNull RadioButton fritzScore, @NonNull CheckBox intelScore,
      @NonNull RadioButton passMarkSingleScore, @NonNull RadioButton passmarkAllScore,
      @NonNull RadioButton superPI1MScore, @NonNull LiumRadioGroup toolChange,
      @NonNull RadioButton wprime1024Score, @NonNull RadioButton wprime32Score) {
    this.rootView = rootView;
    this.amdScore = amdScore;
    this.btSure = btSure;
    this.cineBenchDoubleScore = cineBenchDoubleScore;
    this.cineBenchSingleScore = cineBenchSingleScore;
    this.companyChange = companyChange;
    this.cpuzDoubleScore = cpuzDoubleScore;
    this.cpuzSingleScore = cpuzSingleScore;
    this.d3markScore = d3markScore;
    this.divide = divide;
    this.fritzScore = fritzScore;
    this.intelScore = intelScore;
    this.passMarkSingleScore = passMarkSingleScore;
    this.passmarkAllScore = passmarkAllScore;
    this.superPI1MScore = superPI1MScore;
    this.toolChange = toolChange;
    this.wprime1024Score = wprime1024Score;
    this.wprime32Score = wprime32Score;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowDeskToolChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowDeskToolChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root rather than parent.
    // parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.popwindow_desk_tool_change, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowDeskToolChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only a break can leave this block, since it ends in a return, so the code after it runs only
    // when a view is missing.
    missingId: {
      id = R.id.amd_score;
      CheckBox amdScore = ViewBindings.findChildViewById(rootView, id);
      if (amdScore == null) {
        break missingId;
      }

      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.cineBench_double_score;
      RadioButton cineBenchDoubleScore = ViewBindings.findChildViewById(rootView, id);
      if (cineBenchDoubleScore == null) {
        break missingId;
      }

      id = R.id.cineBench_single_score;
      RadioButton cineBenchSingleScore = ViewBindings.findChildViewById(rootView, id);
      if (cineBenchSingleScore == null) {
        break missingId;
      }

      // company_change and divide are assigned as LinearLayout. If the layout declares a different
      // view type for either id, the assignment fails with ClassCastException instead of the
      // missing-view error.
      id = R.id.company_change;
      LinearLayout companyChange = ViewBindings.findChildViewById(rootView, id);
      if (companyChange == null) {
        break missingId;
      }

      id = R.id.cpuz_double_score;
      RadioButton cpuzDoubleScore = ViewBindings.findChildViewById(rootView, id);
      if (cpuzDoubleScore == null) {
        break missingId;
      }

      id = R.id.cpuz_single_score;
      RadioButton cpuzSingleScore = ViewBindings.findChildViewById(rootView, id);
      if (cpuzSingleScore == null) {
        break missingId;
      }

      id = R.id.d3mark_score;
      RadioButton d3markScore = ViewBindings.findChildViewById(rootView, id);
      if (d3markScore == null) {
        break missingId;
      }

      id = R.id.divide;
      LinearLayout divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.fritz_score;
      RadioButton fritzScore = ViewBindings.findChildViewById(rootView, id);
      if (fritzScore == null) {
        break missingId;
      }

      id = R.id.intel_score;
      CheckBox intelScore = ViewBindings.findChildViewById(rootView, id);
      if (intelScore == null) {
        break missingId;
      }

      id = R.id.passMark_single_score;
      RadioButton passMarkSingleScore = ViewBindings.findChildViewById(rootView, id);
      if (passMarkSingleScore == null) {
        break missingId;
      }

      id = R.id.passmark_all_score;
      RadioButton passmarkAllScore = ViewBindings.findChildViewById(rootView, id);
      if (passmarkAllScore == null) {
        break missingId;
      }

      id = R.id.superPI1M_score;
      RadioButton superPI1MScore = ViewBindings.findChildViewById(rootView, id);
      if (superPI1MScore == null) {
        break missingId;
      }

      id = R.id.tool_change;
      LiumRadioGroup toolChange = ViewBindings.findChildViewById(rootView, id);
      if (toolChange == null) {
        break missingId;
      }

      id = R.id.wprime1024_score;
      RadioButton wprime1024Score = ViewBindings.findChildViewById(rootView, id);
      if (wprime1024Score == null) {
        break missingId;
      }

      id = R.id.wprime32_score;
      RadioButton wprime32Score = ViewBindings.findChildViewById(rootView, id);
      if (wprime32Score == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast requires the layout root to be
      // a RelativeLayout.
      return new PopwindowDeskToolChangeBinding((RelativeLayout) rootView, amdScore, btSure,
          cineBenchDoubleScore, cineBenchSingleScore, companyChange, cpuzDoubleScore,
          cpuzSingleScore, d3markScore, divide, fritzScore, intelScore, passMarkSingleScore,
          passmarkAllScore, superPI1MScore, toolChange, wprime1024Score, wprime32Score);
    }
    // The package-qualified resource name makes the message readable. The thrown
    // NullPointerException reports only the first missing id, even if later ids are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
