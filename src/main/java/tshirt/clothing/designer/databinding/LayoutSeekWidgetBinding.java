/*
 * Gives typed access to a seek bar and its value label in one inflated layout. The inflate
 * overloads build the view tree and pass its root to bind. bind checks the label first, then the
 * seek bar, and builds the binding only when both exist; otherwise it throws with the resource
 * name of the first missing one.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

/**
 * Binds the seek bar and its value label of layout_seek_widget.
 */
public final class LayoutSeekWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView percentLabel;

  @NonNull
  public final AppCompatSeekBar seek;

  private LayoutSeekWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView percentLabel, @NonNull AppCompatSeekBar seek) {
    this.rootView = rootView;
    this.percentLabel = percentLabel;
    this.seek = seek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeekWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeekWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when asked to attach, then added by hand below, so
    // the root is added once. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_seek_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeekWidgetBinding bind(@NonNull View rootView) {
    // id holds the first view that is missing when the block is left early.
    int id;
    missingId: {
      id = R.id.percentLabel;
      AppCompatTextView percentLabel = ViewBindings.findChildViewById(rootView, id);
      if (percentLabel == null) {
        break missingId;
      }

      id = R.id.seek;
      AppCompatSeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and any other root view throws
      // ClassCastException here.
      return new LayoutSeekWidgetBinding((ConstraintLayout) rootView, percentLabel, seek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
