/*
 * Binds layout_ai_art_style_item: a ConstraintLayout root with a shapeable image, a text view and
 * a material card, each required. inflate builds the view tree from the resource and passes its
 * root to bind, which fills the three public final fields or throws. Callers reading those fields
 * after inflate or bind therefore never see null.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import tshirt.clothing.designer.R;

public final class LayoutAiArtStyleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView aiArtStyleIv;

  @NonNull
  public final TextView aiArtStyleTv;

  @NonNull
  public final MaterialCardView bgCard;

  private LayoutAiArtStyleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView aiArtStyleIv, @NonNull TextView aiArtStyleTv,
      @NonNull MaterialCardView bgCard) {
    this.rootView = rootView;
    this.aiArtStyleIv = aiArtStyleIv;
    this.aiArtStyleTv = aiArtStyleTv;
    this.bgCard = bgCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiArtStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiArtStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the same root goes to bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ai_art_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiArtStyleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id tracks each lookup, so the break below leaves it on the missing child. With
      // ai_art_style_tv absent, the image is found, the break fires at the text view, and the
      // message carries the resource name of ai_art_style_tv.
      id = R.id.ai_art_style_iv;
      ShapeableImageView aiArtStyleIv = ViewBindings.findChildViewById(rootView, id);
      if (aiArtStyleIv == null) {
        break missingId;
      }

      id = R.id.ai_art_style_tv;
      TextView aiArtStyleTv = ViewBindings.findChildViewById(rootView, id);
      if (aiArtStyleTv == null) {
        break missingId;
      }

      id = R.id.bgCard;
      MaterialCardView bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      // All three children were found; the cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      return new LayoutAiArtStyleItemBinding((ConstraintLayout) rootView, aiArtStyleIv,
          aiArtStyleTv, bgCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
