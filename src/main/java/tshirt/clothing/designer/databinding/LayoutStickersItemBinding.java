/*
 * Holds a sticker item's views (a background card, a premium marker icon and the sticker image)
 * under a ConstraintLayout root, built by inflating layout_stickers_item or by binding an existing
 * view. inflate adds the root to a parent only on request, then delegates to bind. bind finds the
 * three children in order and stops at the first missing one with a NullPointerException that
 * names it.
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

import tshirt.clothing.designer.R;

public final class LayoutStickersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final AppCompatImageView icPremiumTemp;

  @NonNull
  public final AppCompatImageView ivSticker;

  private LayoutStickersItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bgCard,
      @NonNull AppCompatImageView icPremiumTemp, @NonNull AppCompatImageView ivSticker) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.icPremiumTemp = icPremiumTemp;
    this.ivSticker = ivSticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is always passed to the inflater. Attaching happens just below, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_stickers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickersItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message
    int id;
    // The lookup order is bgCard, ic_premium_temp, iv_sticker. If both bgCard and iv_sticker are
    // missing, the error names bgCard, because the block exits at the first null.
    missingId: {
      id = R.id.bgCard;
      CardView bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.ic_premium_temp;
      AppCompatImageView icPremiumTemp = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumTemp == null) {
        break missingId;
      }

      id = R.id.iv_sticker;
      AppCompatImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires a ConstraintLayout root.
      return new LayoutStickersItemBinding((ConstraintLayout) rootView, bgCard, icPremiumTemp,
          ivSticker);
    }
    // id still holds the id whose lookup failed, and it is resolved to a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
