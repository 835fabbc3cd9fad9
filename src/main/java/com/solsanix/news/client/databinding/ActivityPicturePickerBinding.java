/*
 * Wraps the inflated picture-picker layout so callers reach its views through typed final fields
 * instead of repeated id lookups. Either inflate overload creates the layout and hands it to bind.
 * A caller with an already inflated tree can call bind directly instead. bind resolves every
 * required child id in a fixed order and passes the results to the private constructor. A single
 * missing id aborts the whole binding with an exception naming that id, so a partly filled binding
 * is never returned. The layout's root must be a LinearLayout, since bind casts it when building
 * the instance.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

public final class ActivityPicturePickerBinding implements ViewBinding {
  /**
   * The view bind received. getRoot returns it so the caller can install the whole tree, for
   * example as an activity's content view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below refers to the child found under the matching layout id during bind.
   * The constructor only runs after every lookup returned non-null, so none of these fields is
   * null.
   */
  @NonNull
  public final RadioButton allPic;

  @NonNull
  public final RadioButton cameraPic;

  @NonNull
  public final RadioButton carPic;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView finish;

  @NonNull
  public final RadioButton gamePic;

  @NonNull
  public final RadioButton internetCompanyPic;

  @NonNull
  public final RadioButton isHot;

  @NonNull
  public final RadioButton isNew;

  @NonNull
  public final RadioButton jiadianPic;

  @NonNull
  public final RadioButton pcHardPic;

  @NonNull
  public final RadioButton phonePic;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioHot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RadioButton sciencePic;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final RadioButton softPic;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private so that bind is the only way in. It stores the references without checking them and
   * relies on bind's null checks having passed.
   */
  private ActivityPicturePickerBinding(@NonNull LinearLayout rootView, @NonNull RadioButton allPic,
      @NonNull RadioButton cameraPic, @NonNull RadioButton carPic, @NonNull EditText editSearch,
      @NonNull ImageView finish, @NonNull RadioButton gamePic,
      @NonNull RadioButton internetCompanyPic, @NonNull RadioButton isHot,
      @NonNull RadioButton isNew, @NonNull RadioButton jiadianPic,
      @NonNull RadioButton pcHardPic, @NonNull RadioButton phonePic,
      @NonNull RadioGroup radioGroup, @NonNull RadioGroup radioHot,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RadioButton sciencePic, @NonNull ImageView searchImg, @NonNull RadioButton softPic,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.allPic = allPic;
    this.cameraPic = cameraPic;
    this.carPic = carPic;
    this.editSearch = editSearch;
    this.finish = finish;
    this.gamePic = gamePic;
    this.internetCompanyPic = internetCompanyPic;
    this.isHot = isHot;
    this.isNew = isNew;
    this.jiadianPic = jiadianPic;
    this.pcHardPic = pcHardPic;
    this.phonePic = phonePic;
    this.radioGroup = radioGroup;
    this.radioHot = radioHot;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sciencePic = sciencePic;
    this.searchImg = searchImg;
    this.softPic = softPic;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicturePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicturePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout-parameter resolution, and attachToRoot is always false.
    // Attaching is done separately below, which keeps the returned view the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_picture_picker, parent, false);
    // With attachToParent true and a null parent, parent.addView throws a NullPointerException, so
    // callers asking to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicturePickerBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found. For example, if all_pic and camera_pic are found but car_pic is not, the exception
    // names car_pic.
    int id;
    missingId: {
      id = R.id.all_pic;
      // A null result here means no descendant of the root carries this id. A view of a different
      // type under the id would instead fail with a ClassCastException at this assignment, not
      // with a break.
      RadioButton allPic = ViewBindings.findChildViewById(rootView, id);
      if (allPic == null) {
        break missingId;
      }

      id = R.id.camera_pic;
      RadioButton cameraPic = ViewBindings.findChildViewById(rootView, id);
      if (cameraPic == null) {
        break missingId;
      }

      id = R.id.car_pic;
      RadioButton carPic = ViewBindings.findChildViewById(rootView, id);
      if (carPic == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.finish;
      ImageView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.game_pic;
      RadioButton gamePic = ViewBindings.findChildViewById(rootView, id);
      if (gamePic == null) {
        break missingId;
      }

      id = R.id.internet_company_pic;
      RadioButton internetCompanyPic = ViewBindings.findChildViewById(rootView, id);
      if (internetCompanyPic == null) {
        break missingId;
      }

      id = R.id.is_hot;
      RadioButton isHot = ViewBindings.findChildViewById(rootView, id);
      if (isHot == null) {
        break missingId;
      }

      id = R.id.is_new;
      RadioButton isNew = ViewBindings.findChildViewById(rootView, id);
      if (isNew == null) {
        break missingId;
      }

      id = R.id.jiadian_pic;
      RadioButton jiadianPic = ViewBindings.findChildViewById(rootView, id);
      if (jiadianPic == null) {
        break missingId;
      }

      id = R.id.pc_hard_pic;
      RadioButton pcHardPic = ViewBindings.findChildViewById(rootView, id);
      if (pcHardPic == null) {
        break missingId;
      }

      id = R.id.phone_pic;
      RadioButton phonePic = ViewBindings.findChildViewById(rootView, id);
      if (phonePic == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_hot;
      RadioGroup radioHot = ViewBindings.findChildViewById(rootView, id);
      if (radioHot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.science_pic;
      RadioButton sciencePic = ViewBindings.findChildViewById(rootView, id);
      if (sciencePic == null) {
        break missingId;
      }

      id = R.id.search_img;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.soft_pic;
      RadioButton softPic = ViewBindings.findChildViewById(rootView, id);
      if (softPic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws a ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityPicturePickerBinding((LinearLayout) rootView, allPic, cameraPic, carPic,
          editSearch, finish, gamePic, internetCompanyPic, isHot, isNew, jiadianPic, pcHardPic,
          phonePic, radioGroup, radioHot, recyclerView, refreshLayout, sciencePic, searchImg,
          softPic, toolbar);
    }
    // getResourceName turns the numeric id left from the failed step into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
