/*
 * Binds the list_item_note layout, whose root is a CardView, to typed fields. inflate builds the
 * tree and passes it to bind. bind reuses the root as cardViewNote and then looks up three text
 * views by id in order. A missing one ends binding with a NullPointerException naming its id.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ListItemNoteBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as cardViewNote.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewNote;

  @NonNull
  public final TextView tvListGroup;

  @NonNull
  public final TextView tvListTime;

  @NonNull
  public final TextView tvListTitle;

  private ListItemNoteBinding(@NonNull CardView rootView, @NonNull CardView cardViewNote,
      @NonNull TextView tvListGroup, @NonNull TextView tvListTime, @NonNull TextView tvListTitle) {
    this.rootView = rootView;
    this.cardViewNote = cardViewNote;
    this.tvListGroup = tvListGroup;
    this.tvListTime = tvListTime;
    this.tvListTitle = tvListTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it is then used for addView.
   */
  @NonNull
  public static ListItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned, while the parent, if given,
    // supplies its layout params.
    View root = inflater.inflate(R.layout.list_item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: with tv_list_group and tv_list_time present but tv_list_title absent, the third
    // lookup returns null. id still holds R.id.tv_list_title, and the message names that view.
    missingId: {
      // The cast comes first, so a root that is not a CardView throws ClassCastException before
      // any id is searched.
      CardView cardViewNote = (CardView) rootView;

      id = R.id.tv_list_group;
      TextView tvListGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvListGroup == null) {
        break missingId;
      }

      id = R.id.tv_list_time;
      TextView tvListTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListTime == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      return new ListItemNoteBinding((CardView) rootView, cardViewNote, tvListGroup, tvListTime,
          tvListTitle);
    }
    // Reached only through a break; converts the numeric id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
