/*
 * Holds direct references to the views of the fragment_main_user layout, so callers can reach them
 * without repeated lookups. A caller gets an instance from one of the inflate methods, which
 * inflate the layout and hand its root to bind, or calls bind directly on a root that is already
 * inflated. bind looks up each required child by id in a fixed sequence. Only when every one is
 * found does it pass them all to the private constructor, which stores them in final fields. The
 * first child that is not found aborts binding with a NullPointerException naming that id. The
 * root must be a ScrollView, and getRoot returns that same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.pelsaria.cutomwiget.CircleImageView;

/**
 * Implements ViewBinding, so getRoot is the contract method. Every field is assigned once in the
 * constructor, so an instance stays tied to one inflated hierarchy for as long as it lives.
 */
public final class FragmentMainUserBinding implements ViewBinding {
  /**
   * Private root of the hierarchy, exposed only through getRoot. It is the same object as the
   * public userFragment field, because bind casts the one root view for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView bookPic;

  @NonNull
  public final LinearLayout cardList;

  @NonNull
  public final LinearLayout cardListMore;

  @NonNull
  public final ImageView changeUserAccount;

  @NonNull
  public final ImageView commentRemindIcon;

  /**
   * iconLogin1 through iconLogin7, iconLoginRight and userIcon are typed as CircleImageView. If
   * the layout puts a different view class under one of these ids, the assignment in bind fails
   * with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircleImageView iconLogin1;

  @NonNull
  public final CircleImageView iconLogin2;

  @NonNull
  public final CircleImageView iconLogin3;

  @NonNull
  public final CircleImageView iconLogin4;

  @NonNull
  public final CircleImageView iconLogin5;

  @NonNull
  public final CircleImageView iconLogin6;

  @NonNull
  public final CircleImageView iconLogin7;

  @NonNull
  public final CircleImageView iconLoginRight;

  /**
   * Only a reference is kept here. This class configures nothing on the RecyclerView, so adapter
   * and layout setup belong to the code that holds the binding.
   */
  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final RelativeLayout infoListLayout;

  @NonNull
  public final ImageView ivNicknameError;

  @NonNull
  public final ImageView ivUserAge;

  @NonNull
  public final ImageView ivUserFeedback;

  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final RelativeLayout layoutUserAge;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView messageRemindIcon;

  @NonNull
  public final LinearLayout nameErrorTip;

  @NonNull
  public final TextView shareApp;

  @NonNull
  public final TextView tvNicknameError;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUserLogin;

  @NonNull
  public final TextView tvUserMyArticle;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final LinearLayout userBlackHouse;

  @NonNull
  public final LinearLayout userBrowerHistory;

  @NonNull
  public final LinearLayout userCollectView;

  @NonNull
  public final ImageView userCommentIcon;

  @NonNull
  public final RelativeLayout userCommentsView;

  @NonNull
  public final TextView userExprenice;

  @NonNull
  public final RelativeLayout userExpreniceTo;

  @NonNull
  public final LinearLayout userFan;

  @NonNull
  public final TextView userFansNum;

  @NonNull
  public final RelativeLayout userFeedbackLayout;

  @NonNull
  public final LinearLayout userFollow;

  /**
   * This is not a child view: it is the root itself, cast to ScrollView, so it always refers to
   * the same view as rootView.
   */
  @NonNull
  public final ScrollView userFragment;

  @NonNull
  public final LinearLayout userGift;

  @NonNull
  public final ImageView userHelps;

  @NonNull
  public final RelativeLayout userHelpsLayout;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final RelativeLayout userInfo;

  @NonNull
  public final TextView userIpaddress;

  @NonNull
  public final RelativeLayout userLogin;

  @NonNull
  public final RelativeLayout userMyArticle;

  @NonNull
  public final TextView userMyArticleNum;

  @NonNull
  public final TextView userMyArticleTips;

  @NonNull
  public final LinearLayout userMyCoins;

  @NonNull
  public final TextView userMyCoinsNum;

  @NonNull
  public final LinearLayout userMyCoinsView;

  @NonNull
  public final RelativeLayout userMyContribute;

  @NonNull
  public final ImageView userMyMessage;

  @NonNull
  public final ImageView userMySetting;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userOperation;

  @NonNull
  public final LinearLayout userTask;

  @NonNull
  public final LinearLayout userTiyan;

  @NonNull
  public final LinearLayout userToUser;

  @NonNull
  public final LinearLayout userUarticle;

  @NonNull
  public final LinearLayout userUpreiview;

  @NonNull
  public final TextView userVerifyBt;

  @NonNull
  public final RelativeLayout userVerifyLayout;

  @NonNull
  public final ImageView userZxing;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument. The parameter order must match the argument list in bind exactly. Many neighbouring
   * parameters share a type, such as cardList and cardListMore, so swapping two would still
   * compile but bind the wrong views.
   */
  private FragmentMainUserBinding(@NonNull ScrollView rootView, @NonNull ImageView bookPic,
      @NonNull LinearLayout cardList, @NonNull LinearLayout cardListMore,
      @NonNull ImageView changeUserAccount, @NonNull ImageView commentRemindIcon,
      @NonNull CircleImageView iconLogin1, @NonNull CircleImageView iconLogin2,
      @NonNull CircleImageView iconLogin3, @NonNull CircleImageView iconLogin4,
      @NonNull CircleImageView iconLogin5, @NonNull CircleImageView iconLogin6,
      @NonNull CircleImageView iconLogin7, @NonNull CircleImageView iconLoginRight,
      @NonNull RecyclerView infoList, @NonNull RelativeLayout infoListLayout,
      @NonNull ImageView ivNicknameError, @NonNull ImageView ivUserAge,
      @NonNull ImageView ivUserFeedback, @NonNull LinearLayout layoutAll,
      @NonNull RelativeLayout layoutUserAge, @NonNull LinearLayout llBottom,
      @NonNull ImageView messageRemindIcon, @NonNull LinearLayout nameErrorTip,
      @NonNull TextView shareApp, @NonNull TextView tvNicknameError, @NonNull TextView tvTips,
      @NonNull TextView tvUserLogin, @NonNull TextView tvUserMyArticle, @NonNull TextView userAge,
      @NonNull LinearLayout userBlackHouse, @NonNull LinearLayout userBrowerHistory,
      @NonNull LinearLayout userCollectView, @NonNull ImageView userCommentIcon,
      @NonNull RelativeLayout userCommentsView, @NonNull TextView userExprenice,
      @NonNull RelativeLayout userExpreniceTo, @NonNull LinearLayout userFan,
      @NonNull TextView userFansNum, @NonNull RelativeLayout userFeedbackLayout,
      @NonNull LinearLayout userFollow, @NonNull ScrollView userFragment,
      @NonNull LinearLayout userGift, @NonNull ImageView userHelps,
      @NonNull RelativeLayout userHelpsLayout, @NonNull CircleImageView userIcon,
      @NonNull RelativeLayout userInfo, @NonNull TextView userIpaddress,
      @NonNull RelativeLayout userLogin, @NonNull RelativeLayout userMyArticle,
      @NonNull TextView userMyArticleNum, @NonNull TextView userMyArticleTips,
      @NonNull LinearLayout userMyCoins, @NonNull TextView userMyCoinsNum,
      @NonNull LinearLayout userMyCoinsView, @NonNull RelativeLayout userMyContribute,
      @NonNull ImageView userMyMessage, @NonNull ImageView userMySetting,
      @NonNull TextView userName, @NonNull LinearLayout userOperation,
      @NonNull LinearLayout userTask, @NonNull LinearLayout userTiyan,
      @NonNull LinearLayout userToUser, @NonNull LinearLayout userUarticle,
      @NonNull LinearLayout userUpreiview, @NonNull TextView userVerifyBt,
      @NonNull RelativeLayout userVerifyLayout, @NonNull ImageView userZxing) {
    // These are plain assignments with no checks. The @NonNull marks record the contract that bind
    // has already enforced before calling.
    this.rootView = rootView;
    this.bookPic = bookPic;
    this.cardList = cardList;
    this.cardListMore = cardListMore;
    this.changeUserAccount = changeUserAccount;
    this.commentRemindIcon = commentRemindIcon;
    this.iconLogin1 = iconLogin1;
    this.iconLogin2 = iconLogin2;
    this.iconLogin3 = iconLogin3;
    this.iconLogin4 = iconLogin4;
    this.iconLogin5 = iconLogin5;
    this.iconLogin6 = iconLogin6;
    this.iconLogin7 = iconLogin7;
    this.iconLoginRight = iconLoginRight;
    this.infoList = infoList;
    this.infoListLayout = infoListLayout;
    this.ivNicknameError = ivNicknameError;
    this.ivUserAge = ivUserAge;
    this.ivUserFeedback = ivUserFeedback;
    this.layoutAll = layoutAll;
    this.layoutUserAge = layoutUserAge;
    this.llBottom = llBottom;
    this.messageRemindIcon = messageRemindIcon;
    this.nameErrorTip = nameErrorTip;
    this.shareApp = shareApp;
    this.tvNicknameError = tvNicknameError;
    this.tvTips = tvTips;
    this.tvUserLogin = tvUserLogin;
    this.tvUserMyArticle = tvUserMyArticle;
    this.userAge = userAge;
    this.userBlackHouse = userBlackHouse;
    this.userBrowerHistory = userBrowerHistory;
    this.userCollectView = userCollectView;
    this.userCommentIcon = userCommentIcon;
    this.userCommentsView = userCommentsView;
    this.userExprenice = userExprenice;
    this.userExpreniceTo = userExpreniceTo;
    this.userFan = userFan;
    this.userFansNum = userFansNum;
    this.userFeedbackLayout = userFeedbackLayout;
    this.userFollow = userFollow;
    this.userFragment = userFragment;
    this.userGift = userGift;
    this.userHelps = userHelps;
    this.userHelpsLayout = userHelpsLayout;
    this.userIcon = userIcon;
    this.userInfo = userInfo;
    this.userIpaddress = userIpaddress;
    this.userLogin = userLogin;
    this.userMyArticle = userMyArticle;
    this.userMyArticleNum = userMyArticleNum;
    this.userMyArticleTips = userMyArticleTips;
    this.userMyCoins = userMyCoins;
    this.userMyCoinsNum = userMyCoinsNum;
    this.userMyCoinsView = userMyCoinsView;
    this.userMyContribute = userMyContribute;
    this.userMyMessage = userMyMessage;
    this.userMySetting = userMySetting;
    this.userName = userName;
    this.userOperation = userOperation;
    this.userTask = userTask;
    this.userTiyan = userTiyan;
    this.userToUser = userToUser;
    this.userUarticle = userUarticle;
    this.userUpreiview = userUpreiview;
    this.userVerifyBt = userVerifyBt;
    this.userVerifyLayout = userVerifyLayout;
    this.userZxing = userZxing;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentMainUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   * When it is false, parent may be null and is used only by the inflater.
   */
  @NonNull
  public static FragmentMainUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here is needed even when attaching. With true, LayoutInflater returns the
    // parent rather than the inflated root, and bind needs the layout's own top view to cast to
    // ScrollView. Passing parent still lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.fragment_main_user, parent, false);
    // Attaching by hand after inflation gives the same parent-child result as inflating into the
    // parent, while root keeps pointing at the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is absent, bind's exception propagates out of inflate. When attaching
    // was requested, the view has already been added to parent by then.
    return bind(root);
  }

  /**
   * rootView must be the root of a fragment_main_user hierarchy, or of a layout with the same ids
   * and view types. It must also be a ScrollView, or a ClassCastException follows once the lookups
   * before the userFragment cast have succeeded.
   */
  @NonNull
  public static FragmentMainUserBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    // This is a labeled block rather than a loop. Each break jumps past the return straight to the
    // error path, and id still holds the value assigned just before the lookup that failed.
    missingId: {
      // id is reassigned before every lookup, so on failure it names exactly the first view not
      // found. For example, if book_pic exists but card_list does not, id equals R.id.card_list
      // when the break happens, and later ids are never checked.
      id = R.id.book_pic;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when none of them carries the id. The generic result is cast to the
      // declared local type at this assignment.
      ImageView bookPic = ViewBindings.findChildViewById(rootView, id);
      if (bookPic == null) {
        break missingId;
      }

      id = R.id.card_list;
      LinearLayout cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.card_list_more;
      LinearLayout cardListMore = ViewBindings.findChildViewById(rootView, id);
      if (cardListMore == null) {
        break missingId;
      }

      id = R.id.change_user_account;
      ImageView changeUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (changeUserAccount == null) {
        break missingId;
      }

      id = R.id.comment_remind_icon;
      ImageView commentRemindIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentRemindIcon == null) {
        break missingId;
      }

      // Lookups run in the same sequence as the fields. When several views are missing, which one
      // gets reported depends only on this sequence.
      id = R.id.icon_login1;
      CircleImageView iconLogin1 = ViewBindings.findChildViewById(rootView, id);
      if (iconLogin1 == null) {
        break missingId;
      }

      id = R.id.icon_login2;
      CircleImageView iconLogin2 = ViewBindings.findChildViewById(rootView, id);
      if (iconLogin2 == null) {
        break missingId;
      }

      id = R.id.icon_login3;
      CircleImageView iconLogin3 = ViewBindings.findChildViewById(rootView, id);
      if (iconLogin3 == null) {
        break missingId;
      }

      id = R.id.icon_login4;
      CircleImageView iconLogin4 = ViewBindings.findChildViewById(rootView, id);
      if (iconLogin4 == null) {
        break missingId;
      }

      id = R.id.icon_login5;
      CircleImageView iconLogin5 = ViewBindings.findChildViewById(rootView, id);
      if (iconLogin5 == null) {
        break missingId;
      }

      id = R.id.icon_login6;
      CircleImageView iconLogin6 = ViewBindings.findChildViewById(rootView, id);
      if (iconLogin6 == null) {
        break missingId;
      }

      id = R.id.icon_login7;
      CircleImageView iconLogin7 = ViewBindings.findChildViewById(rootView, id);
      if (iconLogin7 == null) {
        break missingId;
      }

      id = R.id.icon_login_right;
      CircleImageView iconLoginRight = ViewBindings.findChildViewById(rootView, id);
      if (iconLoginRight == null) {
        break missingId;
      }

      id = R.id.info_list;
      RecyclerView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.info_list_layout;
      RelativeLayout infoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoListLayout == null) {
        break missingId;
      }

      id = R.id.iv_nickname_error;
      ImageView ivNicknameError = ViewBindings.findChildViewById(rootView, id);
      if (ivNicknameError == null) {
        break missingId;
      }

      id = R.id.iv_user_age;
      ImageView ivUserAge = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAge == null) {
        break missingId;
      }

      id = R.id.iv_user_feedback;
      ImageView ivUserFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivUserFeedback == null) {
        break missingId;
      }

      id = R.id.layout_all;
      LinearLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layout_user_age;
      RelativeLayout layoutUserAge = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAge == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.message_remind_icon;
      ImageView messageRemindIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageRemindIcon == null) {
        break missingId;
      }

      id = R.id.name_error_tip;
      LinearLayout nameErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (nameErrorTip == null) {
        break missingId;
      }

      id = R.id.share_app;
      TextView shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.tv_nickname_error;
      TextView tvNicknameError = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameError == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // tvUserLogin is the one id here whose R constant is camel case. It keeps the spelling used
      // in the layout, while the others use underscores.
      id = R.id.tvUserLogin;
      TextView tvUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLogin == null) {
        break missingId;
      }

      id = R.id.tv_user_my_article;
      TextView tvUserMyArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMyArticle == null) {
        break missingId;
      }

      id = R.id.user_age;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.user_black_house;
      LinearLayout userBlackHouse = ViewBindings.findChildViewById(rootView, id);
      if (userBlackHouse == null) {
        break missingId;
      }

      id = R.id.user_brower_history;
      LinearLayout userBrowerHistory = ViewBindings.findChildViewById(rootView, id);
      if (userBrowerHistory == null) {
        break missingId;
      }

      id = R.id.user_collect_view;
      LinearLayout userCollectView = ViewBindings.findChildViewById(rootView, id);
      if (userCollectView == null) {
        break missingId;
      }

      id = R.id.user_comment_icon;
      ImageView userCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (userCommentIcon == null) {
        break missingId;
      }

      id = R.id.user_comments_view;
      RelativeLayout userCommentsView = ViewBindings.findChildViewById(rootView, id);
      if (userCommentsView == null) {
        break missingId;
      }

      id = R.id.user_exprenice;
      TextView userExprenice = ViewBindings.findChildViewById(rootView, id);
      if (userExprenice == null) {
        break missingId;
      }

      id = R.id.user_exprenice_to;
      RelativeLayout userExpreniceTo = ViewBindings.findChildViewById(rootView, id);
      if (userExpreniceTo == null) {
        break missingId;
      }

      id = R.id.user_fan;
      LinearLayout userFan = ViewBindings.findChildViewById(rootView, id);
      if (userFan == null) {
        break missingId;
      }

      id = R.id.user_fans_num;
      TextView userFansNum = ViewBindings.findChildViewById(rootView, id);
      if (userFansNum == null) {
        break missingId;
      }

      id = R.id.user_feedback_layout;
      RelativeLayout userFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.user_follow;
      LinearLayout userFollow = ViewBindings.findChildViewById(rootView, id);
      if (userFollow == null) {
        break missingId;
      }

      // There is no lookup for userFragment. Its view is the root, which the child-only search
      // cannot return, so the root is reused directly. Because this cast sits between lookups, a
      // root that is not a ScrollView but has every child up to user_follow fails here with a
      // ClassCastException, before user_gift and the later ids are checked.
      ScrollView userFragment = (ScrollView) rootView;

      id = R.id.user_gift;
      LinearLayout userGift = ViewBindings.findChildViewById(rootView, id);
      if (userGift == null) {
        break missingId;
      }

      id = R.id.user_helps;
      ImageView userHelps = ViewBindings.findChildViewById(rootView, id);
      if (userHelps == null) {
        break missingId;
      }

      id = R.id.user_helps_layout;
      RelativeLayout userHelpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userHelpsLayout == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_info;
      RelativeLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_ipaddress;
      TextView userIpaddress = ViewBindings.findChildViewById(rootView, id);
      if (userIpaddress == null) {
        break missingId;
      }

      id = R.id.user_login;
      RelativeLayout userLogin = ViewBindings.findChildViewById(rootView, id);
      if (userLogin == null) {
        break missingId;
      }

      id = R.id.user_my_article;
      RelativeLayout userMyArticle = ViewBindings.findChildViewById(rootView, id);
      if (userMyArticle == null) {
        break missingId;
      }

      id = R.id.user_my_article_num;
      TextView userMyArticleNum = ViewBindings.findChildViewById(rootView, id);
      if (userMyArticleNum == null) {
        break missingId;
      }

      id = R.id.user_my_article_tips;
      TextView userMyArticleTips = ViewBindings.findChildViewById(rootView, id);
      if (userMyArticleTips == null) {
        break missingId;
      }

      id = R.id.user_my_coins;
      LinearLayout userMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (userMyCoins == null) {
        break missingId;
      }

      id = R.id.user_my_coins_num;
      TextView userMyCoinsNum = ViewBindings.findChildViewById(rootView, id);
      if (userMyCoinsNum == null) {
        break missingId;
      }

      id = R.id.user_my_coins_view;
      LinearLayout userMyCoinsView = ViewBindings.findChildViewById(rootView, id);
      if (userMyCoinsView == null) {
        break missingId;
      }

      id = R.id.user_my_contribute;
      RelativeLayout userMyContribute = ViewBindings.findChildViewById(rootView, id);
      if (userMyContribute == null) {
        break missingId;
      }

      id = R.id.user_my_message;
      ImageView userMyMessage = ViewBindings.findChildViewById(rootView, id);
      if (userMyMessage == null) {
        break missingId;
      }

      id = R.id.user_my_setting;
      ImageView userMySetting = ViewBindings.findChildViewById(rootView, id);
      if (userMySetting == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_operation;
      LinearLayout userOperation = ViewBindings.findChildViewById(rootView, id);
      if (userOperation == null) {
        break missingId;
      }

      id = R.id.user_task;
      LinearLayout userTask = ViewBindings.findChildViewById(rootView, id);
      if (userTask == null) {
        break missingId;
      }

      id = R.id.user_tiyan;
      LinearLayout userTiyan = ViewBindings.findChildViewById(rootView, id);
      if (userTiyan == null) {
        break missingId;
      }

      id = R.id.user_to_user;
      LinearLayout userToUser = ViewBindings.findChildViewById(rootView, id);
      if (userToUser == null) {
        break missingId;
      }

      id = R.id.user_uarticle;
      LinearLayout userUarticle = ViewBindings.findChildViewById(rootView, id);
      if (userUarticle == null) {
        break missingId;
      }

      id = R.id.user_upreiview;
      LinearLayout userUpreiview = ViewBindings.findChildViewById(rootView, id);
      if (userUpreiview == null) {
        break missingId;
      }

      id = R.id.user_verify_bt;
      TextView userVerifyBt = ViewBindings.findChildViewById(rootView, id);
      if (userVerifyBt == null) {
        break missingId;
      }

      id = R.id.user_verify_layout;
      RelativeLayout userVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (userVerifyLayout == null) {
        break missingId;
      }

      id = R.id.user_zxing;
      ImageView userZxing = ViewBindings.findChildViewById(rootView, id);
      if (userZxing == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. This second cast of rootView yields the same
      // object as userFragment, so the rootView and userFragment fields refer to one view.
      return new FragmentMainUserBinding((ScrollView) rootView, bookPic, cardList, cardListMore,
          changeUserAccount, commentRemindIcon, iconLogin1, iconLogin2, iconLogin3, iconLogin4,
          iconLogin5, iconLogin6, iconLogin7, iconLoginRight, infoList, infoListLayout,
          ivNicknameError, ivUserAge, ivUserFeedback, layoutAll, layoutUserAge, llBottom,
          messageRemindIcon, nameErrorTip, shareApp, tvNicknameError, tvTips, tvUserLogin,
          tvUserMyArticle, userAge, userBlackHouse, userBrowerHistory, userCollectView,
          userCommentIcon, userCommentsView, userExprenice, userExpreniceTo, userFan, userFansNum,
          userFeedbackLayout, userFollow, userFragment, userGift, userHelps, userHelpsLayout,
          userIcon, userInfo, userIpaddress, userLogin, userMyArticle, userMyArticleNum,
          userMyArticleTips, userMyCoins, userMyCoinsNum, userMyCoinsView, userMyContribute,
          userMyMessage, userMySetting, userName, userOperation, userTask, userTiyan, userToUser,
          userUarticle, userUpreiview, userVerifyBt, userVerifyLayout, userZxing);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so a missing card_list yields a message ending in id/card_list.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned. Callers of bind and both inflate methods
    // therefore receive either a fully populated binding or an exception, never a partly filled
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
