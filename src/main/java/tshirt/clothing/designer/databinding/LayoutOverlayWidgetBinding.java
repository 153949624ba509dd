/*
 * Wraps the layout's overlay list as a final RecyclerView reference under a ConstraintLayout root.
 * inflate builds the tree and calls bind. bind returns a binding only when the list is found, and
 * otherwise throws naming that view.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

/**
 * Binds the overlay list of layout_overlay_widget.
 */
public final class LayoutOverlayWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView overlaysRecycler;

  private LayoutOverlayWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView overlaysRecycler) {
    this.rootView = rootView;
    this.overlaysRecycler = overlaysRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverlayWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverlayWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root fitting layout params; attaching is left to addView, so
    // bind gets the layout root.
    View root = inflater.inflate(R.layout.layout_overlay_widget, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverlayWidgetBinding bind(@NonNull View rootView) {
    // id holds the first view that is missing when the block is left early.
    int id;
    missingId: {
      id = R.id.overlaysRecycler;
      RecyclerView overlaysRecycler = ViewBindings.findChildViewById(rootView, id);
      if (overlaysRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutOverlayWidgetBinding((ConstraintLayout) rootView, overlaysRecycler);
    }
    // The only id tried is overlaysRecycler, so any exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
