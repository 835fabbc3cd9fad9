/*
 * Binds the setting_user_phone layout to typed fields for twenty child views, one of them a nested
 * binding. inflate builds the tree and calls bind. bind looks each view up in a fixed order and
 * stops at the first id it cannot find, throwing with that id's resource name. The toolbar child
 * is an included layout: its view is found like the others, then bound again through
 * ToolbarLayoutBinding, and the constructor stores that nested binding instead of the raw view.
 * Callers receive either every reference populated or an exception.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.util.update_app.view.NumberProgressBar;

public final class SettingUserPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView downloadYjgg;

  @NonNull
  public final ImageView ivPhoneModel;

  @NonNull
  public final ImageView ivPhoneOsIcon;

  @NonNull
  public final NumberProgressBar mNumberProgressBar;

  /**
   * Holds a nested binding, not a View; the toolbar's children are reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tvBatteryLabel;

  @NonNull
  public final TextView tvCpuLabel;

  @NonNull
  public final TextView tvGpuLabel;

  @NonNull
  public final TextView tvPhoneBrand;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneOs;

  @NonNull
  public final TextView tvPhoneOsBrand;

  @NonNull
  public final TextView tvRamLabel;

  @NonNull
  public final TextView tvRomLabel;

  @NonNull
  public final TextView tvScreenLabel;

  @NonNull
  public final TextView userModelCpu;

  @NonNull
  public final TextView userModelGpu;

  @NonNull
  public final TextView userModelMaxBattery;

  @NonNull
  public final TextView userModelRam;

  @NonNull
  public final TextView userModelRom;

  @NonNull
  public final TextView userModelScreen;

  /**
   * Private, and called only from bind after all nineteen direct lookups and the nested toolbar
   * bind have returned; parameters follow the same order as those lookups.
   */
  private SettingUserPhoneBinding(@NonNull LinearLayout root, @NonNull TextView downloadYjgg,
      @NonNull ImageView ivPhoneModel, @NonNull ImageView ivPhoneOsIcon,
      @NonNull NumberProgressBar mNumberProgressBar, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull TextView tvBatteryLabel, @NonNull TextView tvCpuLabel, @NonNull TextView tvGpuLabel,
      @NonNull TextView tvPhoneBrand, @NonNull TextView tvPhoneName, @NonNull TextView tvPhoneOs,
      @NonNull TextView tvPhoneOsBrand, @NonNull TextView tvRamLabel, @NonNull TextView tvRomLabel,
      @NonNull TextView tvScreenLabel, @NonNull TextView userModelCpu,
      @NonNull TextView userModelGpu, @NonNull TextView userModelMaxBattery,
      @NonNull TextView userModelRam, @NonNull TextView userModelRom,
      @NonNull TextView userModelScreen) {
    this.root = root;
    this.downloadYjgg = downloadYjgg;
    this.ivPhoneModel = ivPhoneModel;
    this.ivPhoneOsIcon = ivPhoneOsIcon;
    this.mNumberProgressBar = mNumberProgressBar;
    this.toolbar = toolbar;
    this.tvBatteryLabel = tvBatteryLabel;
    this.tvCpuLabel = tvCpuLabel;
    this.tvGpuLabel = tvGpuLabel;
    this.tvPhoneBrand = tvPhoneBrand;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneOs = tvPhoneOs;
    this.tvPhoneOsBrand = tvPhoneOsBrand;
    this.tvRamLabel = tvRamLabel;
    this.tvRomLabel = tvRomLabel;
    this.tvScreenLabel = tvScreenLabel;
    this.userModelCpu = userModelCpu;
    this.userModelGpu = userModelGpu;
    this.userModelMaxBattery = userModelMaxBattery;
    this.userModelRam = userModelRam;
    this.userModelRom = userModelRom;
    this.userModelScreen = userModelScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingUserPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingUserPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that parent can supply layout params; it is attached only
    // if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_user_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingUserPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup assigns id before searching, so at any break id names exactly the view that was
    // not found.
    missingId: {
      id = R.id.download_yjgg;
      TextView downloadYjgg = ViewBindings.findChildViewById(rootView, id);
      if (downloadYjgg == null) {
        break missingId;
      }

      id = R.id.iv_phone_model;
      ImageView ivPhoneModel = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneModel == null) {
        break missingId;
      }

      id = R.id.iv_phone_os_icon;
      ImageView ivPhoneOsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneOsIcon == null) {
        break missingId;
      }

      // The id resource here is named mNumberProgressBar as written, unlike the snake_case ids
      // around it.
      id = R.id.mNumberProgressBar;
      NumberProgressBar mNumberProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mNumberProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View, because its typed wrapper comes from the nested bind below rather
      // than from a widget class.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception thrown by the nested bind propagates
      // from here, and the views after the toolbar are never checked.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The label and value views from here on are all TextViews; each one is still required, and
      // the first one missing ends binding.
      id = R.id.tv_battery_label;
      TextView tvBatteryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLabel == null) {
        break missingId;
      }

      id = R.id.tv_cpu_label;
      TextView tvCpuLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCpuLabel == null) {
        break missingId;
      }

      id = R.id.tv_gpu_label;
      TextView tvGpuLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGpuLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_brand;
      TextView tvPhoneBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBrand == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_phone_os;
      TextView tvPhoneOs = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneOs == null) {
        break missingId;
      }

      id = R.id.tv_phone_os_brand;
      TextView tvPhoneOsBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneOsBrand == null) {
        break missingId;
      }

      id = R.id.tv_ram_label;
      TextView tvRamLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRamLabel == null) {
        break missingId;
      }

      id = R.id.tv_rom_label;
      TextView tvRomLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRomLabel == null) {
        break missingId;
      }

      id = R.id.tv_screen_label;
      TextView tvScreenLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenLabel == null) {
        break missingId;
      }

      id = R.id.user_model_cpu;
      TextView userModelCpu = ViewBindings.findChildViewById(rootView, id);
      if (userModelCpu == null) {
        break missingId;
      }

      id = R.id.user_model_gpu;
      TextView userModelGpu = ViewBindings.findChildViewById(rootView, id);
      if (userModelGpu == null) {
        break missingId;
      }

      id = R.id.user_model_max_battery;
      TextView userModelMaxBattery = ViewBindings.findChildViewById(rootView, id);
      if (userModelMaxBattery == null) {
        break missingId;
      }

      id = R.id.user_model_ram;
      TextView userModelRam = ViewBindings.findChildViewById(rootView, id);
      if (userModelRam == null) {
        break missingId;
      }

      id = R.id.user_model_rom;
      TextView userModelRom = ViewBindings.findChildViewById(rootView, id);
      if (userModelRom == null) {
        break missingId;
      }

      id = R.id.user_model_screen;
      TextView userModelScreen = ViewBindings.findChildViewById(rootView, id);
      if (userModelScreen == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the stored toolbar is the nested binding,
      // not the view found earlier.
      return new SettingUserPhoneBinding((LinearLayout) rootView, downloadYjgg, ivPhoneModel,
          ivPhoneOsIcon, mNumberProgressBar, binding_toolbar, tvBatteryLabel, tvCpuLabel,
          tvGpuLabel, tvPhoneBrand, tvPhoneName, tvPhoneOs, tvPhoneOsBrand, tvRamLabel, tvRomLabel,
          tvScreenLabel, userModelCpu, userModelGpu, userModelMaxBattery, userModelRam, userModelRom,
          userModelScreen);
    }
    // For example, if everything up to user_model_ram is found but user_model_rom is missing, id
    // holds the user_model_rom resource and the message ends with its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
