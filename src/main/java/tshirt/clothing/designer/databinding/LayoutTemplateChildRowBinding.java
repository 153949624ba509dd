/*
 * Holds a template row's views (a background card, favorite and premium marker icons, and a
 * ShapeableImageView thumbnail) under a ConstraintLayout root. It is built by inflating
 * layout_template_child_row or by binding an existing view. inflate attaches the root to a parent
 * only on request, then passes it to bind. bind looks up the four required children in a fixed
 * order and throws NullPointerException naming the first missing one, so a binding is returned
 * only when every field can be filled.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tshirt.clothing.designer.R;

public final class LayoutTemplateChildRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final AppCompatImageView icFavTemp;

  @NonNull
  public final AppCompatImageView icPremiumTemp;

  @NonNull
  public final ShapeableImageView thumbImage;

  private LayoutTemplateChildRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bgCard, @NonNull AppCompatImageView icFavTemp,
      @NonNull AppCompatImageView icPremiumTemp, @NonNull ShapeableImageView thumbImage) {
    this.rootView = rootView;
    this.bgCard = bgCard;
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
  public static LayoutTemplateChildRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done unattached so bind always receives the row's own root. The manual addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_template_child_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateChildRowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message
    int id;
    // The order is bgCard, ic_fav_temp, ic_premium_temp, thumbImage. For example, a layout lacking
    // ic_fav_temp fails with that id, and the two later views are never looked up.
    missingId: {
      id = R.id.bgCard;
      CardView bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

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

      // Reached only with all four views in hand. The cast needs a ConstraintLayout root, or
      // ClassCastException is thrown.
      return new LayoutTemplateChildRowBinding((ConstraintLayout) rootView, bgCard, icFavTemp,
          icPremiumTemp, thumbImage);
    }
    // id holds the last id tried, which is the one that came back null, and it is resolved to a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
