/*
 * Wraps the two text choices of the import layout in final references, created through inflate or
 * bind. bind looks up importBackground first and importImage second. It throws with the first
 * missing name, so a caller never holds a binding with a null choice.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

/**
 * Binds the two choices of the import popup: a background or an image sticker.
 */
public final class LayoutDialogImportBackgroundStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView importBackground;

  @NonNull
  public final AppCompatTextView importImage;

  /**
   * Stores the three views as given; only bind calls it, after both lookups succeed.
   */
  private LayoutDialogImportBackgroundStickerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView importBackground, @NonNull AppCompatTextView importImage) {
    this.rootView = rootView;
    this.importBackground = importBackground;
    this.importImage = importImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogImportBackgroundStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogImportBackgroundStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, sets the root's layout params; addView below does the attaching, so
    // the layout root is what gets bound.
    View root = inflater.inflate(R.layout.layout_dialog_import_background_sticker, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogImportBackgroundStickerBinding bind(@NonNull View rootView) {
    // id holds the first view that is missing when the block is left early.
    int id;
    missingId: {
      id = R.id.importBackground;
      AppCompatTextView importBackground = ViewBindings.findChildViewById(rootView, id);
      if (importBackground == null) {
        break missingId;
      }

      id = R.id.importImage;
      AppCompatTextView importImage = ViewBindings.findChildViewById(rootView, id);
      if (importImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutDialogImportBackgroundStickerBinding((LinearLayout) rootView, importBackground, importImage);
    }
    // getResourceName gives the full name for the saved id, and the NullPointerException below
    // carries it in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
