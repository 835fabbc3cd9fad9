/*
 * Binds the views of the fragment_reprint_dialog layout to typed final fields, so code driving the
 * dialog uses them directly rather than by id. Both inflate overloads end in bind, which walks the
 * required ids in a fixed order. When every id is present, bind returns a fully populated binding;
 * otherwise it throws a NullPointerException carrying the name of the first id not found. The
 * private constructor only stores what bind passes in, so each field refers to the tree that was
 * bound.
 */
package com.solsanix.news.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solsanix.news.client.R;

public final class FragmentReprintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout commentNumLayout;

  @NonNull
  public final TextView dividerLine;

  @NonNull
  public final EditText etAuthor;

  @NonNull
  public final EditText etSimTitle;

  @NonNull
  public final EditText etSouce;

  @NonNull
  public final EditText etSouceEditor;

  @NonNull
  public final EditText etSourceUrl;

  @NonNull
  public final ImageView icFinish;

  @NonNull
  public final TextInputLayout inputEtSimTitle;

  /**
   * Not a separate child: bind sets this to the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbBlank;

  @NonNull
  public final RadioButton rbYuan;

  @NonNull
  public final RadioButton rbZhuan;

  @NonNull
  public final LinearLayout reprintInfo;

  @NonNull
  public final RecyclerView ryTag;

  @NonNull
  public final TextView tvTagSave;

  @NonNull
  public final TextView tvTitleCounter;

  @NonNull
  public final LinearLayout yuanInfo;

  /**
   * Called only from bind once all lookups have succeeded; rootView and layoutAll receive the same
   * LinearLayout.
   */
  private FragmentReprintDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commentNumLayout, @NonNull TextView dividerLine,
      @NonNull EditText etAuthor, @NonNull EditText etSimTitle, @NonNull EditText etSouce,
      @NonNull EditText etSouceEditor, @NonNull EditText etSourceUrl, @NonNull ImageView icFinish,
      @NonNull TextInputLayout inputEtSimTitle, @NonNull LinearLayout layoutAll,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbBlank, @NonNull RadioButton rbYuan,
      @NonNull RadioButton rbZhuan, @NonNull LinearLayout reprintInfo, @NonNull RecyclerView ryTag,
      @NonNull TextView tvTagSave, @NonNull TextView tvTitleCounter,
      @NonNull LinearLayout yuanInfo) {
    this.rootView = rootView;
    this.commentNumLayout = commentNumLayout;
    this.dividerLine = dividerLine;
    this.etAuthor = etAuthor;
    this.etSimTitle = etSimTitle;
    this.etSouce = etSouce;
    this.etSouceEditor = etSouceEditor;
    this.etSourceUrl = etSourceUrl;
    this.icFinish = icFinish;
    this.inputEtSimTitle = inputEtSimTitle;
    this.layoutAll = layoutAll;
    this.radioGroup = radioGroup;
    this.rbBlank = rbBlank;
    this.rbYuan = rbYuan;
    this.rbZhuan = rbZhuan;
    this.reprintInfo = reprintInfo;
    this.ryTag = ryTag;
    this.tvTagSave = tvTagSave;
    this.tvTitleCounter = tvTitleCounter;
    this.yuanInfo = yuanInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReprintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached, and its layout attributes
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReprintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, so it happens at most once.
    View root = inflater.inflate(R.layout.fragment_reprint_dialog, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every radio button and text field is looked up by its own id, so the layout must give each of
   * them an id; a layout lacking any one of them cannot be bound at all.
   */
  @NonNull
  public static FragmentReprintDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id always holds the most recent id tried. For example, if et_author is absent,
    // comment_num_layout and divider_line are found, the third check breaks with id equal to
    // R.id.et_author, and nothing after it is looked up.
    missingId: {
      id = R.id.comment_num_layout;
      RelativeLayout commentNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentNumLayout == null) {
        break missingId;
      }

      id = R.id.divider_line;
      TextView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.et_author;
      EditText etAuthor = ViewBindings.findChildViewById(rootView, id);
      if (etAuthor == null) {
        break missingId;
      }

      id = R.id.et_simTitle;
      EditText etSimTitle = ViewBindings.findChildViewById(rootView, id);
      if (etSimTitle == null) {
        break missingId;
      }

      id = R.id.et_souce;
      EditText etSouce = ViewBindings.findChildViewById(rootView, id);
      if (etSouce == null) {
        break missingId;
      }

      id = R.id.et_souce_editor;
      EditText etSouceEditor = ViewBindings.findChildViewById(rootView, id);
      if (etSouceEditor == null) {
        break missingId;
      }

      id = R.id.et_source_url;
      EditText etSourceUrl = ViewBindings.findChildViewById(rootView, id);
      if (etSourceUrl == null) {
        break missingId;
      }

      id = R.id.ic_finish;
      ImageView icFinish = ViewBindings.findChildViewById(rootView, id);
      if (icFinish == null) {
        break missingId;
      }

      id = R.id.input_et_simTitle;
      TextInputLayout inputEtSimTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputEtSimTitle == null) {
        break missingId;
      }

      // The root is used directly here instead of being searched for, so this step cannot fail for
      // a missing view; it throws ClassCastException only if the root is not a LinearLayout.
      LinearLayout layoutAll = (LinearLayout) rootView;

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_blank;
      RadioButton rbBlank = ViewBindings.findChildViewById(rootView, id);
      if (rbBlank == null) {
        break missingId;
      }

      id = R.id.rb_yuan;
      RadioButton rbYuan = ViewBindings.findChildViewById(rootView, id);
      if (rbYuan == null) {
        break missingId;
      }

      id = R.id.rb_zhuan;
      RadioButton rbZhuan = ViewBindings.findChildViewById(rootView, id);
      if (rbZhuan == null) {
        break missingId;
      }

      id = R.id.reprint_info;
      LinearLayout reprintInfo = ViewBindings.findChildViewById(rootView, id);
      if (reprintInfo == null) {
        break missingId;
      }

      id = R.id.ry_tag;
      RecyclerView ryTag = ViewBindings.findChildViewById(rootView, id);
      if (ryTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_save;
      TextView tvTagSave = ViewBindings.findChildViewById(rootView, id);
      if (tvTagSave == null) {
        break missingId;
      }

      id = R.id.tv_title_counter;
      TextView tvTitleCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCounter == null) {
        break missingId;
      }

      id = R.id.yuan_info;
      LinearLayout yuanInfo = ViewBindings.findChildViewById(rootView, id);
      if (yuanInfo == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded; the root is cast once more for the rootView
      // field.
      return new FragmentReprintDialogBinding((LinearLayout) rootView, commentNumLayout,
          dividerLine, etAuthor, etSimTitle, etSouce, etSouceEditor, etSourceUrl, icFinish,
          inputEtSimTitle, layoutAll, radioGroup, rbBlank, rbYuan, rbZhuan, reprintInfo, ryTag,
          tvTagSave, tvTitleCounter, yuanInfo);
    }
    // The message gives the resource name for id rather than the number, so the failing view can
    // be found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
