/*
 * Binds layout_ai_art_premium_slider_item, a CardView root holding a label text view and an image.
 * inflate builds the tree and delegates to bind, which looks up the label, then the image, and
 * returns a binding only if both exist. The two public fields are therefore never null on a
 * returned instance.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class LayoutAiArtPremiumSliderItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView premiumSlideLabel;

  @NonNull
  public final AppCompatImageView premiumSliderImg;

  private LayoutAiArtPremiumSliderItemBinding(@NonNull CardView rootView,
      @NonNull TextView premiumSlideLabel, @NonNull AppCompatImageView premiumSliderImg) {
    this.rootView = rootView;
    this.premiumSlideLabel = premiumSlideLabel;
    this.premiumSliderImg = premiumSliderImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiArtPremiumSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiArtPremiumSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only on request, so bind always sees the
    // inflated CardView root rather than the parent.
    View root = inflater.inflate(R.layout.layout_ai_art_premium_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiArtPremiumSliderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order matters for the message: with both children missing, id still holds premiumSlideLabel
    // when the break fires, so the error names the label and never the image.
    missingId: {
      id = R.id.premiumSlideLabel;
      TextView premiumSlideLabel = ViewBindings.findChildViewById(rootView, id);
      if (premiumSlideLabel == null) {
        break missingId;
      }

      id = R.id.premiumSliderImg;
      AppCompatImageView premiumSliderImg = ViewBindings.findChildViewById(rootView, id);
      if (premiumSliderImg == null) {
        break missingId;
      }

      // ClassCastException results if the inflated root is not a CardView.
      return new LayoutAiArtPremiumSliderItemBinding((CardView) rootView, premiumSlideLabel,
          premiumSliderImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
