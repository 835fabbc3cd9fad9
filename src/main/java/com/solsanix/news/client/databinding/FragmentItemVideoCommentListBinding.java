/*
 * Binds the fragment_item_video_comment_list layout, with a RelativeLayout root, a FrameLayout
 * container, a title TextView and a RelativeLayout. inflate inflates the layout and passes the
 * root to bind. bind looks up the three children in order, and the first one that is missing stops
 * the search and is named in a NullPointerException. On success it returns an instance whose
 * fields all refer to views in that tree.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class FragmentItemVideoCommentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout commentFragmentContainer;

  @NonNull
  public final TextView commentTitleText;

  @NonNull
  public final RelativeLayout icFinish;

  private FragmentItemVideoCommentListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout commentFragmentContainer, @NonNull TextView commentTitleText,
      @NonNull RelativeLayout icFinish) {
    this.rootView = rootView;
    this.commentFragmentContainer = commentFragmentContainer;
    this.commentTitleText = commentTitleText;
    this.icFinish = icFinish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemVideoCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemVideoCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root. If the caller asks to
    // attach, the root is added to parent below, which then must not be null.
    View root = inflater.inflate(R.layout.fragment_item_video_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemVideoCommentListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The container is found first, so if it and the title are both missing, the exception names
      // comment_fragment_container.
      id = R.id.comment_fragment_container;
      FrameLayout commentFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentFragmentContainer == null) {
        break missingId;
      }

      id = R.id.comment_title_text;
      TextView commentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleText == null) {
        break missingId;
      }

      id = R.id.ic_finish;
      // In this layout, ic_finish must be a RelativeLayout; a differently typed view throws
      // ClassCastException at this assignment.
      RelativeLayout icFinish = ViewBindings.findChildViewById(rootView, id);
      if (icFinish == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the three lookups have succeeded.
      return new FragmentItemVideoCommentListBinding((RelativeLayout) rootView,
          commentFragmentContainer, commentTitleText, icFinish);
    }
    // id holds whichever of the three constants was set just before the failed lookup, and it is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
