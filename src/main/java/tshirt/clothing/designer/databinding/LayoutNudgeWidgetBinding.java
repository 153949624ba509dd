/*
 * Wraps the bottom, left, right and top arrows of the layout in final references. inflate builds
 * the tree and passes its root to bind. bind searches for each arrow in that order and throws with
 * the name of the first one missing; otherwise it returns the binding. The root itself must be a
 * ConstraintLayout.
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

/**
 * Binds the four arrow buttons of layout_nudge_widget.
 */
public final class LayoutNudgeWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bottom;

  @NonNull
  public final AppCompatImageView left;

  @NonNull
  public final AppCompatImageView right;

  @NonNull
  public final AppCompatImageView top;

  /**
   * Only bind calls this, after all four lookups succeed, so each stored view is non-null.
   */
  private LayoutNudgeWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bottom, @NonNull AppCompatImageView left, @NonNull AppCompatImageView right, @NonNull AppCompatImageView top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.left = left;
    this.right = right;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNudgeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNudgeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching, so bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_nudge_widget, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNudgeWidgetBinding bind(@NonNull View rootView) {
    // id holds the first view that is missing when the block is left early.
    int id;
    missingId: {
      // If bottom is present but left is absent, the block breaks at left and the message names
      // left.
      id = R.id.bottom;
      AppCompatImageView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.left;
      AppCompatImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      AppCompatImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.top;
      AppCompatImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException here.
      return new LayoutNudgeWidgetBinding((ConstraintLayout) rootView, bottom, left, right, top);
    }
    // Resolves the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
