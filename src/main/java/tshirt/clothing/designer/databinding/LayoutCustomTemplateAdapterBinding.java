/*
 * Gives typed access to a card-shaped item: its label, its image and the card itself. inflate
 * builds the tree and hands the root to bind. bind requires both children and takes the card from
 * the root; otherwise it throws with the name of the missing resource. The card is exposed twice,
 * through getRoot and through coverSizeBgCard, as the same object.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tshirt.clothing.designer.R;

/**
 * Holds the views of layout_custom_template_adapter: a product preset's icon and name
 * in a card whose stroke marks the selection.
 */
public final class LayoutCustomTemplateAdapterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView coverSizeBgCard;

  @NonNull
  public final AppCompatTextView coverSizeName;

  @NonNull
  public final AppCompatImageView image;

  private LayoutCustomTemplateAdapterBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView coverSizeBgCard,
      @NonNull AppCompatTextView coverSizeName, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.coverSizeBgCard = coverSizeBgCard;
    this.coverSizeName = coverSizeName;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTemplateAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTemplateAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens through addView, so
    // the returned binding wraps the inflated card, not the parent.
    View root = inflater.inflate(R.layout.layout_custom_template_adapter, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTemplateAdapterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the first missing child.
    missingId: {
      id = R.id.coverSizeName;
      AppCompatTextView coverSizeName = ViewBindings.findChildViewById(rootView, id);
      if (coverSizeName == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The card is the root itself, not a looked-up child.
      MaterialCardView coverSizeBgCard = (MaterialCardView) rootView;

      // Both card arguments are the root cast to MaterialCardView; a root of another class throws
      // ClassCastException.
      return new LayoutCustomTemplateAdapterBinding((MaterialCardView) rootView, coverSizeBgCard, coverSizeName, image);
    }
    // Builds a readable message from the id the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
