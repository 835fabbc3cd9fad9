/*
 * Holds direct references to the views of the custom_facerelativelayout layout, whose root is a
 * FaceRelativeLayout. Both inflate overloads build the layout and hand its root to bind. bind
 * casts the root, looks up fourteen required children by id in a fixed order, and either passes
 * them all to the private constructor or throws on the first one that is absent. After
 * construction no reference changes: getRoot returns the root and the public final fields expose
 * the children, so callers reach these views through this object instead of searching for them.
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

public final class CustomFacerelativelayoutBinding implements ViewBinding {
  /**
   * The layout root. The public FaceRelativeLayout field points to this same object, because bind
   * passes the one root view for both.
   */
  @NonNull
  private final FaceRelativeLayout rootView;

  @NonNull
  public final FaceRelativeLayout FaceRelativeLayout;

  @NonNull
  public final ImageView addPic;

  @NonNull
  public final ImageView btnCommentNormal;

  @NonNull
  public final ImageView btnFace;

  @NonNull
  public final TextView btnSend;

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
   * Private, so within this class bind is the only caller, and bind reaches it only after each
   * child has been checked non-null.
   */
  private CustomFacerelativelayoutBinding(@NonNull FaceRelativeLayout rootView,
      @NonNull FaceRelativeLayout FaceRelativeLayout, @NonNull ImageView addPic,
      @NonNull ImageView btnCommentNormal, @NonNull ImageView btnFace, @NonNull TextView btnSend,
      @NonNull EditText etSendmessage, @NonNull LinearLayout ivImage,
      @NonNull RelativeLayout layoutSend, @NonNull RelativeLayout llFacechoose,
      @NonNull RelativeLayout llNormalComment, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rlInput, @NonNull RecyclerView ryCommentNormal,
      @NonNull TextView tvCount, @NonNull ViewPager vpContains) {
    this.rootView = rootView;
    this.FaceRelativeLayout = FaceRelativeLayout;
    this.addPic = addPic;
    this.btnCommentNormal = btnCommentNormal;
    this.btnFace = btnFace;
    this.btnSend = btnSend;
    this.etSendmessage = etSendmessage;
    this.ivImage = ivImage;
    this.layoutSend = layoutSend;
    this.llFacechoose = llFacechoose;
    this.llNormalComment = llNormalComment;
    this.recyclerView = recyclerView;
    this.rlInput = rlInput;
    this.ryCommentNormal = ryCommentNormal;
    this.tvCount = tvCount;
    this.vpContains = vpContains;
  }

  @Override
  @NonNull
  public FaceRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout attributes therefore get no container to resolve
   * against, and the view is left detached for the caller to place.
   */
  @NonNull
  public static CustomFacerelativelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static CustomFacerelativelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The parent still supplies layout params for the
    // root, and the call returns the layout root rather than the parent, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.custom_facerelativelayout, parent, false);
    // Attaching here, after inflation, gives the same tree as attaching during inflation, while
    // root stays the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. ViewBindings.findChildViewById searches
   * the root's descendants and not the root itself, so each id must sit below the root.
   */
  @NonNull
  public static CustomFacerelativelayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a FaceRelativeLayout therefore fails
      // with ClassCastException before any missing-child check.
      FaceRelativeLayout FaceRelativeLayout = (FaceRelativeLayout) rootView;

      // Each step stores the id before searching, so a break leaves id naming the child that was
      // not found. For example, if add_pic is present but btn_comment_normal is absent, the block
      // stops at the second step with id set to R.id.btn_comment_normal, and later ids are never
      // searched.
      id = R.id.add_pic;
      ImageView addPic = ViewBindings.findChildViewById(rootView, id);
      if (addPic == null) {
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

      // Reached only when all fourteen lookups succeed. The repeated cast yields the same object
      // as the FaceRelativeLayout local.
      return new CustomFacerelativelayoutBinding((FaceRelativeLayout) rootView,
          FaceRelativeLayout, addPic, btnCommentNormal, btnFace, btnSend, etSendmessage, ivImage,
          layoutSend, llFacechoose, llNormalComment, recyclerView, rlInput, ryCommentNormal,
          tvCount, vpContains);
    }
    // getResourceName gives the full package:id/name form, so in the case traced above the message
    // ends in id/btn_comment_normal.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is partly bound on failure, since the constructor is never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
