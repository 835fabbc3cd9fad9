/*
 * Gives typed access to the child views of the popwindow_phone_photo_change layout, so callers do
 * not have to look each one up. An instance comes either from inflate, which inflates the layout
 * and hands its root to bind, or from bind called directly on a root inflated elsewhere. bind
 * looks up every child id in a fixed order. If all are found, it passes them to the private
 * constructor, which stores them in final fields, and getRoot returns the LinearLayout root. If
 * any lookup fails, no instance is built and a NullPointerException names the first id that was
 * not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsanix.news.client.R;

/**
 * Final and built only through the static factories, so every instance holds views that bind has
 * already found; the fields are all view references, so an instance lives and dies with the
 * hierarchy it was bound from.
 */
public final class PopwindowPhonePhotoChangeBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so the layout's top element must be a
   * LinearLayout; otherwise a ClassCastException is thrown after all child lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in trios per prefix, each with one ImageView, one RelativeLayout and one TextView;
   * this trio, like bokeh, colouring, noise, pseudo, texture, theflash and zoom, uses the _check,
   * _score and _score_text ids.
   */
  @NonNull
  public final ImageView autofocusCheck;

  @NonNull
  public final RelativeLayout autofocusScore;

  @NonNull
  public final TextView autofocusScoreText;

  @NonNull
  public final ImageView bokehCheck;

  @NonNull
  public final RelativeLayout bokehScore;

  @NonNull
  public final TextView bokehScoreText;

  @NonNull
  public final ImageView colouringCheck;

  @NonNull
  public final RelativeLayout colouringScore;

  @NonNull
  public final TextView colouringScoreText;

  /**
   * Unlike the _score trios, this one binds its RelativeLayout by the bare id exposurecontrast and
   * its TextView by exposurecontrast_text; photographtotalscore, stabilization and totalscore
   * follow the same bare-id pattern.
   */
  @NonNull
  public final RelativeLayout exposurecontrast;

  @NonNull
  public final ImageView exposurecontrastCheck;

  @NonNull
  public final TextView exposurecontrastText;

  @NonNull
  public final ImageView noiseCheck;

  @NonNull
  public final RelativeLayout noiseScore;

  @NonNull
  public final TextView noiseScoreText;

  /**
   * Bound from R.id.photographtotalscore; a separate trio from totalscore at the fields further
   * down, with its own ids, so changing one does not touch the other.
   */
  @NonNull
  public final RelativeLayout photographtotalscore;

  @NonNull
  public final ImageView photographtotalscoreCheck;

  @NonNull
  public final TextView photographtotalscoreText;

  @NonNull
  public final ImageView pseudoCheck;

  @NonNull
  public final RelativeLayout pseudoScore;

  @NonNull
  public final TextView pseudoScoreText;

  @NonNull
  public final RelativeLayout stabilization;

  @NonNull
  public final ImageView stabilizationCheck;

  @NonNull
  public final TextView stabilizationText;

  @NonNull
  public final ImageView textureCheck;

  @NonNull
  public final RelativeLayout textureScore;

  @NonNull
  public final TextView textureScoreText;

  @NonNull
  public final ImageView theflashCheck;

  @NonNull
  public final RelativeLayout theflashScore;

  @NonNull
  public final TextView theflashScoreText;

  /**
   * Bound from R.id.totalscore; the field sits in id order after theflash, which is also the order
   * bind looks it up and passes it on.
   */
  @NonNull
  public final RelativeLayout totalscore;

  @NonNull
  public final ImageView totalscoreCheck;

  @NonNull
  public final TextView totalscoreText;

  /**
   * Among the video-prefixed trios, only videoautofocus uses the _score and _score_text ids;
   * videocolouring, videoexposurecontrast, videonoise, videopseudo, videotexture and
   * videototalscore use the bare id for the RelativeLayout and _text for the TextView.
   */
  @NonNull
  public final ImageView videoautofocusCheck;

  @NonNull
  public final RelativeLayout videoautofocusScore;

  @NonNull
  public final TextView videoautofocusScoreText;

  @NonNull
  public final RelativeLayout videocolouring;

  @NonNull
  public final ImageView videocolouringCheck;

  @NonNull
  public final TextView videocolouringText;

  @NonNull
  public final RelativeLayout videoexposurecontrast;

  @NonNull
  public final ImageView videoexposurecontrastCheck;

  @NonNull
  public final TextView videoexposurecontrastText;

  @NonNull
  public final RelativeLayout videonoise;

  @NonNull
  public final ImageView videonoiseCheck;

  @NonNull
  public final TextView videonoiseText;

  @NonNull
  public final RelativeLayout videopseudo;

  @NonNull
  public final ImageView videopseudoCheck;

  @NonNull
  public final TextView videopseudoText;

  @NonNull
  public final RelativeLayout videotexture;

  @NonNull
  public final ImageView videotextureCheck;

  @NonNull
  public final TextView videotextureText;

  @NonNull
  public final RelativeLayout videototalscore;

  @NonNull
  public final ImageView videototalscoreCheck;

  @NonNull
  public final TextView videototalscoreText;

  /**
   * The zoom trio is last in id order, so it is also the last group bind looks up before building
   * the instance.
   */
  @NonNull
  public final ImageView zoomCheck;

  @NonNull
  public final RelativeLayout zoomScore;

  @NonNull
  public final TextView zoomScoreText;

  /**
   * Private, so the only caller is bind, and every argument is a view bind has already found.
   * Parameters follow id order: 19 trios, 57 views in all, after the root. Many arguments share a
   * type, so swapping two ImageViews, RelativeLayouts or TextViews here or in bind's call would
   * still compile and quietly wire the wrong view. Any added view must be inserted at the same
   * position in both places.
   */
  private PopwindowPhonePhotoChangeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView autofocusCheck, @NonNull RelativeLayout autofocusScore,
      @NonNull TextView autofocusScoreText, @NonNull ImageView bokehCheck,
      @NonNull RelativeLayout bokehScore, @NonNull TextView bokehScoreText,
      @NonNull ImageView colouringCheck, @NonNull RelativeLayout colouringScore,
      @NonNull TextView colouringScoreText, @NonNull RelativeLayout exposurecontrast,
      @NonNull ImageView exposurecontrastCheck, @NonNull TextView exposurecontrastText,
      @NonNull ImageView noiseCheck, @NonNull RelativeLayout noiseScore,
      @NonNull TextView noiseScoreText, @NonNull RelativeLayout photographtotalscore,
      @NonNull ImageView photographtotalscoreCheck, @NonNull TextView photographtotalscoreText,
      @NonNull ImageView pseudoCheck, @NonNull RelativeLayout pseudoScore,
      @NonNull TextView pseudoScoreText, @NonNull RelativeLayout stabilization,
      @NonNull ImageView stabilizationCheck, @NonNull TextView stabilizationText,
      @NonNull ImageView textureCheck, @NonNull RelativeLayout textureScore,
      @NonNull TextView textureScoreText, @NonNull ImageView theflashCheck,
      @NonNull RelativeLayout theflashScore, @NonNull TextView theflashScoreText,
      @NonNull RelativeLayout totalscore, @NonNull ImageView totalscoreCheck,
      @NonNull TextView totalscoreText, @NonNull ImageView videoautofocusCheck,
      @NonNull RelativeLayout videoautofocusScore, @NonNull TextView videoautofocusScoreText,
      @NonNull RelativeLayout videocolouring, @NonNull ImageView videocolouringCheck,
      @NonNull TextView videocolouringText, @NonNull RelativeLayout videoexposurecontrast,
      @NonNull ImageView videoexposurecontrastCheck, @NonNull TextView videoexposurecontrastText,
      @NonNull RelativeLayout videonoise, @NonNull ImageView videonoiseCheck,
      @NonNull TextView videonoiseText, @NonNull RelativeLayout videopseudo,
      @NonNull ImageView videopseudoCheck, @NonNull TextView videopseudoText,
      @NonNull RelativeLayout videotexture, @NonNull ImageView videotextureCheck,
      @NonNull TextView videotextureText, @NonNull RelativeLayout videototalscore,
      @NonNull ImageView videototalscoreCheck, @NonNull TextView videototalscoreText,
      @NonNull ImageView zoomCheck, @NonNull RelativeLayout zoomScore,
      @NonNull TextView zoomScoreText) {
    // Only stores references; no view is read or changed, so building a binding has no effect on
    // the hierarchy itself.
    this.rootView = rootView;
    this.autofocusCheck = autofocusCheck;
    this.autofocusScore = autofocusScore;
    this.autofocusScoreText = autofocusScoreText;
    this.bokehCheck = bokehCheck;
    this.bokehScore = bokehScore;
    this.bokehScoreText = bokehScoreText;
    this.colouringCheck = colouringCheck;
    this.colouringScore = colouringScore;
    this.colouringScoreText = colouringScoreText;
    this.exposurecontrast = exposurecontrast;
    this.exposurecontrastCheck = exposurecontrastCheck;
    this.exposurecontrastText = exposurecontrastText;
    this.noiseCheck = noiseCheck;
    this.noiseScore = noiseScore;
    this.noiseScoreText = noiseScoreText;
    this.photographtotalscore = photographtotalscore;
    this.photographtotalscoreCheck = photographtotalscoreCheck;
    this.photographtotalscoreText = photographtotalscoreText;
    this.pseudoCheck = pseudoCheck;
    this.pseudoScore = pseudoScore;
    this.pseudoScoreText = pseudoScoreText;
    this.stabilization = stabilization;
    this.stabilizationCheck = stabilizationCheck;
    this.stabilizationText = stabilizationText;
    this.textureCheck = textureCheck;
    this.textureScore = textureScore;
    this.textureScoreText = textureScoreText;
    this.theflashCheck = theflashCheck;
    this.theflashScore = theflashScore;
    this.theflashScoreText = theflashScoreText;
    this.totalscore = totalscore;
    this.totalscoreCheck = totalscoreCheck;
    this.totalscoreText = totalscoreText;
    this.videoautofocusCheck = videoautofocusCheck;
    this.videoautofocusScore = videoautofocusScore;
    this.videoautofocusScoreText = videoautofocusScoreText;
    this.videocolouring = videocolouring;
    this.videocolouringCheck = videocolouringCheck;
    this.videocolouringText = videocolouringText;
    this.videoexposurecontrast = videoexposurecontrast;
    this.videoexposurecontrastCheck = videoexposurecontrastCheck;
    this.videoexposurecontrastText = videoexposurecontrastText;
    this.videonoise = videonoise;
    this.videonoiseCheck = videonoiseCheck;
    this.videonoiseText = videonoiseText;
    this.videopseudo = videopseudo;
    this.videopseudoCheck = videopseudoCheck;
    this.videopseudoText = videopseudoText;
    this.videotexture = videotexture;
    this.videotextureCheck = videotextureCheck;
    this.videotextureText = videotextureText;
    this.videototalscore = videototalscore;
    this.videototalscoreCheck = videototalscoreCheck;
    this.videototalscoreText = videototalscoreText;
    this.zoomCheck = zoomCheck;
    this.zoomScore = zoomScore;
    this.zoomScoreText = zoomScoreText;
  }

  /**
   * Implements ViewBinding with the narrower LinearLayout return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view bind received, not a copy. When the binding came from inflate without
    // attaching, this is the view the caller must place somewhere to show the layout.
    return rootView;
  }

  /**
   * Passes a null parent with no attach, so the root's layout_ attributes have no container to be
   * resolved against and the result is left detached; the caller is responsible for adding
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static PopwindowPhonePhotoChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets a parent supply layout params and optionally receive the root; attaching requires a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static PopwindowPhonePhotoChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is asked for. With true,
    // LayoutInflater returns the parent rather than the inflated layout, and bind would then
    // search and cast the wrong view. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.popwindow_phone_photo_change, parent, false);
    // Attaching is done by hand after inflation, so root stays the layout's own LinearLayout
    // whichever way attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, such as from a list adapter or a custom inflate
   * call, provided its subtree holds every id below; lookups search under rootView.
   */
  @NonNull
  public static PopwindowPhonePhotoChangeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names the missing view.
    int id;
    // Example: if the three autofocus views exist but bokeh_check does not, the block exits with
    // id set to R.id.bokeh_check, and bokeh_score and every later id are never looked up.
    missingId: {
      // Each id is stored in id before its lookup so that any break leaves the failing id there
      // for the message.
      id = R.id.autofocus_check;
      // findChildViewById is generic and its result type is inferred from the assignment. If a
      // view with this id exists but is not an ImageView, the assignment throws ClassCastException
      // instead of taking the missing-view path.
      ImageView autofocusCheck = ViewBindings.findChildViewById(rootView, id);
      if (autofocusCheck == null) {
        break missingId;
      }

      id = R.id.autofocus_score;
      RelativeLayout autofocusScore = ViewBindings.findChildViewById(rootView, id);
      if (autofocusScore == null) {
        break missingId;
      }

      id = R.id.autofocus_score_text;
      TextView autofocusScoreText = ViewBindings.findChildViewById(rootView, id);
      if (autofocusScoreText == null) {
        break missingId;
      }

      id = R.id.bokeh_check;
      ImageView bokehCheck = ViewBindings.findChildViewById(rootView, id);
      if (bokehCheck == null) {
        break missingId;
      }

      id = R.id.bokeh_score;
      RelativeLayout bokehScore = ViewBindings.findChildViewById(rootView, id);
      if (bokehScore == null) {
        break missingId;
      }

      id = R.id.bokeh_score_text;
      TextView bokehScoreText = ViewBindings.findChildViewById(rootView, id);
      if (bokehScoreText == null) {
        break missingId;
      }

      id = R.id.colouring_check;
      ImageView colouringCheck = ViewBindings.findChildViewById(rootView, id);
      if (colouringCheck == null) {
        break missingId;
      }

      id = R.id.colouring_score;
      RelativeLayout colouringScore = ViewBindings.findChildViewById(rootView, id);
      if (colouringScore == null) {
        break missingId;
      }

      id = R.id.colouring_score_text;
      TextView colouringScoreText = ViewBindings.findChildViewById(rootView, id);
      if (colouringScoreText == null) {
        break missingId;
      }

      // The bare-id RelativeLayout is looked up before its _check and _text views, matching
      // constructor order; the lookup order matters only for which missing id is reported first.
      id = R.id.exposurecontrast;
      RelativeLayout exposurecontrast = ViewBindings.findChildViewById(rootView, id);
      if (exposurecontrast == null) {
        break missingId;
      }

      id = R.id.exposurecontrast_check;
      ImageView exposurecontrastCheck = ViewBindings.findChildViewById(rootView, id);
      if (exposurecontrastCheck == null) {
        break missingId;
      }

      id = R.id.exposurecontrast_text;
      TextView exposurecontrastText = ViewBindings.findChildViewById(rootView, id);
      if (exposurecontrastText == null) {
        break missingId;
      }

      id = R.id.noise_check;
      ImageView noiseCheck = ViewBindings.findChildViewById(rootView, id);
      if (noiseCheck == null) {
        break missingId;
      }

      id = R.id.noise_score;
      RelativeLayout noiseScore = ViewBindings.findChildViewById(rootView, id);
      if (noiseScore == null) {
        break missingId;
      }

      id = R.id.noise_score_text;
      TextView noiseScoreText = ViewBindings.findChildViewById(rootView, id);
      if (noiseScoreText == null) {
        break missingId;
      }

      // photographtotalscore and its _check and _text views are checked as a trio, in the same
      // bare-id pattern as exposurecontrast.
      id = R.id.photographtotalscore;
      RelativeLayout photographtotalscore = ViewBindings.findChildViewById(rootView, id);
      if (photographtotalscore == null) {
        break missingId;
      }

      id = R.id.photographtotalscore_check;
      ImageView photographtotalscoreCheck = ViewBindings.findChildViewById(rootView, id);
      if (photographtotalscoreCheck == null) {
        break missingId;
      }

      id = R.id.photographtotalscore_text;
      TextView photographtotalscoreText = ViewBindings.findChildViewById(rootView, id);
      if (photographtotalscoreText == null) {
        break missingId;
      }

      id = R.id.pseudo_check;
      ImageView pseudoCheck = ViewBindings.findChildViewById(rootView, id);
      if (pseudoCheck == null) {
        break missingId;
      }

      id = R.id.pseudo_score;
      RelativeLayout pseudoScore = ViewBindings.findChildViewById(rootView, id);
      if (pseudoScore == null) {
        break missingId;
      }

      id = R.id.pseudo_score_text;
      TextView pseudoScoreText = ViewBindings.findChildViewById(rootView, id);
      if (pseudoScoreText == null) {
        break missingId;
      }

      // Bare-id trio again: stabilization, then stabilization_check, then stabilization_text.
      id = R.id.stabilization;
      RelativeLayout stabilization = ViewBindings.findChildViewById(rootView, id);
      if (stabilization == null) {
        break missingId;
      }

      id = R.id.stabilization_check;
      ImageView stabilizationCheck = ViewBindings.findChildViewById(rootView, id);
      if (stabilizationCheck == null) {
        break missingId;
      }

      id = R.id.stabilization_text;
      TextView stabilizationText = ViewBindings.findChildViewById(rootView, id);
      if (stabilizationText == null) {
        break missingId;
      }

      id = R.id.texture_check;
      ImageView textureCheck = ViewBindings.findChildViewById(rootView, id);
      if (textureCheck == null) {
        break missingId;
      }

      id = R.id.texture_score;
      RelativeLayout textureScore = ViewBindings.findChildViewById(rootView, id);
      if (textureScore == null) {
        break missingId;
      }

      id = R.id.texture_score_text;
      TextView textureScoreText = ViewBindings.findChildViewById(rootView, id);
      if (textureScoreText == null) {
        break missingId;
      }

      id = R.id.theflash_check;
      ImageView theflashCheck = ViewBindings.findChildViewById(rootView, id);
      if (theflashCheck == null) {
        break missingId;
      }

      id = R.id.theflash_score;
      RelativeLayout theflashScore = ViewBindings.findChildViewById(rootView, id);
      if (theflashScore == null) {
        break missingId;
      }

      id = R.id.theflash_score_text;
      TextView theflashScoreText = ViewBindings.findChildViewById(rootView, id);
      if (theflashScoreText == null) {
        break missingId;
      }

      // totalscore follows theflash in id order; like photographtotalscore, it has no _score
      // suffix.
      id = R.id.totalscore;
      RelativeLayout totalscore = ViewBindings.findChildViewById(rootView, id);
      if (totalscore == null) {
        break missingId;
      }

      id = R.id.totalscore_check;
      ImageView totalscoreCheck = ViewBindings.findChildViewById(rootView, id);
      if (totalscoreCheck == null) {
        break missingId;
      }

      id = R.id.totalscore_text;
      TextView totalscoreText = ViewBindings.findChildViewById(rootView, id);
      if (totalscoreText == null) {
        break missingId;
      }

      // First of the video-prefixed ids; these follow all the non-video ids except zoom, which
      // sorts after them.
      id = R.id.videoautofocus_check;
      ImageView videoautofocusCheck = ViewBindings.findChildViewById(rootView, id);
      if (videoautofocusCheck == null) {
        break missingId;
      }

      id = R.id.videoautofocus_score;
      RelativeLayout videoautofocusScore = ViewBindings.findChildViewById(rootView, id);
      if (videoautofocusScore == null) {
        break missingId;
      }

      id = R.id.videoautofocus_score_text;
      TextView videoautofocusScoreText = ViewBindings.findChildViewById(rootView, id);
      if (videoautofocusScoreText == null) {
        break missingId;
      }

      // From here on, the video trios use the bare id and _text, as the field declarations do.
      id = R.id.videocolouring;
      RelativeLayout videocolouring = ViewBindings.findChildViewById(rootView, id);
      if (videocolouring == null) {
        break missingId;
      }

      id = R.id.videocolouring_check;
      ImageView videocolouringCheck = ViewBindings.findChildViewById(rootView, id);
      if (videocolouringCheck == null) {
        break missingId;
      }

      id = R.id.videocolouring_text;
      TextView videocolouringText = ViewBindings.findChildViewById(rootView, id);
      if (videocolouringText == null) {
        break missingId;
      }

      id = R.id.videoexposurecontrast;
      RelativeLayout videoexposurecontrast = ViewBindings.findChildViewById(rootView, id);
      if (videoexposurecontrast == null) {
        break missingId;
      }

      id = R.id.videoexposurecontrast_check;
      ImageView videoexposurecontrastCheck = ViewBindings.findChildViewById(rootView, id);
      if (videoexposurecontrastCheck == null) {
        break missingId;
      }

      id = R.id.videoexposurecontrast_text;
      TextView videoexposurecontrastText = ViewBindings.findChildViewById(rootView, id);
      if (videoexposurecontrastText == null) {
        break missingId;
      }

      id = R.id.videonoise;
      RelativeLayout videonoise = ViewBindings.findChildViewById(rootView, id);
      if (videonoise == null) {
        break missingId;
      }

      id = R.id.videonoise_check;
      ImageView videonoiseCheck = ViewBindings.findChildViewById(rootView, id);
      if (videonoiseCheck == null) {
        break missingId;
      }

      id = R.id.videonoise_text;
      TextView videonoiseText = ViewBindings.findChildViewById(rootView, id);
      if (videonoiseText == null) {
        break missingId;
      }

      id = R.id.videopseudo;
      RelativeLayout videopseudo = ViewBindings.findChildViewById(rootView, id);
      if (videopseudo == null) {
        break missingId;
      }

      id = R.id.videopseudo_check;
      ImageView videopseudoCheck = ViewBindings.findChildViewById(rootView, id);
      if (videopseudoCheck == null) {
        break missingId;
      }

      id = R.id.videopseudo_text;
      TextView videopseudoText = ViewBindings.findChildViewById(rootView, id);
      if (videopseudoText == null) {
        break missingId;
      }

      id = R.id.videotexture;
      RelativeLayout videotexture = ViewBindings.findChildViewById(rootView, id);
      if (videotexture == null) {
        break missingId;
      }

      id = R.id.videotexture_check;
      ImageView videotextureCheck = ViewBindings.findChildViewById(rootView, id);
      if (videotextureCheck == null) {
        break missingId;
      }

      id = R.id.videotexture_text;
      TextView videotextureText = ViewBindings.findChildViewById(rootView, id);
      if (videotextureText == null) {
        break missingId;
      }

      id = R.id.videototalscore;
      RelativeLayout videototalscore = ViewBindings.findChildViewById(rootView, id);
      if (videototalscore == null) {
        break missingId;
      }

      id = R.id.videototalscore_check;
      ImageView videototalscoreCheck = ViewBindings.findChildViewById(rootView, id);
      if (videototalscoreCheck == null) {
        break missingId;
      }

      id = R.id.videototalscore_text;
      TextView videototalscoreText = ViewBindings.findChildViewById(rootView, id);
      if (videototalscoreText == null) {
        break missingId;
      }

      // Last trio; once zoom_score_text is found, every required view exists and the block falls
      // through to construction.
      id = R.id.zoom_check;
      ImageView zoomCheck = ViewBindings.findChildViewById(rootView, id);
      if (zoomCheck == null) {
        break missingId;
      }

      id = R.id.zoom_score;
      RelativeLayout zoomScore = ViewBindings.findChildViewById(rootView, id);
      if (zoomScore == null) {
        break missingId;
      }

      id = R.id.zoom_score_text;
      TextView zoomScoreText = ViewBindings.findChildViewById(rootView, id);
      if (zoomScoreText == null) {
        break missingId;
      }

      // Reached only when all 57 lookups return non-null. The root is cast to LinearLayout only
      // here, so a root of another type fails only after every child has been found. Arguments
      // must stay in constructor order.
      return new PopwindowPhonePhotoChangeBinding((LinearLayout) rootView, autofocusCheck,
          autofocusScore, autofocusScoreText, bokehCheck, bokehScore, bokehScoreText,
          colouringCheck, colouringScore, colouringScoreText, exposurecontrast,
          exposurecontrastCheck, exposurecontrastText, noiseCheck, noiseScore, noiseScoreText,
          photographtotalscore, photographtotalscoreCheck, photographtotalscoreText, pseudoCheck,
          pseudoScore, pseudoScoreText, stabilization, stabilizationCheck, stabilizationText,
          textureCheck, textureScore, textureScoreText, theflashCheck, theflashScore,
          theflashScoreText, totalscore, totalscoreCheck, totalscoreText, videoautofocusCheck,
          videoautofocusScore, videoautofocusScoreText, videocolouring, videocolouringCheck,
          videocolouringText, videoexposurecontrast, videoexposurecontrastCheck,
          videoexposurecontrastText, videonoise, videonoiseCheck, videonoiseText, videopseudo,
          videopseudoCheck, videopseudoText, videotexture, videotextureCheck, videotextureText,
          videototalscore, videototalscoreCheck, videototalscoreText, zoomCheck, zoomScore,
          zoomScoreText);
    }
    // Reached only through a break, with id holding the first id not found. getResourceName turns
    // that number into its package:type/entry name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it. A layout that lacks any of
    // these ids fails on every call to bind or inflate, at runtime rather than at compile time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
