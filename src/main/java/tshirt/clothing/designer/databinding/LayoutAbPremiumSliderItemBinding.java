/*
 * Binds the layout_ab_premium_slider_item layout: inflate builds the view tree from that resource
 * and passes its root to bind, which finds the single required image child and keeps it with the
 * root. premiumSliderImg is never null on a returned binding, because bind throws instead of
 * constructing one when the image is absent.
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

import tshirt.clothing.designer.R;

public final class LayoutAbPremiumSliderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView premiumSliderImg;

  private LayoutAbPremiumSliderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView premiumSliderImg) {
    this.rootView = rootView;
    this.premiumSliderImg = premiumSliderImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAbPremiumSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAbPremiumSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the inflater uses parent only to resolve layout params.
    // Attaching is done below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_ab_premium_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAbPremiumSliderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.premiumSliderImg;
      AppCompatImageView premiumSliderImg = ViewBindings.findChildViewById(rootView, id);
      if (premiumSliderImg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view with another root type throws
      // ClassCastException.
      return new LayoutAbPremiumSliderItemBinding((ConstraintLayout) rootView, premiumSliderImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
