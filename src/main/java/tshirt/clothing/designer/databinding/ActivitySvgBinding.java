/*
 * Holds typed references to the views of the activity_svg layout so callers skip repeated id
 * lookups. Both inflate methods end in bind, which can also be called on a root inflated
 * elsewhere. bind finds the two required children by id and throws if either is absent. The root
 * doubles as the main field, so getRoot and main return the same ConstraintLayout.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class ActivitySvgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Same object as rootView, exposed under the layout's id for the root element.
   */
  @NonNull
  public final ConstraintLayout main;

  private ActivitySvgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout container, @NonNull AppCompatImageView image,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySvgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added afterwards, so parent only supplies
    // layout params; passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_svg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySvgBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // missing, so the message below names that view.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // main is not looked up: the root itself is cast, so a root that is not a ConstraintLayout
      // fails with ClassCastException, not the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivitySvgBinding((ConstraintLayout) rootView, container, image, main);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
