/*
 * Gives typed access to the item_emoji_preview layout: a RelativeLayout root with an image view
 * and a text view inside it. inflate creates the view tree and passes it to bind. bind finds the
 * two children in a fixed order and then builds the binding. The public faceView and the private
 * root refer to the same view object, so changes made through either one show in both.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ItemEmojiPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView faceImg;

  @NonNull
  public final TextView faceText;

  /**
   * Same object that getRoot returns; it is taken from the root rather than searched for.
   */
  @NonNull
  public final RelativeLayout faceView;

  private ItemEmojiPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView faceImg,
      @NonNull TextView faceText, @NonNull RelativeLayout faceView) {
    this.rootView = rootView;
    this.faceImg = faceImg;
    this.faceText = faceText;
    this.faceView = faceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams here; the root is added to the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_emoji_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // face_img is checked before face_text, so when both are absent the exception names
      // face_img.
      ImageView faceImg = ViewBindings.findChildViewById(rootView, R.id.face_img);
      if (faceImg == null) {
        id = R.id.face_img;
        break missingId;
      }

      // The found view is assigned to a TextView, so a view of another type under this ID fails
      // with a ClassCastException rather than the missing-view error.
      TextView faceText = ViewBindings.findChildViewById(rootView, R.id.face_text);
      if (faceText == null) {
        id = R.id.face_text;
        break missingId;
      }

      // Taken from the root itself, so this step has no missing-ID case; it fails only if the root
      // is not a RelativeLayout.
      RelativeLayout faceView = (RelativeLayout) rootView;

      return new ItemEmojiPreviewBinding((RelativeLayout) rootView, faceImg, faceText, faceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
