/*
 * Wraps the view tree of the activity_myinfo_editor layout in a single object with one typed,
 * non-null field per identified view, so callers do not look views up one at a time. Creation
 * always ends in bind, either called directly on an existing tree or reached through inflate after
 * the layout has been inflated. bind finds each required id under the root in a fixed order and
 * stops at the first one that is absent, reporting that id's resource name in a
 * NullPointerException. When every lookup succeeds, the private constructor stores the views, and
 * the toolbar's nested ToolbarLayoutBinding, in final fields.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;

/**
 * Instances hold only references to views that belong to one inflated tree. The fields are final
 * and set once, so a new tree needs a new binding obtained through bind or inflate.
 */
public final class ActivityMyinfoEditorBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. It is typed ScrollView because bind casts the
   * root view it receives to that class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is filled in bind from the id of the same name in snake case; for
   * example, changeAddressTo comes from R.id.change_address_to. Because bind throws before
   * constructing if any lookup fails, none of these fields is null on a constructed instance.
   */
  @NonNull
  public final ImageView changeAddressTo;

  @NonNull
  public final RelativeLayout changeBithdayLayout;

  @NonNull
  public final ImageView changeBithdayTo;

  @NonNull
  public final ImageView changeIntroduceTo;

  @NonNull
  public final ImageView changeLoactionTo;

  @NonNull
  public final RelativeLayout changeName;

  @NonNull
  public final TextView changeNameState;

  @NonNull
  public final ImageView changeNameTo;

  /**
   * changePhoneTo1 through changePhoneTo5 come from five separate ids, change_phone_to1 to
   * change_phone_to5, and bind requires every one of them to be present.
   */
  @NonNull
  public final ImageView changePhoneTo1;

  @NonNull
  public final ImageView changePhoneTo2;

  @NonNull
  public final ImageView changePhoneTo3;

  @NonNull
  public final ImageView changePhoneTo4;

  @NonNull
  public final ImageView changePhoneTo5;

  @NonNull
  public final RelativeLayout changeSexLayout;

  @NonNull
  public final ImageView changeSexTo;

  @NonNull
  public final ImageView changeTrueNameTo;

  @NonNull
  public final TextView editMyPhone;

  @NonNull
  public final TextView editMySignature;

  @NonNull
  public final TextView fixChatTips;

  @NonNull
  public final TextView fixMyQq;

  @NonNull
  public final TextView fixMySina;

  @NonNull
  public final TextView fixMyWechat;

  @NonNull
  public final RelativeLayout fixPhoneLayout;

  @NonNull
  public final RelativeLayout fixQqLayout;

  @NonNull
  public final TextView fixQqTips;

  @NonNull
  public final RelativeLayout fixSinaLayout;

  @NonNull
  public final TextView fixSinaTips;

  @NonNull
  public final TextView fixUserVerify;

  @NonNull
  public final RelativeLayout fixUserVerifyLayout;

  @NonNull
  public final TextView fixUserVerifyTips;

  @NonNull
  public final RelativeLayout fixWechatLayout;

  /**
   * A LinearLayout found under the root by R.id.layout. It is a descendant of the root and not the
   * root itself, since the root is a ScrollView.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout signOut;

  /**
   * Holds the nested binding built from the view with id R.id.toolbar, not that view itself, so
   * the toolbar's own child views are reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final RelativeLayout userAddressLayout;

  @NonNull
  public final TextView userBirthday;

  @NonNull
  public final TextView userCity;

  @NonNull
  public final RelativeLayout userCityLayout;

  /**
   * Declared with the library type CircleImageView. The view found under R.id.user_head is cast to
   * that type on assignment in bind, so a view of another class there fails with
   * ClassCastException and not with the missing-id exception.
   */
  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final RelativeLayout userHeaderLayout;

  @NonNull
  public final RelativeLayout userIntroduceLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhoneNumber;

  @NonNull
  public final TextView userRealName;

  @NonNull
  public final TextView userSex;

  @NonNull
  public final TextView userSignature;

  @NonNull
  public final TextView userTrueName;

  @NonNull
  public final RelativeLayout userTrueNameLayout;

  /**
   * Reached only from bind, after all lookups have succeeded. Arguments are positional and many
   * share a type, so the order in bind's call must match this parameter list exactly or fields get
   * swapped silently.
   */
  private ActivityMyinfoEditorBinding(@NonNull ScrollView rootView,
      @NonNull ImageView changeAddressTo, @NonNull RelativeLayout changeBithdayLayout,
      @NonNull ImageView changeBithdayTo, @NonNull ImageView changeIntroduceTo,
      @NonNull ImageView changeLoactionTo, @NonNull RelativeLayout changeName,
      @NonNull TextView changeNameState, @NonNull ImageView changeNameTo,
      @NonNull ImageView changePhoneTo1, @NonNull ImageView changePhoneTo2,
      @NonNull ImageView changePhoneTo3, @NonNull ImageView changePhoneTo4,
      @NonNull ImageView changePhoneTo5, @NonNull RelativeLayout changeSexLayout,
      @NonNull ImageView changeSexTo, @NonNull ImageView changeTrueNameTo,
      @NonNull TextView editMyPhone, @NonNull TextView editMySignature,
      @NonNull TextView fixChatTips, @NonNull TextView fixMyQq, @NonNull TextView fixMySina,
      @NonNull TextView fixMyWechat, @NonNull RelativeLayout fixPhoneLayout,
      @NonNull RelativeLayout fixQqLayout, @NonNull TextView fixQqTips,
      @NonNull RelativeLayout fixSinaLayout, @NonNull TextView fixSinaTips,
      @NonNull TextView fixUserVerify, @NonNull RelativeLayout fixUserVerifyLayout,
      @NonNull TextView fixUserVerifyTips, @NonNull RelativeLayout fixWechatLayout,
      @NonNull LinearLayout layout, @NonNull LinearLayout signOut,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView userAddress,
      @NonNull RelativeLayout userAddressLayout, @NonNull TextView userBirthday,
      @NonNull TextView userCity, @NonNull RelativeLayout userCityLayout,
      @NonNull CircleImageView userHead, @NonNull RelativeLayout userHeaderLayout,
      @NonNull RelativeLayout userIntroduceLayout, @NonNull TextView userName,
      @NonNull TextView userPhoneNumber, @NonNull TextView userRealName, @NonNull TextView userSex,
      @NonNull TextView userSignature, @NonNull TextView userTrueName,
      @NonNull RelativeLayout userTrueNameLayout) {
    this.rootView = rootView;
    this.changeAddressTo = changeAddressTo;
    this.changeBithdayLayout = changeBithdayLayout;
    this.changeBithdayTo = changeBithdayTo;
    this.changeIntroduceTo = changeIntroduceTo;
    this.changeLoactionTo = changeLoactionTo;
    this.changeName = changeName;
    this.changeNameState = changeNameState;
    this.changeNameTo = changeNameTo;
    this.changePhoneTo1 = changePhoneTo1;
    this.changePhoneTo2 = changePhoneTo2;
    this.changePhoneTo3 = changePhoneTo3;
    this.changePhoneTo4 = changePhoneTo4;
    this.changePhoneTo5 = changePhoneTo5;
    this.changeSexLayout = changeSexLayout;
    this.changeSexTo = changeSexTo;
    this.changeTrueNameTo = changeTrueNameTo;
    this.editMyPhone = editMyPhone;
    this.editMySignature = editMySignature;
    this.fixChatTips = fixChatTips;
    this.fixMyQq = fixMyQq;
    this.fixMySina = fixMySina;
    this.fixMyWechat = fixMyWechat;
    this.fixPhoneLayout = fixPhoneLayout;
    this.fixQqLayout = fixQqLayout;
    this.fixQqTips = fixQqTips;
    this.fixSinaLayout = fixSinaLayout;
    this.fixSinaTips = fixSinaTips;
    this.fixUserVerify = fixUserVerify;
    this.fixUserVerifyLayout = fixUserVerifyLayout;
    this.fixUserVerifyTips = fixUserVerifyTips;
    this.fixWechatLayout = fixWechatLayout;
    this.layout = layout;
    this.signOut = signOut;
    // Receives the ToolbarLayoutBinding that bind built from the toolbar view.
    this.toolbar = toolbar;
    this.userAddress = userAddress;
    this.userAddressLayout = userAddressLayout;
    this.userBirthday = userBirthday;
    this.userCity = userCity;
    this.userCityLayout = userCityLayout;
    this.userHead = userHead;
    this.userHeaderLayout = userHeaderLayout;
    this.userIntroduceLayout = userIntroduceLayout;
    this.userName = userName;
    this.userPhoneNumber = userPhoneNumber;
    this.userRealName = userRealName;
    this.userSex = userSex;
    this.userSignature = userSignature;
    this.userTrueName = userTrueName;
    this.userTrueNameLayout = userTrueNameLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyinfoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyinfoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it, while
    // attachToRoot stays false. With true, LayoutInflater would return the parent instead of the
    // layout's root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_myinfo_editor, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required id is missing, the exception is thrown
    // while the new tree is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyinfoEditorBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it still names the view that
    // was not found.
    int id;
    // Labeled block: the success path returns from inside it, so the code after the block runs
    // only when some lookup broke out.
    missingId: {
      // Each id is stored before its lookup. For example, if change_address_to is found but
      // change_bithday_layout is not, the break leaves id equal to R.id.change_bithday_layout, and
      // the exception names that entry. Later ids are never checked.
      id = R.id.change_address_to;
      ImageView changeAddressTo = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressTo == null) {
        break missingId;
      }

      id = R.id.change_bithday_layout;
      RelativeLayout changeBithdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeBithdayLayout == null) {
        break missingId;
      }

      id = R.id.change_bithday_to;
      ImageView changeBithdayTo = ViewBindings.findChildViewById(rootView, id);
      if (changeBithdayTo == null) {
        break missingId;
      }

      id = R.id.change_introduce_to;
      ImageView changeIntroduceTo = ViewBindings.findChildViewById(rootView, id);
      if (changeIntroduceTo == null) {
        break missingId;
      }

      id = R.id.change_loaction_to;
      ImageView changeLoactionTo = ViewBindings.findChildViewById(rootView, id);
      if (changeLoactionTo == null) {
        break missingId;
      }

      id = R.id.change_name;
      RelativeLayout changeName = ViewBindings.findChildViewById(rootView, id);
      if (changeName == null) {
        break missingId;
      }

      id = R.id.change_name_state;
      TextView changeNameState = ViewBindings.findChildViewById(rootView, id);
      if (changeNameState == null) {
        break missingId;
      }

      id = R.id.change_name_to;
      ImageView changeNameTo = ViewBindings.findChildViewById(rootView, id);
      if (changeNameTo == null) {
        break missingId;
      }

      id = R.id.change_phone_to1;
      ImageView changePhoneTo1 = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneTo1 == null) {
        break missingId;
      }

      id = R.id.change_phone_to2;
      ImageView changePhoneTo2 = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneTo2 == null) {
        break missingId;
      }

      id = R.id.change_phone_to3;
      ImageView changePhoneTo3 = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneTo3 == null) {
        break missingId;
      }

      id = R.id.change_phone_to4;
      ImageView changePhoneTo4 = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneTo4 == null) {
        break missingId;
      }

      id = R.id.change_phone_to5;
      ImageView changePhoneTo5 = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneTo5 == null) {
        break missingId;
      }

      id = R.id.change_sex_layout;
      RelativeLayout changeSexLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeSexLayout == null) {
        break missingId;
      }

      id = R.id.change_sex_to;
      ImageView changeSexTo = ViewBindings.findChildViewById(rootView, id);
      if (changeSexTo == null) {
        break missingId;
      }

      id = R.id.change_true_name_to;
      ImageView changeTrueNameTo = ViewBindings.findChildViewById(rootView, id);
      if (changeTrueNameTo == null) {
        break missingId;
      }

      id = R.id.edit_my_phone;
      TextView editMyPhone = ViewBindings.findChildViewById(rootView, id);
      if (editMyPhone == null) {
        break missingId;
      }

      id = R.id.edit_my_signature;
      TextView editMySignature = ViewBindings.findChildViewById(rootView, id);
      if (editMySignature == null) {
        break missingId;
      }

      id = R.id.fix_chat_tips;
      TextView fixChatTips = ViewBindings.findChildViewById(rootView, id);
      if (fixChatTips == null) {
        break missingId;
      }

      id = R.id.fix_my_qq;
      TextView fixMyQq = ViewBindings.findChildViewById(rootView, id);
      if (fixMyQq == null) {
        break missingId;
      }

      id = R.id.fix_my_sina;
      TextView fixMySina = ViewBindings.findChildViewById(rootView, id);
      if (fixMySina == null) {
        break missingId;
      }

      id = R.id.fix_my_wechat;
      TextView fixMyWechat = ViewBindings.findChildViewById(rootView, id);
      if (fixMyWechat == null) {
        break missingId;
      }

      id = R.id.fix_phone_layout;
      RelativeLayout fixPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixPhoneLayout == null) {
        break missingId;
      }

      id = R.id.fix_qq_layout;
      RelativeLayout fixQqLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixQqLayout == null) {
        break missingId;
      }

      id = R.id.fix_qq_tips;
      TextView fixQqTips = ViewBindings.findChildViewById(rootView, id);
      if (fixQqTips == null) {
        break missingId;
      }

      id = R.id.fix_sina_layout;
      RelativeLayout fixSinaLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixSinaLayout == null) {
        break missingId;
      }

      id = R.id.fix_sina_tips;
      TextView fixSinaTips = ViewBindings.findChildViewById(rootView, id);
      if (fixSinaTips == null) {
        break missingId;
      }

      id = R.id.fix_user_verify;
      TextView fixUserVerify = ViewBindings.findChildViewById(rootView, id);
      if (fixUserVerify == null) {
        break missingId;
      }

      id = R.id.fix_user_verify_layout;
      RelativeLayout fixUserVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixUserVerifyLayout == null) {
        break missingId;
      }

      id = R.id.fix_user_verify_tips;
      TextView fixUserVerifyTips = ViewBindings.findChildViewById(rootView, id);
      if (fixUserVerifyTips == null) {
        break missingId;
      }

      id = R.id.fix_wechat_layout;
      RelativeLayout fixWechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixWechatLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.sign_out;
      LinearLayout signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up as a plain View, since only the ToolbarLayoutBinding built from
      // it is kept.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarLayoutBinding.bind never receives null
      // from this path.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.user_address;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_address_layout;
      RelativeLayout userAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAddressLayout == null) {
        break missingId;
      }

      id = R.id.user_birthday;
      TextView userBirthday = ViewBindings.findChildViewById(rootView, id);
      if (userBirthday == null) {
        break missingId;
      }

      id = R.id.user_city;
      TextView userCity = ViewBindings.findChildViewById(rootView, id);
      if (userCity == null) {
        break missingId;
      }

      id = R.id.user_city_layout;
      RelativeLayout userCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCityLayout == null) {
        break missingId;
      }

      id = R.id.user_head;
      CircleImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_header_layout;
      RelativeLayout userHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (userHeaderLayout == null) {
        break missingId;
      }

      id = R.id.user_introduce_layout;
      RelativeLayout userIntroduceLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIntroduceLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone_number;
      TextView userPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneNumber == null) {
        break missingId;
      }

      id = R.id.user_real_name;
      TextView userRealName = ViewBindings.findChildViewById(rootView, id);
      if (userRealName == null) {
        break missingId;
      }

      id = R.id.user_sex;
      TextView userSex = ViewBindings.findChildViewById(rootView, id);
      if (userSex == null) {
        break missingId;
      }

      id = R.id.user_signature;
      TextView userSignature = ViewBindings.findChildViewById(rootView, id);
      if (userSignature == null) {
        break missingId;
      }

      id = R.id.user_true_name;
      TextView userTrueName = ViewBindings.findChildViewById(rootView, id);
      if (userTrueName == null) {
        break missingId;
      }

      id = R.id.user_true_name_layout;
      RelativeLayout userTrueNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userTrueNameLayout == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The root is cast here, not at the start,
      // so a missing id is reported before a wrong root type would be.
      return new ActivityMyinfoEditorBinding((ScrollView) rootView, changeAddressTo,
          changeBithdayLayout, changeBithdayTo, changeIntroduceTo, changeLoactionTo, changeName,
          changeNameState, changeNameTo, changePhoneTo1, changePhoneTo2, changePhoneTo3,
          changePhoneTo4, changePhoneTo5, changeSexLayout, changeSexTo, changeTrueNameTo,
          editMyPhone, editMySignature, fixChatTips, fixMyQq, fixMySina, fixMyWechat,
          fixPhoneLayout, fixQqLayout, fixQqTips, fixSinaLayout, fixSinaTips, fixUserVerify,
          fixUserVerifyLayout, fixUserVerifyTips, fixWechatLayout, layout, signOut, binding_toolbar,
          userAddress, userAddressLayout, userBirthday, userCity, userCityLayout, userHead,
          userHeaderLayout, userIntroduceLayout, userName, userPhoneNumber, userRealName, userSex,
          userSignature, userTrueName, userTrueNameLayout);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // says which view is absent. getResourceName throws Resources.NotFoundException instead if the
    // id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
