/*
 * Wraps a favourites list cell, holding the favourite icon, the premium icon and the thumbnail
 * under a ConstraintLayout root. inflate builds the tree detached, attaches it only on request,
 * then calls bind, which resolves each child id and builds the holder. Lookups run in a fixed
 * order: ic_fav_temp, then ic_premium_temp, then thumbImage. When several ids are absent, the
 * error reports the first one in that order.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tshirt.clothing.designer.R;

public final class LayoutFavouritesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icFavTemp;

  @NonNull
  public final AppCompatImageView icPremiumTemp;

  @NonNull
  public final ShapeableImageView thumbImage;

  private LayoutFavouritesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icFavTemp, @NonNull AppCompatImageView icPremiumTemp,
      @NonNull ShapeableImageView thumbImage) {
    this.rootView = rootView;
    this.icFavTemp = icFavTemp;
    this.icPremiumTemp = icPremiumTemp;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavouritesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavouritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layout_favourites_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavouritesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path, with id still holding the id that was
    // not found.
    missingId: {
      id = R.id.ic_fav_temp;
      AppCompatImageView icFavTemp = ViewBindings.findChildViewById(rootView, id);
      if (icFavTemp == null) {
        break missingId;
      }

      id = R.id.ic_premium_temp;
      AppCompatImageView icPremiumTemp = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumTemp == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ShapeableImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // All three children were found; the cast throws ClassCastException if the view passed in is
      // not a ConstraintLayout.
      return new LayoutFavouritesItemBinding((ConstraintLayout) rootView, icFavTemp, icPremiumTemp,
          thumbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name; for example, if only thumbImage is missing, the
    // message names thumbImage's id entry, and callers see a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
