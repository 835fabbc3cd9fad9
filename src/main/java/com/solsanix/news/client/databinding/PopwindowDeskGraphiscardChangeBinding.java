/*
 * Binds the layout popwindow_desk_graphiscard_change, whose root is a RelativeLayout, to typed
 * fields for two RadioButtons and one RadioGroup. inflate builds the tree and hands it to bind.
 * bind checks the three ids in order and either returns a binding that holds them or throws,
 * naming the first id it did not find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class PopwindowDeskGraphiscardChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton d3FireStrikeScore;

  @NonNull
  public final RadioButton d3SpyExremeScore;

  @NonNull
  public final RadioGroup radioLayout;

  private PopwindowDeskGraphiscardChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton d3FireStrikeScore, @NonNull RadioButton d3SpyExremeScore,
      @NonNull RadioGroup radioLayout) {
    this.rootView = rootView;
    this.d3FireStrikeScore = d3FireStrikeScore;
    this.d3SpyExremeScore = d3SpyExremeScore;
    this.radioLayout = radioLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowDeskGraphiscardChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowDeskGraphiscardChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; parent only lends
    // layout params. The addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popwindow_desk_graphiscard_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowDeskGraphiscardChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, with
    // d3_fire_strike_score present and d3_spy_exreme_score absent, the message names
    // d3_spy_exreme_score.
    missingId: {
      id = R.id.d3_fire_strike_score;
      RadioButton d3FireStrikeScore = ViewBindings.findChildViewById(rootView, id);
      if (d3FireStrikeScore == null) {
        break missingId;
      }

      id = R.id.d3_spy_exreme_score;
      RadioButton d3SpyExremeScore = ViewBindings.findChildViewById(rootView, id);
      if (d3SpyExremeScore == null) {
        break missingId;
      }

      id = R.id.radio_layout;
      RadioGroup radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast fails if the layout root is not a
      // RelativeLayout.
      return new PopwindowDeskGraphiscardChangeBinding((RelativeLayout) rootView, d3FireStrikeScore,
          d3SpyExremeScore, radioLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
