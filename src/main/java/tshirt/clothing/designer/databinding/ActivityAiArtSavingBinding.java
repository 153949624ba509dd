/*
 * Binds the views of the activity_ai_art_saving layout to typed final fields over a RelativeLayout
 * root, which getRoot returns and which is also stored as main. inflate builds the view tree and
 * hands it to bind. bind resolves the eight required children one after another and throws as soon
 * as one is absent, so a returned binding always has every field set.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tshirt.clothing.designer.R;

public final class ActivityAiArtSavingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView aiArtStyleIv;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView bgEraserImg;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView customizeImg;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ConstraintLayout imageSavingBgLayout;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ImageView regenerateImg;

  /**
   * Only bind calls this, after each view has been checked, which is why every field can be final
   * and marked non-null.
   */
  private ActivityAiArtSavingBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView aiArtStyleIv, @NonNull ImageView backBtn,
      @NonNull ImageView bgEraserImg, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView customizeImg, @NonNull TextView heading,
      @NonNull ConstraintLayout imageSavingBgLayout, @NonNull RelativeLayout main,
      @NonNull ImageView regenerateImg) {
    this.rootView = rootView;
    this.aiArtStyleIv = aiArtStyleIv;
    this.backBtn = backBtn;
    this.bgEraserImg = bgEraserImg;
    this.bottomLayout = bottomLayout;
    this.customizeImg = customizeImg;
    this.heading = heading;
    this.imageSavingBgLayout = imageSavingBgLayout;
    this.main = main;
    this.regenerateImg = regenerateImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiArtSavingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiArtSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, the root is added
    // to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_ai_art_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiArtSavingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the first four lookups succeed and customizeImg is absent, id still holds
    // R.id.customizeImg when control leaves the block, and the code after the block reports that
    // name.
    missingId: {
      // The resource id is spelled ai_art_style_iv, while the field is aiArtStyleIv. Renaming the
      // id in the layout means changing this lookup to match.
      id = R.id.ai_art_style_iv;
      ShapeableImageView aiArtStyleIv = ViewBindings.findChildViewById(rootView, id);
      if (aiArtStyleIv == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bgEraserImg;
      ImageView bgEraserImg = ViewBindings.findChildViewById(rootView, id);
      if (bgEraserImg == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.customizeImg;
      ImageView customizeImg = ViewBindings.findChildViewById(rootView, id);
      if (customizeImg == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.imageSavingBgLayout;
      ConstraintLayout imageSavingBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageSavingBgLayout == null) {
        break missingId;
      }

      // main is taken from the root by a cast, not looked up among the children. A root of any
      // other type fails here with ClassCastException before the remaining lookup runs.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.regenerateImg;
      ImageView regenerateImg = ViewBindings.findChildViewById(rootView, id);
      if (regenerateImg == null) {
        break missingId;
      }

      // Reached only when all eight lookups have returned views.
      return new ActivityAiArtSavingBinding((RelativeLayout) rootView, aiArtStyleIv, backBtn,
          bgEraserImg, bottomLayout, customizeImg, heading, imageSavingBgLayout, main,
          regenerateImg);
    }
    // Converts the id of the view that failed into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
