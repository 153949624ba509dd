/*
 * Holds direct references to the views of the sticker-erase screen, so callers need no
 * findViewById. inflate inflates activity_sticker_erase and hands the root to bind. bind looks up
 * each required child by id, stops at the first one that is absent, and calls the private
 * constructor only when all are present. The root RelativeLayout fills both rootView and
 * activityMain. Every field is final and set once, so a binding never changes after it is built.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

/**
 * View binding for activity_sticker_erase: the eraser's top bar (back, undo/redo with counts,
 * background, save), the work area (tile image, mainRel for the editor views) and the tool bar with
 * its seek bar panels. bind fills every field or throws.
 */
public final class ActivityStickerEraseBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the very view bind was given, not a child looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind casts the root itself instead of searching for an id, so
   * this field is correct only while the layout's root is this RelativeLayout.
   */
  @NonNull
  public final RelativeLayout activityMain;

  /**
   * Found by R.id.btn_back, the first id bind looks up.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnBg;

  @NonNull
  public final AppCompatImageView imgAi;

  @NonNull
  public final AppCompatImageView imgAuto;

  @NonNull
  public final AppCompatImageView imgErase;

  @NonNull
  public final AppCompatImageView imgExtract;

  @NonNull
  public final AppCompatImageView imgRestore;

  @NonNull
  public final LinearLayout insideCutLay;

  @NonNull
  public final LinearLayout layAutoBtn;

  @NonNull
  public final LinearLayout layEraseBtn;

  @NonNull
  public final LinearLayout layLassoBtn;

  @NonNull
  public final LinearLayout layLassoCut;

  @NonNull
  public final LinearLayout layOffsetSeek;

  @NonNull
  public final LinearLayout layRestoreBtn;

  @NonNull
  public final LinearLayout layThresholdSeek;

  @NonNull
  public final LinearLayout llBtns;

  /**
   * Found by a search through all descendants of the root, so moving it deeper in the layout
   * doesn't change the binding.
   */
  @NonNull
  public final RelativeLayout mainRel;

  @NonNull
  public final RelativeLayout mainRelParent;

  /**
   * The ids behind this group mix snake_case (offset_seekbar, offset_seekbar_lay) and camelCase
   * (offsetSeekbarValue), and bind must use each spelling exactly as R.id has it.
   */
  @NonNull
  public final AppCompatSeekBar offsetSeekbar;

  @NonNull
  public final AppCompatSeekBar offsetSeekbar1;

  @NonNull
  public final AppCompatTextView offsetSeekbar1Value;

  @NonNull
  public final AppCompatSeekBar offsetSeekbar2;

  @NonNull
  public final AppCompatTextView offsetSeekbar2Value;

  @NonNull
  public final LinearLayout offsetSeekbarLay;

  @NonNull
  public final AppCompatTextView offsetSeekbarValue;

  @NonNull
  public final LinearLayout outsideCutLay;

  @NonNull
  public final AppCompatSeekBar radiusSeekbar;

  /**
   * Found by the camelCase id R.id.redoBtn, as are redoImg and redoNumber.
   */
  @NonNull
  public final RelativeLayout redoBtn;

  @NonNull
  public final AppCompatImageView redoImg;

  @NonNull
  public final AppCompatTextView redoNumber;

  @NonNull
  public final RelativeLayout relAiBtn;

  @NonNull
  public final RelativeLayout relAutoBtn;

  @NonNull
  public final RelativeLayout relEraseBtn;

  @NonNull
  public final RelativeLayout relLassoBtn;

  @NonNull
  public final RelativeLayout relRestoreBtn;

  @NonNull
  public final RelativeLayout relSeekContainer;

  @NonNull
  public final AppCompatImageView saveImageBtn;

  @NonNull
  public final AppCompatTextView sizeSeekbarValue;

  @NonNull
  public final AppCompatImageView tbgImg;

  /**
   * Found by R.id.threshold_seekbar, while its value text uses the camelCase R.id.thresholdValue.
   */
  @NonNull
  public final AppCompatSeekBar thresholdSeekbar;

  @NonNull
  public final AppCompatTextView thresholdValue;

  @NonNull
  public final AppCompatTextView txtAi;

  @NonNull
  public final AppCompatTextView txtAuto;

  @NonNull
  public final AppCompatTextView txtErase;

  @NonNull
  public final AppCompatTextView txtExtract;

  @NonNull
  public final AppCompatTextView txtOffset;

  @NonNull
  public final AppCompatTextView txtOffset1;

  @NonNull
  public final AppCompatTextView txtOffset2;

  @NonNull
  public final AppCompatTextView txtRadius;

  @NonNull
  public final AppCompatTextView txtRestore;

  @NonNull
  public final AppCompatTextView txtThreshold;

  /**
   * Found by R.id.undoBtn. The undo trio comes last in the lookup order, so undoNumber is the
   * final check before construction.
   */
  @NonNull
  public final RelativeLayout undoBtn;

  @NonNull
  public final AppCompatImageView undoImg;

  @NonNull
  public final AppCompatTextView undoNumber;

  /**
   * Private, so bind is the only way to build one, and bind passes every argument already
   * non-null. Many parameters share a type in long runs, such as the eleven AppCompatTextView
   * parameters from thresholdValue through txtThreshold. Swapping two of them in bind's call still
   * compiles but binds the wrong views, so the argument order must match these parameters one for
   * one.
   */
  private ActivityStickerEraseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatImageView btnBg, @NonNull AppCompatImageView imgAi,
      @NonNull AppCompatImageView imgAuto, @NonNull AppCompatImageView imgErase,
      @NonNull AppCompatImageView imgExtract, @NonNull AppCompatImageView imgRestore,
      @NonNull LinearLayout insideCutLay, @NonNull LinearLayout layAutoBtn,
      @NonNull LinearLayout layEraseBtn, @NonNull LinearLayout layLassoBtn,
      @NonNull LinearLayout layLassoCut, @NonNull LinearLayout layOffsetSeek,
      @NonNull LinearLayout layRestoreBtn, @NonNull LinearLayout layThresholdSeek,
      @NonNull LinearLayout llBtns, @NonNull RelativeLayout mainRel,
      @NonNull RelativeLayout mainRelParent, @NonNull AppCompatSeekBar offsetSeekbar,
      @NonNull AppCompatSeekBar offsetSeekbar1, @NonNull AppCompatTextView offsetSeekbar1Value,
      @NonNull AppCompatSeekBar offsetSeekbar2, @NonNull AppCompatTextView offsetSeekbar2Value,
      @NonNull LinearLayout offsetSeekbarLay, @NonNull AppCompatTextView offsetSeekbarValue,
      @NonNull LinearLayout outsideCutLay, @NonNull AppCompatSeekBar radiusSeekbar,
      @NonNull RelativeLayout redoBtn, @NonNull AppCompatImageView redoImg,
      @NonNull AppCompatTextView redoNumber, @NonNull RelativeLayout relAiBtn,
      @NonNull RelativeLayout relAutoBtn, @NonNull RelativeLayout relEraseBtn,
      @NonNull RelativeLayout relLassoBtn, @NonNull RelativeLayout relRestoreBtn,
      @NonNull RelativeLayout relSeekContainer, @NonNull AppCompatImageView saveImageBtn,
      @NonNull AppCompatTextView sizeSeekbarValue, @NonNull AppCompatImageView tbgImg,
      @NonNull AppCompatSeekBar thresholdSeekbar, @NonNull AppCompatTextView thresholdValue,
      @NonNull AppCompatTextView txtAi, @NonNull AppCompatTextView txtAuto,
      @NonNull AppCompatTextView txtErase, @NonNull AppCompatTextView txtExtract,
      @NonNull AppCompatTextView txtOffset, @NonNull AppCompatTextView txtOffset1,
      @NonNull AppCompatTextView txtOffset2, @NonNull AppCompatTextView txtRadius,
      @NonNull AppCompatTextView txtRestore, @NonNull AppCompatTextView txtThreshold,
      @NonNull RelativeLayout undoBtn, @NonNull AppCompatImageView undoImg,
      @NonNull AppCompatTextView undoNumber) {
    // Plain stores with no checks. The @NonNull annotations are only hints, so non-null fields
    // depend on bind.
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnBack = btnBack;
    this.btnBg = btnBg;
    this.imgAi = imgAi;
    this.imgAuto = imgAuto;
    this.imgErase = imgErase;
    this.imgExtract = imgExtract;
    this.imgRestore = imgRestore;
    this.insideCutLay = insideCutLay;
    this.layAutoBtn = layAutoBtn;
    this.layEraseBtn = layEraseBtn;
    this.layLassoBtn = layLassoBtn;
    this.layLassoCut = layLassoCut;
    this.layOffsetSeek = layOffsetSeek;
    this.layRestoreBtn = layRestoreBtn;
    this.layThresholdSeek = layThresholdSeek;
    this.llBtns = llBtns;
    this.mainRel = mainRel;
    this.mainRelParent = mainRelParent;
    this.offsetSeekbar = offsetSeekbar;
    this.offsetSeekbar1 = offsetSeekbar1;
    this.offsetSeekbar1Value = offsetSeekbar1Value;
    this.offsetSeekbar2 = offsetSeekbar2;
    this.offsetSeekbar2Value = offsetSeekbar2Value;
    this.offsetSeekbarLay = offsetSeekbarLay;
    this.offsetSeekbarValue = offsetSeekbarValue;
    this.outsideCutLay = outsideCutLay;
    this.radiusSeekbar = radiusSeekbar;
    this.redoBtn = redoBtn;
    this.redoImg = redoImg;
    this.redoNumber = redoNumber;
    this.relAiBtn = relAiBtn;
    this.relAutoBtn = relAutoBtn;
    this.relEraseBtn = relEraseBtn;
    this.relLassoBtn = relLassoBtn;
    this.relRestoreBtn = relRestoreBtn;
    this.relSeekContainer = relSeekContainer;
    this.saveImageBtn = saveImageBtn;
    this.sizeSeekbarValue = sizeSeekbarValue;
    this.tbgImg = tbgImg;
    this.thresholdSeekbar = thresholdSeekbar;
    this.thresholdValue = thresholdValue;
    this.txtAi = txtAi;
    this.txtAuto = txtAuto;
    this.txtErase = txtErase;
    this.txtExtract = txtExtract;
    this.txtOffset = txtOffset;
    this.txtOffset1 = txtOffset1;
    this.txtOffset2 = txtOffset2;
    this.txtRadius = txtRadius;
    this.txtRestore = txtRestore;
    this.txtThreshold = txtThreshold;
    this.undoBtn = undoBtn;
    this.undoImg = undoImg;
    this.undoNumber = undoNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout rather than View, so callers can use RelativeLayout methods without
    // a cast.
    return rootView;
  }

  @NonNull
  public static ActivityStickerEraseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from a parent and isn't
    // attached; the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. With true, inflate returns the parent instead of
    // the new root, and bind would then search the wrong view. A non-null parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_sticker_erase, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // If bind throws for a missing id, the root has already been added to parent by this point.
    return bind(root);
  }

  @NonNull
  public static ActivityStickerEraseBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a break leaves the block early, it still names
    // the view that wasn't found, and the error below reports that name.
    int id;
    // Every break jumps past the final return straight to the throw, and a normal run through the
    // block always ends in that return.
    missingId: {
      // The root itself, cast without any lookup. A root of another view type throws
      // ClassCastException here instead of the missing-id error.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      // Lookups run in alphabetical field order, not layout order. When several views are missing,
      // the error names the first of them in this order, e.g. btn_back before undoBtn.
      id = R.id.btn_back;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself. A view that has the id but a different type fails with ClassCastException at this
      // assignment, not with the missing-id message.
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_bg;
      AppCompatImageView btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.img_ai;
      AppCompatImageView imgAi = ViewBindings.findChildViewById(rootView, id);
      if (imgAi == null) {
        break missingId;
      }

      id = R.id.img_auto;
      AppCompatImageView imgAuto = ViewBindings.findChildViewById(rootView, id);
      if (imgAuto == null) {
        break missingId;
      }

      id = R.id.img_erase;
      AppCompatImageView imgErase = ViewBindings.findChildViewById(rootView, id);
      if (imgErase == null) {
        break missingId;
      }

      id = R.id.img_extract;
      AppCompatImageView imgExtract = ViewBindings.findChildViewById(rootView, id);
      if (imgExtract == null) {
        break missingId;
      }

      id = R.id.img_restore;
      AppCompatImageView imgRestore = ViewBindings.findChildViewById(rootView, id);
      if (imgRestore == null) {
        break missingId;
      }

      id = R.id.inside_cut_lay;
      LinearLayout insideCutLay = ViewBindings.findChildViewById(rootView, id);
      if (insideCutLay == null) {
        break missingId;
      }

      id = R.id.lay_auto_btn;
      LinearLayout layAutoBtn = ViewBindings.findChildViewById(rootView, id);
      if (layAutoBtn == null) {
        break missingId;
      }

      id = R.id.lay_erase_btn;
      LinearLayout layEraseBtn = ViewBindings.findChildViewById(rootView, id);
      if (layEraseBtn == null) {
        break missingId;
      }

      id = R.id.lay_lasso_btn;
      LinearLayout layLassoBtn = ViewBindings.findChildViewById(rootView, id);
      if (layLassoBtn == null) {
        break missingId;
      }

      id = R.id.lay_lasso_cut;
      LinearLayout layLassoCut = ViewBindings.findChildViewById(rootView, id);
      if (layLassoCut == null) {
        break missingId;
      }

      id = R.id.lay_offset_seek;
      LinearLayout layOffsetSeek = ViewBindings.findChildViewById(rootView, id);
      if (layOffsetSeek == null) {
        break missingId;
      }

      id = R.id.lay_restore_btn;
      LinearLayout layRestoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (layRestoreBtn == null) {
        break missingId;
      }

      id = R.id.lay_threshold_seek;
      LinearLayout layThresholdSeek = ViewBindings.findChildViewById(rootView, id);
      if (layThresholdSeek == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      // If an id appears twice in the layout, the first match in child order is bound, and no
      // error is raised.
      id = R.id.main_rel;
      RelativeLayout mainRel = ViewBindings.findChildViewById(rootView, id);
      if (mainRel == null) {
        break missingId;
      }

      id = R.id.main_rel_parent;
      RelativeLayout mainRelParent = ViewBindings.findChildViewById(rootView, id);
      if (mainRelParent == null) {
        break missingId;
      }

      id = R.id.offset_seekbar;
      AppCompatSeekBar offsetSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbar == null) {
        break missingId;
      }

      id = R.id.offset_seekbar1;
      AppCompatSeekBar offsetSeekbar1 = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbar1 == null) {
        break missingId;
      }

      // The id is camelCase (R.id.offsetSeekbar1Value) while its seek bar's id is snake_case
      // (R.id.offset_seekbar1); both spellings must match the layout exactly.
      id = R.id.offsetSeekbar1Value;
      AppCompatTextView offsetSeekbar1Value = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbar1Value == null) {
        break missingId;
      }

      id = R.id.offset_seekbar2;
      AppCompatSeekBar offsetSeekbar2 = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbar2 == null) {
        break missingId;
      }

      id = R.id.offsetSeekbar2Value;
      AppCompatTextView offsetSeekbar2Value = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbar2Value == null) {
        break missingId;
      }

      id = R.id.offset_seekbar_lay;
      LinearLayout offsetSeekbarLay = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbarLay == null) {
        break missingId;
      }

      id = R.id.offsetSeekbarValue;
      AppCompatTextView offsetSeekbarValue = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbarValue == null) {
        break missingId;
      }

      id = R.id.outside_cut_lay;
      LinearLayout outsideCutLay = ViewBindings.findChildViewById(rootView, id);
      if (outsideCutLay == null) {
        break missingId;
      }

      id = R.id.radius_seekbar;
      AppCompatSeekBar radiusSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (radiusSeekbar == null) {
        break missingId;
      }

      id = R.id.redoBtn;
      RelativeLayout redoBtn = ViewBindings.findChildViewById(rootView, id);
      if (redoBtn == null) {
        break missingId;
      }

      id = R.id.redoImg;
      AppCompatImageView redoImg = ViewBindings.findChildViewById(rootView, id);
      if (redoImg == null) {
        break missingId;
      }

      id = R.id.redoNumber;
      AppCompatTextView redoNumber = ViewBindings.findChildViewById(rootView, id);
      if (redoNumber == null) {
        break missingId;
      }

      id = R.id.rel_ai_btn;
      RelativeLayout relAiBtn = ViewBindings.findChildViewById(rootView, id);
      if (relAiBtn == null) {
        break missingId;
      }

      id = R.id.rel_auto_btn;
      RelativeLayout relAutoBtn = ViewBindings.findChildViewById(rootView, id);
      if (relAutoBtn == null) {
        break missingId;
      }

      id = R.id.rel_erase_btn;
      RelativeLayout relEraseBtn = ViewBindings.findChildViewById(rootView, id);
      if (relEraseBtn == null) {
        break missingId;
      }

      id = R.id.rel_lasso_btn;
      RelativeLayout relLassoBtn = ViewBindings.findChildViewById(rootView, id);
      if (relLassoBtn == null) {
        break missingId;
      }

      id = R.id.rel_restore_btn;
      RelativeLayout relRestoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (relRestoreBtn == null) {
        break missingId;
      }

      id = R.id.rel_seek_container;
      RelativeLayout relSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (relSeekContainer == null) {
        break missingId;
      }

      id = R.id.save_image_btn;
      AppCompatImageView saveImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveImageBtn == null) {
        break missingId;
      }

      // Found by the camelCase id R.id.sizeSeekbarValue, which sits among snake_case neighbours
      // such as save_image_btn and tbg_img.
      id = R.id.sizeSeekbarValue;
      AppCompatTextView sizeSeekbarValue = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekbarValue == null) {
        break missingId;
      }

      id = R.id.tbg_img;
      AppCompatImageView tbgImg = ViewBindings.findChildViewById(rootView, id);
      if (tbgImg == null) {
        break missingId;
      }

      id = R.id.threshold_seekbar;
      AppCompatSeekBar thresholdSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (thresholdSeekbar == null) {
        break missingId;
      }

      id = R.id.thresholdValue;
      AppCompatTextView thresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (thresholdValue == null) {
        break missingId;
      }

      id = R.id.txt_ai;
      AppCompatTextView txtAi = ViewBindings.findChildViewById(rootView, id);
      if (txtAi == null) {
        break missingId;
      }

      id = R.id.txt_auto;
      AppCompatTextView txtAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtAuto == null) {
        break missingId;
      }

      id = R.id.txt_erase;
      AppCompatTextView txtErase = ViewBindings.findChildViewById(rootView, id);
      if (txtErase == null) {
        break missingId;
      }

      id = R.id.txt_extract;
      AppCompatTextView txtExtract = ViewBindings.findChildViewById(rootView, id);
      if (txtExtract == null) {
        break missingId;
      }

      id = R.id.txt_offset;
      AppCompatTextView txtOffset = ViewBindings.findChildViewById(rootView, id);
      if (txtOffset == null) {
        break missingId;
      }

      id = R.id.txt_offset1;
      AppCompatTextView txtOffset1 = ViewBindings.findChildViewById(rootView, id);
      if (txtOffset1 == null) {
        break missingId;
      }

      id = R.id.txt_offset2;
      AppCompatTextView txtOffset2 = ViewBindings.findChildViewById(rootView, id);
      if (txtOffset2 == null) {
        break missingId;
      }

      id = R.id.txt_radius;
      AppCompatTextView txtRadius = ViewBindings.findChildViewById(rootView, id);
      if (txtRadius == null) {
        break missingId;
      }

      id = R.id.txt_restore;
      AppCompatTextView txtRestore = ViewBindings.findChildViewById(rootView, id);
      if (txtRestore == null) {
        break missingId;
      }

      id = R.id.txt_threshold;
      AppCompatTextView txtThreshold = ViewBindings.findChildViewById(rootView, id);
      if (txtThreshold == null) {
        break missingId;
      }

      // Like the redo group, all three undo views use camelCase ids: undoBtn, undoImg and
      // undoNumber.
      id = R.id.undoBtn;
      RelativeLayout undoBtn = ViewBindings.findChildViewById(rootView, id);
      if (undoBtn == null) {
        break missingId;
      }

      id = R.id.undoImg;
      AppCompatImageView undoImg = ViewBindings.findChildViewById(rootView, id);
      if (undoImg == null) {
        break missingId;
      }

      // The last of 54 lookups; getting past it means every required child was found.
      id = R.id.undoNumber;
      AppCompatTextView undoNumber = ViewBindings.findChildViewById(rootView, id);
      if (undoNumber == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as activityMain, and the arguments must follow
      // the constructor's parameter order exactly.
      return new ActivityStickerEraseBinding((RelativeLayout) rootView, activityMain, btnBack,
          btnBg, imgAi, imgAuto, imgErase, imgExtract, imgRestore, insideCutLay, layAutoBtn,
          layEraseBtn, layLassoBtn, layLassoCut, layOffsetSeek, layRestoreBtn, layThresholdSeek,
          llBtns, mainRel, mainRelParent, offsetSeekbar, offsetSeekbar1, offsetSeekbar1Value,
          offsetSeekbar2, offsetSeekbar2Value, offsetSeekbarLay, offsetSeekbarValue, outsideCutLay,
          radiusSeekbar, redoBtn, redoImg, redoNumber, relAiBtn, relAutoBtn, relEraseBtn,
          relLassoBtn, relRestoreBtn, relSeekContainer, saveImageBtn, sizeSeekbarValue, tbgImg,
          thresholdSeekbar, thresholdValue, txtAi, txtAuto, txtErase, txtExtract, txtOffset,
          txtOffset1, txtOffset2, txtRadius, txtRestore, txtThreshold, undoBtn, undoImg,
          undoNumber);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName
    // returns the full "package:id/entry" form, so the name ends in, for example, ":id/btn_back".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, e.g. "Missing required view
    // with ID: <package>:id/btn_back".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
