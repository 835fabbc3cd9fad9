/*
 * Wraps a bottom comment-editor layout and resolves each child view it needs once, exposing them
 * as final fields. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already built root to bind. Both paths end in bind, which looks up every view by
 * resource id in a fixed order. It then either constructs the binding or throws an exception
 * naming the first id it could not find.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solsanix.news.client.R;
import com.solsanix.news.client.view.emoji.FaceRelativeLayout;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;

public final class ActivityContentBottomEditBinding implements ViewBinding {
  /**
   * Root of the layout; bind requires it to be a RelativeLayout, and the same object is also
   * exposed as commentsEditToolsBar.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FaceRelativeLayout FaceRelativeLayout;

  @NonNull
  public final ImageView addPic;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnCommentNormal;

  @NonNull
  public final ImageView btnFace;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final RelativeLayout commentTop;

  @NonNull
  public final RelativeLayout commentsEditToolsBar;

  @NonNull
  public final TextView commentsUser;

  @NonNull
  public final TextView commentsUserName;

  @NonNull
  public final EditText etSendmessage;

  @NonNull
  public final LinearLayout ivImage;

  @NonNull
  public final RelativeLayout layoutSend;

  @NonNull
  public final RelativeLayout llFacechoose;

  @NonNull
  public final RelativeLayout llNormalComment;

  @NonNull
  public final AVLoadingIndicatorView picAim;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlInput;

  @NonNull
  public final RecyclerView ryCommentNormal;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ViewPager vpContains;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * against null before calling this.
   */
  private ActivityContentBottomEditBinding(@NonNull RelativeLayout rootView,
      @NonNull FaceRelativeLayout FaceRelativeLayout, @NonNull ImageView addPic,
      @NonNull ImageView btnClose, @NonNull ImageView btnCommentNormal, @NonNull ImageView btnFace,
      @NonNull TextView btnSend, @NonNull RelativeLayout commentTop,
      @NonNull RelativeLayout commentsEditToolsBar, @NonNull TextView commentsUser,
      @NonNull TextView commentsUserName, @NonNull EditText etSendmessage,
      @NonNull LinearLayout ivImage, @NonNull RelativeLayout layoutSend,
      @NonNull RelativeLayout llFacechoose, @NonNull RelativeLayout llNormalComment,
      @NonNull AVLoadingIndicatorView picAim, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rlInput, @NonNull RecyclerView ryCommentNormal,
      @NonNull TextView tvCount, @NonNull ViewPager vpContains) {
    this.rootView = rootView;
    this.FaceRelativeLayout = FaceRelativeLayout;
    this.addPic = addPic;
    this.btnClose = btnClose;
    this.btnCommentNormal = btnCommentNormal;
    this.btnFace = btnFace;
    this.btnSend = btnSend;
    this.commentTop = commentTop;
    this.commentsEditToolsBar = commentsEditToolsBar;
    this.commentsUser = commentsUser;
    this.commentsUserName = commentsUserName;
    this.etSendmessage = etSendmessage;
    this.ivImage = ivImage;
    this.layoutSend = layoutSend;
    this.llFacechoose = llFacechoose;
    this.llNormalComment = llNormalComment;
    this.picAim = picAim;
    this.recyclerView = recyclerView;
    this.rlInput = rlInput;
    this.ryCommentNormal = ryCommentNormal;
    this.tvCount = tvCount;
    this.vpContains = vpContains;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that was passed to bind, the same reference held in commentsEditToolsBar.
    return rootView;
  }

  @NonNull
  public static ActivityContentBottomEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-generated layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentBottomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent is still
    // used to build the root's layout params; attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_content_bottom_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityContentBottomEditBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup; when the block below is left by break, it names the view
    // that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the throw. Lookups run in this order, so only the first missing id is reported;
    // for example, if add_pic is found but btn_close is not, id equals R.id.btn_close at the break
    // and the message names btn_close.
    missingId: {
      id = R.id.FaceRelativeLayout;
      FaceRelativeLayout FaceRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (FaceRelativeLayout == null) {
        break missingId;
      }

      id = R.id.add_pic;
      ImageView addPic = ViewBindings.findChildViewById(rootView, id);
      if (addPic == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_comment_normal;
      ImageView btnCommentNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentNormal == null) {
        break missingId;
      }

      id = R.id.btn_face;
      ImageView btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.comment_top;
      RelativeLayout commentTop = ViewBindings.findChildViewById(rootView, id);
      if (commentTop == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as this view. If the root is not a RelativeLayout,
      // the cast throws ClassCastException instead of the missing-view error, and it does so
      // before any later id is checked.
      RelativeLayout commentsEditToolsBar = (RelativeLayout) rootView;

      id = R.id.comments_user;
      TextView commentsUser = ViewBindings.findChildViewById(rootView, id);
      if (commentsUser == null) {
        break missingId;
      }

      id = R.id.comments_user_name;
      TextView commentsUserName = ViewBindings.findChildViewById(rootView, id);
      if (commentsUserName == null) {
        break missingId;
      }

      id = R.id.et_sendmessage;
      EditText etSendmessage = ViewBindings.findChildViewById(rootView, id);
      if (etSendmessage == null) {
        break missingId;
      }

      id = R.id.iv_image;
      LinearLayout ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_send;
      RelativeLayout layoutSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutSend == null) {
        break missingId;
      }

      id = R.id.ll_facechoose;
      RelativeLayout llFacechoose = ViewBindings.findChildViewById(rootView, id);
      if (llFacechoose == null) {
        break missingId;
      }

      id = R.id.ll_normal_comment;
      RelativeLayout llNormalComment = ViewBindings.findChildViewById(rootView, id);
      if (llNormalComment == null) {
        break missingId;
      }

      id = R.id.pic_aim;
      AVLoadingIndicatorView picAim = ViewBindings.findChildViewById(rootView, id);
      if (picAim == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_input;
      LinearLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.ry_comment_normal;
      RecyclerView ryCommentNormal = ViewBindings.findChildViewById(rootView, id);
      if (ryCommentNormal == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.vp_contains;
      ViewPager vpContains = ViewBindings.findChildViewById(rootView, id);
      if (vpContains == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; rootView is cast again to fill the private root
      // field.
      return new ActivityContentBottomEditBinding((RelativeLayout) rootView, FaceRelativeLayout,
          addPic, btnClose, btnCommentNormal, btnFace, btnSend, commentTop, commentsEditToolsBar,
          commentsUser, commentsUserName, etSendmessage, ivImage, layoutSend, llFacechoose,
          llNormalComment, picAim, recyclerView, rlInput, ryCommentNormal, tvCount, vpContains);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, and callers that go through inflate
    // receive the same exception from there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
