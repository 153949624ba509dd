/*
 * Gives typed access to the views of the saving screen layout, including a SegmentedButtonGroup
 * from the segmentedbutton library, through final fields filled once. Either inflate overload
 * inflates activity_saving and passes the new root to bind. bind resolves twelve ids under that
 * root in order, treats the root itself as main, and hands everything to the private constructor.
 * A missing id ends binding with a NullPointerException that names the first absent view.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import tshirt.clothing.designer.R;

/**
 * Only bind creates instances, so holding one means all required views were found when it was
 * built.
 */
public final class ActivitySavingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backBtn;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final LinearLayout homeBtn;

  /**
   * Same object as rootView, taken by casting the root rather than by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout rateUsBtn;

  @NonNull
  public final SegmentedButtonGroup saveQualityBtnGroup;

  @NonNull
  public final AppCompatButton saveToGalleryBtn;

  @NonNull
  public final LinearLayout savingBtnsLayout;

  @NonNull
  public final AppCompatImageView savingImg;

  @NonNull
  public final RelativeLayout savingLayout;

  @NonNull
  public final AppCompatImageView sdf;

  @NonNull
  public final LinearLayout shareBtn;

  @NonNull
  public final LinearLayout watermarkSaveActivity;

  /**
   * Takes views already checked by bind, so it assigns them without further checks.
   */
  private ActivitySavingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView backBtn,
      @NonNull RelativeLayout headingLayout, @NonNull LinearLayout homeBtn,
      @NonNull ConstraintLayout main, @NonNull LinearLayout rateUsBtn,
      @NonNull SegmentedButtonGroup saveQualityBtnGroup, @NonNull AppCompatButton saveToGalleryBtn,
      @NonNull LinearLayout savingBtnsLayout, @NonNull AppCompatImageView savingImg,
      @NonNull RelativeLayout savingLayout, @NonNull AppCompatImageView sdf,
      @NonNull LinearLayout shareBtn, @NonNull LinearLayout watermarkSaveActivity) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.headingLayout = headingLayout;
    this.homeBtn = homeBtn;
    this.main = main;
    this.rateUsBtn = rateUsBtn;
    this.saveQualityBtnGroup = saveQualityBtnGroup;
    this.saveToGalleryBtn = saveToGalleryBtn;
    this.savingBtnsLayout = savingBtnsLayout;
    this.savingImg = savingImg;
    this.savingLayout = savingLayout;
    this.sdf = sdf;
    this.shareBtn = shareBtn;
    this.watermarkSaveActivity = watermarkSaveActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the root's own layout attributes then have no container
   * to resolve against.
   */
  @NonNull
  public static ActivitySavingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false, since attaching calls
   * parent.addView.
   */
  @NonNull
  public static ActivitySavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach: with true it would return parent instead of the new
    // root, and bind would then search and cast the wrong view. Parent is still passed so the root
    // receives layout parameters for that container.
    View root = inflater.inflate(R.layout.activity_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every listed id resolves under rootView; the root must also be a
   * ConstraintLayout or the cast throws ClassCastException.
   */
  @NonNull
  public static ActivitySavingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view; for
    // example, if backBtn and headingLayout resolve but homeBtn does not, the error names homeBtn.
    missingId: {
      id = R.id.backBtn;
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      LinearLayout homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      // Needs no check because it is the root itself; id still holds homeBtn's id until the next
      // lookup overwrites it.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rateUsBtn;
      LinearLayout rateUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsBtn == null) {
        break missingId;
      }

      id = R.id.saveQualityBtnGroup;
      SegmentedButtonGroup saveQualityBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (saveQualityBtnGroup == null) {
        break missingId;
      }

      id = R.id.saveToGalleryBtn;
      AppCompatButton saveToGalleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveToGalleryBtn == null) {
        break missingId;
      }

      id = R.id.savingBtnsLayout;
      LinearLayout savingBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingBtnsLayout == null) {
        break missingId;
      }

      id = R.id.savingImg;
      AppCompatImageView savingImg = ViewBindings.findChildViewById(rootView, id);
      if (savingImg == null) {
        break missingId;
      }

      id = R.id.savingLayout;
      RelativeLayout savingLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingLayout == null) {
        break missingId;
      }

      id = R.id.sdf;
      AppCompatImageView sdf = ViewBindings.findChildViewById(rootView, id);
      if (sdf == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.watermarkSaveActivity;
      LinearLayout watermarkSaveActivity = ViewBindings.findChildViewById(rootView, id);
      if (watermarkSaveActivity == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed.
      return new ActivitySavingBinding((ConstraintLayout) rootView, backBtn, headingLayout, homeBtn,
          main, rateUsBtn, saveQualityBtnGroup, saveToGalleryBtn, savingBtnsLayout, savingImg,
          savingLayout, sdf, shareBtn, watermarkSaveActivity);
    }
    // Only a break leads here, so id is the failing lookup's id, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
