/*
 * Binds the views of the custom_share_news_long_popup layout, including a RichText content view,
 * to typed fields. Both inflate overloads inflate the layout and hand its root to bind. bind looks
 * up seventeen children by id in a fixed order and throws on the first missing one. The private
 * constructor runs only after every lookup succeeds, so each public field of a built instance
 * refers to a view found under the root.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;
import com.solsanix.news.client.util.tools.richtext.RichText;

public final class CustomShareNewsLongPopupBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot, and obtained by casting bind's argument, so the layout's
   * root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomShare;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final NestedScrollView ivCardViewLayout;

  @NonNull
  public final LinearLayoutCompat ivCardViewLayoutLL;

  @NonNull
  public final ImageView kkjPic;

  @NonNull
  public final RelativeLayout shareFooter;

  @NonNull
  public final ImageView shareLongScreenshot;

  @NonNull
  public final ImageView shareQq;

  @NonNull
  public final ImageView shareSina;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final ImageView shareWechat;

  @NonNull
  public final ImageView shareWechatCircle;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView topUpdateTime;

  @NonNull
  public final TextView tv1;

  /**
   * Declared as the project's RichText type, so the view with id tv_content must be that class or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RichText tvContent;

  /**
   * Private, so every instance comes from bind after all seventeen views were found.
   */
  private CustomShareNewsLongPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomShare, @NonNull TextView btCancel,
      @NonNull NestedScrollView ivCardViewLayout,
      @NonNull LinearLayoutCompat ivCardViewLayoutLL, @NonNull ImageView kkjPic,
      @NonNull RelativeLayout shareFooter, @NonNull ImageView shareLongScreenshot,
      @NonNull ImageView shareQq, @NonNull ImageView shareSina, @NonNull TextView shareTitle,
      @NonNull ImageView shareWechat, @NonNull ImageView shareWechatCircle,
      @NonNull LinearLayout topLayout, @NonNull TextView topTitle,
      @NonNull TextView topUpdateTime, @NonNull TextView tv1, @NonNull RichText tvContent) {
    this.rootView = rootView;
    this.bottomShare = bottomShare;
    this.btCancel = btCancel;
    this.ivCardViewLayout = ivCardViewLayout;
    this.ivCardViewLayoutLL = ivCardViewLayoutLL;
    this.kkjPic = kkjPic;
    this.shareFooter = shareFooter;
    this.shareLongScreenshot = shareLongScreenshot;
    this.shareQq = shareQq;
    this.shareSina = shareSina;
    this.shareTitle = shareTitle;
    this.shareWechat = shareWechat;
    this.shareWechatCircle = shareWechatCircle;
    this.topLayout = topLayout;
    this.topTitle = topTitle;
    this.topUpdateTime = topUpdateTime;
    this.tv1 = tv1;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomShareNewsLongPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout params are not fitted to any
    // container until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomShareNewsLongPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the return value the new root rather than the
    // parent. Attachment happens by hand below, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.custom_share_news_long_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws while the root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static CustomShareNewsLongPopupBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its id is reported.
    int id;
    // Each failed lookup leaves the labeled block with id still set to the view just tried; the
    // code after the block builds the message from it.
    missingId: {
      id = R.id.bottom_share;
      // findChildViewById searches the descendants of rootView, not rootView itself. The typed
      // local casts the result, so a view with the right id but the wrong class throws
      // ClassCastException.
      ConstraintLayout bottomShare = ViewBindings.findChildViewById(rootView, id);
      if (bottomShare == null) {
        break missingId;
      }

      id = R.id.btCancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.ivCardViewLayout;
      NestedScrollView ivCardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivCardViewLayout == null) {
        break missingId;
      }

      id = R.id.ivCardViewLayoutLL;
      LinearLayoutCompat ivCardViewLayoutLL = ViewBindings.findChildViewById(rootView, id);
      if (ivCardViewLayoutLL == null) {
        break missingId;
      }

      id = R.id.kkj_pic;
      ImageView kkjPic = ViewBindings.findChildViewById(rootView, id);
      if (kkjPic == null) {
        break missingId;
      }

      id = R.id.share_footer;
      RelativeLayout shareFooter = ViewBindings.findChildViewById(rootView, id);
      if (shareFooter == null) {
        break missingId;
      }

      id = R.id.share_long_screenshot;
      ImageView shareLongScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (shareLongScreenshot == null) {
        break missingId;
      }

      id = R.id.share_qq;
      ImageView shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_sina;
      ImageView shareSina = ViewBindings.findChildViewById(rootView, id);
      if (shareSina == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      ImageView shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.share_wechat_circle;
      ImageView shareWechatCircle = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatCircle == null) {
        break missingId;
      }

      // Lookup order decides what gets reported: if both top_layout and tv_content are missing,
      // only top_layout is named.
      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.top_update_time;
      TextView topUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (topUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      RichText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast of rootView happens here, after all lookups, so a wrong root type fails only once
      // every child has been found.
      return new CustomShareNewsLongPopupBinding((ConstraintLayout) rootView, bottomShare,
          btCancel, ivCardViewLayout, ivCardViewLayoutLL, kkjPic, shareFooter,
          shareLongScreenshot, shareQq, shareSina, shareTitle, shareWechat, shareWechatCircle,
          topLayout, topTitle, topUpdateTime, tv1, tvContent);
    }
    // getResourceName yields the id's full resource name, so a missing tv_content gives a message
    // ending in id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, which keeps the @NonNull contract on every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
