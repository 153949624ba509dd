/*
 * Holds typed references to the views of the image-cropping screen so callers avoid repeated id
 * lookups. Either inflate overload loads R.layout.activity_image_cropping and passes the new tree
 * to bind. bind finds five descendants by id, treats the root ConstraintLayout itself as main, and
 * only then calls the private constructor. A caller that already holds an inflated tree can call
 * bind directly. getRoot returns that same root.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.google.android.material.card.MaterialCardView;

import tshirt.clothing.designer.R;

public final class ActivityImageCroppingBinding implements ViewBinding {
  /**
   * Same instance as main; kept separately so getRoot can return it with its concrete type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final AppCompatTextView cropBtn;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final AppCompatTextView headingTitle;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Reached only from bind after every lookup succeeded, so no field of a built binding is null.
   */
  private ActivityImageCroppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull AppCompatTextView cropBtn,
      @NonNull CropImageView cropImageView, @NonNull RelativeLayout headingLayout,
      @NonNull AppCompatTextView headingTitle, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cropBtn = cropBtn;
    this.cropImageView = cropImageView;
    this.headingLayout = headingLayout;
    this.headingTitle = headingTitle;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, so parent only supplies layout params.
   * Attaching happens afterwards through addView, so a true flag needs a non-null parent.
   */
  @NonNull
  public static ActivityImageCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_cropping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCroppingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still naming that view, which skips the
    // constructor.
    missingId: {
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cropBtn;
      AppCompatTextView cropBtn = ViewBindings.findChildViewById(rootView, id);
      if (cropBtn == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.headingTitle;
      AppCompatTextView headingTitle = ViewBindings.findChildViewById(rootView, id);
      if (headingTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout fails here with a
      // ClassCastException instead of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityImageCroppingBinding((ConstraintLayout) rootView, backBtn, cropBtn,
          cropImageView, headingLayout, headingTitle, main);
    }
    // getResourceName gives the "package:id/name" form, so if only cropBtn were absent the message
    // would end in "id/cropBtn". Lookups stop at the first null, so only one missing view is ever
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
