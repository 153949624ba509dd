/*
 * Gives typed access to a row's name label and picture as final, non-null references. bind finds
 * both children by id. It either builds the binding or throws an exception naming the first id it
 * could not find.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

/**
 * Holds the views of layout_custom_shirt_templates_adapter: an apparel preset's picture and
 * name.
 */
public final class LayoutCustomShirtTemplatesAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView coverSizeName;

  @NonNull
  public final AppCompatImageView image;

  private LayoutCustomShirtTemplatesAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView coverSizeName, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.coverSizeName = coverSizeName;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomShirtTemplatesAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomShirtTemplatesAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent sizes the root with the parent's layout params; attaching is
    // done by addView, so the layout root is what gets bound.
    View root = inflater.inflate(R.layout.layout_custom_shirt_templates_adapter, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomShirtTemplatesAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the return and falls through to the exception, with id still
    // holding the lookup that failed; for example, it names image when coverSizeName was found but
    // image was not.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutCustomShirtTemplatesAdapterBinding((LinearLayout) rootView, coverSizeName, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
