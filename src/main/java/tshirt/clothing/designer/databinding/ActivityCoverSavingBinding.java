/*
 * Binds the views of the activity_cover_saving layout to typed final fields over a
 * ConstraintLayout root, which getRoot returns and which is also stored as main. inflate creates
 * the view tree and then calls bind. bind looks up thirteen required children in a fixed order and
 * throws on the first one it cannot find, so a binding that is returned has no null field. Callers
 * that already hold an inflated root can call bind directly, but that root must be a
 * ConstraintLayout laid out from this same resource for every lookup to succeed.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class ActivityCoverSavingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backBtn;

  /**
   * A RelativeLayout found by id, separate from the ConstraintLayout root.
   */
  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final LinearLayout homeBtn;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatImageButton proCrownIc;

  @NonNull
  public final LinearLayout rateUsBtn;

  @NonNull
  public final AppCompatButton saveHigh;

  @NonNull
  public final AppCompatButton saveLow;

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
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ActivityCoverSavingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView backBtn,
      @NonNull RelativeLayout headingLayout, @NonNull LinearLayout homeBtn,
      @NonNull ConstraintLayout main, @NonNull AppCompatImageButton proCrownIc,
      @NonNull LinearLayout rateUsBtn, @NonNull AppCompatButton saveHigh,
      @NonNull AppCompatButton saveLow, @NonNull LinearLayout savingBtnsLayout,
      @NonNull AppCompatImageView savingImg, @NonNull RelativeLayout savingLayout,
      @NonNull AppCompatImageView sdf, @NonNull LinearLayout shareBtn,
      @NonNull LinearLayout watermarkSaveActivity) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.headingLayout = headingLayout;
    this.homeBtn = homeBtn;
    this.main = main;
    this.proCrownIc = proCrownIc;
    this.rateUsBtn = rateUsBtn;
    this.saveHigh = saveHigh;
    this.saveLow = saveLow;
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

  @NonNull
  public static ActivityCoverSavingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoverSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true, the root is added to parent
    // just below, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_cover_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoverSavingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup first writes its id, so a break leaves id on the view that was missing. For
    // example, if the first three lookups succeed and pro_crown_ic is absent, id equals
    // R.id.pro_crown_ic, and the nine lookups after it do not run.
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

      // main is the root itself, obtained by a cast instead of a lookup. It can only fail with
      // ClassCastException, when the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The resource id is spelled pro_crown_ic, while the field is proCrownIc. Renaming the id in
      // the layout means changing this line to match.
      id = R.id.pro_crown_ic;
      AppCompatImageButton proCrownIc = ViewBindings.findChildViewById(rootView, id);
      if (proCrownIc == null) {
        break missingId;
      }

      id = R.id.rateUsBtn;
      LinearLayout rateUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsBtn == null) {
        break missingId;
      }

      id = R.id.saveHigh;
      AppCompatButton saveHigh = ViewBindings.findChildViewById(rootView, id);
      if (saveHigh == null) {
        break missingId;
      }

      id = R.id.saveLow;
      AppCompatButton saveLow = ViewBindings.findChildViewById(rootView, id);
      if (saveLow == null) {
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

      // Reached only after all thirteen lookups succeed; the root is cast once more for rootView,
      // which is the same object as main.
      return new ActivityCoverSavingBinding((ConstraintLayout) rootView, backBtn, headingLayout,
          homeBtn, main, proCrownIc, rateUsBtn, saveHigh, saveLow, savingBtnsLayout, savingImg,
          savingLayout, sdf, shareBtn, watermarkSaveActivity);
    }
    // Converts the failing id into its package:type/entry resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
