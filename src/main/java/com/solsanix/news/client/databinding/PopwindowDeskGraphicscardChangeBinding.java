/*
 * Binds the layout popwindow_desk_graphicscard_change, whose root is a ScrollView, to typed
 * fields: a Button, four TextViews, four LiumRadioGroups and seventeen RadioButtons. Callers get
 * an instance from inflate, which builds the view tree and passes it to bind, or they call bind
 * directly on a tree they already hold. bind looks up all twenty-six ids and calls the private
 * constructor only when every one is found. If any id is absent, it throws an exception naming
 * that id. An instance keeps no state beyond these final references, so rebinding means creating a
 * new instance.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.LiumRadioGroup;

public final class PopwindowDeskGraphicscardChangeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is set once, in the constructor, from a view that bind has already checked
   * for null, so none of them is null while the instance exists.
   */
  @NonNull
  public final Button btSure;

  @NonNull
  public final TextView drawmass;

  @NonNull
  public final LiumRadioGroup drawmassChange;

  @NonNull
  public final RadioButton drawmassHigh;

  @NonNull
  public final RadioButton drawmassHighMore;

  @NonNull
  public final RadioButton drawmassHighest;

  @NonNull
  public final TextView edition;

  @NonNull
  public final LiumRadioGroup editionChange;

  @NonNull
  public final RadioButton editionDx11;

  @NonNull
  public final RadioButton editionDx12;

  @NonNull
  public final LiumRadioGroup gameChange;

  @NonNull
  public final RadioButton gameCrysis3;

  @NonNull
  public final RadioButton gameGta5;

  @NonNull
  public final RadioButton gameGumuliying;

  @NonNull
  public final RadioButton gameJuediqiusheng;

  @NonNull
  public final RadioButton gameQidian;

  @NonNull
  public final RadioButton gameShachuchongwei;

  @NonNull
  public final RadioButton gameShashou5;

  @NonNull
  public final TextView gameTt;

  @NonNull
  public final RadioButton gameWushi3;

  @NonNull
  public final RadioButton gameZhandui;

  @NonNull
  public final TextView resolution;

  @NonNull
  public final RadioButton resolution1080;

  @NonNull
  public final RadioButton resolution2k;

  @NonNull
  public final RadioButton resolution4k;

  @NonNull
  public final LiumRadioGroup resolutionChange;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must match the
   * argument order in bind exactly: seventeen parameters share the type RadioButton, so swapping
   * two of them would still compile and would quietly bind the wrong views.
   */
  private PopwindowDeskGraphicscardChangeBinding(@NonNull ScrollView rootView,
      @NonNull Button btSure, @NonNull TextView drawmass,
      @NonNull LiumRadioGroup drawmassChange, @NonNull RadioButton drawmassHigh,
      @NonNull RadioButton drawmassHighMore, @NonNull RadioButton drawmassHighest,
      @NonNull TextView edition, @NonNull LiumRadioGroup editionChange,
      @NonNull RadioButton editionDx11, @NonNull RadioButton editionDx12,
      @NonNull LiumRadioGroup gameChange, @NonNull RadioButton gameCrysis3,
      @NonNull RadioButton gameGta5, @NonNull RadioButton gameGumuliying,
      @NonNull RadioButton gameJuediqiusheng, @NonNull RadioButton gameQidian,
      @NonNull RadioButton gameShachuchongwei, @NonNull RadioButton gameShashou5,
      @NonNull TextView gameTt, @NonNull RadioButton gameWushi3,
      @NonNull RadioButton gameZhandui, @NonNull TextView resolution,
      @NonNull RadioButton resolution1080, @NonNull RadioButton resolution2k,
      @NonNull RadioButton resolution4k, @NonNull LiumRadioGroup resolutionChange) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.drawmass = drawmass;
    this.drawmassChange = drawmassChange;
    this.drawmassHigh = drawmassHigh;
    this.drawmassHighMore = drawmassHighMore;
    this.drawmassHighest = drawmassHighest;
    this.edition = edition;
    this.editionChange = editionChange;
    this.editionDx11 = editionDx11;
    this.editionDx12 = editionDx12;
    this.gameChange = gameChange;
    this.gameCrysis3 = gameCrysis3;
    this.gameGta5 = gameGta5;
    this.gameGumuliying = gameGumuliying;
    this.gameJuediqiusheng = gameJuediqiusheng;
    this.gameQidian = gameQidian;
    this.gameShachuchongwei = gameShachuchongwei;
    this.gameShashou5 = gameShashou5;
    this.gameTt = gameTt;
    this.gameWushi3 = gameWushi3;
    this.gameZhandui = gameZhandui;
    this.resolution = resolution;
    this.resolution1080 = resolution1080;
    this.resolution2k = resolution2k;
    this.resolution4k = resolution4k;
    this.resolutionChange = resolutionChange;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowDeskGraphicscardChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowDeskGraphicscardChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, which bind needs in order to cast it. When parent is non-null it only supplies
    // layout params.
    View root = inflater.inflate(R.layout.popwindow_desk_graphicscard_change, parent, false);
    // Attaching calls addView on parent, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowDeskGraphicscardChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This labeled block ends in a return, so the only way to reach the code after it is a break,
    // which always means a view was missing.
    missingId: {
      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      // Example: if bt_sure resolves but drawmass does not, this check breaks with id equal to
      // R.id.drawmass. The message then names drawmass, and none of the later ids are looked up.
      id = R.id.drawmass;
      TextView drawmass = ViewBindings.findChildViewById(rootView, id);
      if (drawmass == null) {
        break missingId;
      }

      id = R.id.drawmass_change;
      LiumRadioGroup drawmassChange = ViewBindings.findChildViewById(rootView, id);
      if (drawmassChange == null) {
        break missingId;
      }

      id = R.id.drawmass_high;
      RadioButton drawmassHigh = ViewBindings.findChildViewById(rootView, id);
      if (drawmassHigh == null) {
        break missingId;
      }

      id = R.id.drawmass_high_more;
      RadioButton drawmassHighMore = ViewBindings.findChildViewById(rootView, id);
      if (drawmassHighMore == null) {
        break missingId;
      }

      id = R.id.drawmass_highest;
      RadioButton drawmassHighest = ViewBindings.findChildViewById(rootView, id);
      if (drawmassHighest == null) {
        break missingId;
      }

      id = R.id.edition;
      TextView edition = ViewBindings.findChildViewById(rootView, id);
      if (edition == null) {
        break missingId;
      }

      id = R.id.edition_change;
      LiumRadioGroup editionChange = ViewBindings.findChildViewById(rootView, id);
      if (editionChange == null) {
        break missingId;
      }

      id = R.id.edition_dx11;
      RadioButton editionDx11 = ViewBindings.findChildViewById(rootView, id);
      if (editionDx11 == null) {
        break missingId;
      }

      id = R.id.edition_dx12;
      RadioButton editionDx12 = ViewBindings.findChildViewById(rootView, id);
      if (editionDx12 == null) {
        break missingId;
      }

      // The game group and its nine buttons are looked up in the same alphabetical run. A missing
      // game_tt is reported only if every id before it resolved.
      id = R.id.game_change;
      LiumRadioGroup gameChange = ViewBindings.findChildViewById(rootView, id);
      if (gameChange == null) {
        break missingId;
      }

      id = R.id.game_crysis3;
      RadioButton gameCrysis3 = ViewBindings.findChildViewById(rootView, id);
      if (gameCrysis3 == null) {
        break missingId;
      }

      id = R.id.game_gta5;
      RadioButton gameGta5 = ViewBindings.findChildViewById(rootView, id);
      if (gameGta5 == null) {
        break missingId;
      }

      id = R.id.game_gumuliying;
      RadioButton gameGumuliying = ViewBindings.findChildViewById(rootView, id);
      if (gameGumuliying == null) {
        break missingId;
      }

      id = R.id.game_juediqiusheng;
      RadioButton gameJuediqiusheng = ViewBindings.findChildViewById(rootView, id);
      if (gameJuediqiusheng == null) {
        break missingId;
      }

      id = R.id.game_qidian;
      RadioButton gameQidian = ViewBindings.findChildViewById(rootView, id);
      if (gameQidian == null) {
        break missingId;
      }

      id = R.id.game_shachuchongwei;
      RadioButton gameShachuchongwei = ViewBindings.findChildViewById(rootView, id);
      if (gameShachuchongwei == null) {
        break missingId;
      }

      id = R.id.game_shashou5;
      RadioButton gameShashou5 = ViewBindings.findChildViewById(rootView, id);
      if (gameShashou5 == null) {
        break missingId;
      }

      id = R.id.game_tt;
      TextView gameTt = ViewBindings.findChildViewById(rootView, id);
      if (gameTt == null) {
        break missingId;
      }

      id = R.id.game_wushi3;
      RadioButton gameWushi3 = ViewBindings.findChildViewById(rootView, id);
      if (gameWushi3 == null) {
        break missingId;
      }

      id = R.id.game_zhandui;
      RadioButton gameZhandui = ViewBindings.findChildViewById(rootView, id);
      if (gameZhandui == null) {
        break missingId;
      }

      id = R.id.resolution;
      TextView resolution = ViewBindings.findChildViewById(rootView, id);
      if (resolution == null) {
        break missingId;
      }

      id = R.id.resolution_1080;
      RadioButton resolution1080 = ViewBindings.findChildViewById(rootView, id);
      if (resolution1080 == null) {
        break missingId;
      }

      id = R.id.resolution_2k;
      RadioButton resolution2k = ViewBindings.findChildViewById(rootView, id);
      if (resolution2k == null) {
        break missingId;
      }

      id = R.id.resolution_4k;
      RadioButton resolution4k = ViewBindings.findChildViewById(rootView, id);
      if (resolution4k == null) {
        break missingId;
      }

      id = R.id.resolution_change;
      LiumRadioGroup resolutionChange = ViewBindings.findChildViewById(rootView, id);
      if (resolutionChange == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null. The cast throws
      // ClassCastException if the layout root is anything other than a ScrollView.
      return new PopwindowDeskGraphicscardChangeBinding((ScrollView) rootView, btSure, drawmass,
          drawmassChange, drawmassHigh, drawmassHighMore, drawmassHighest, edition, editionChange,
          editionDx11, editionDx12, gameChange, gameCrysis3, gameGta5, gameGumuliying,
          gameJuediqiusheng, gameQidian, gameShachuchongwei, gameShashou5, gameTt, gameWushi3,
          gameZhandui, resolution, resolution1080, resolution2k, resolution4k, resolutionChange);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so the message
    // is readable. It throws Resources.NotFoundException for an id that these resources do not
    // contain.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view surfaces as this NullPointerException at bind time, so a layout edit that
    // drops or renames one of these ids fails here, not later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
