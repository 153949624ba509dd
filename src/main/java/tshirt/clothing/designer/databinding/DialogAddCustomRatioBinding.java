/*
 * Wraps the dialog_add_custom_ratio layout, whose root is a LinearLayout holding a height field
 * and a width field. The inflate overloads inflate the layout and pass the root to bind, which
 * finds both EditTexts by id. If either is absent, bind throws NullPointerException naming it,
 * height being checked first.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class DialogAddCustomRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextHeight;

  @NonNull
  public final EditText editTextWidth;

  private DialogAddCustomRatioBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextHeight, @NonNull EditText editTextWidth) {
    this.rootView = rootView;
    this.editTextHeight = editTextHeight;
    this.editTextWidth = editTextWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCustomRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCustomRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true; that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_custom_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCustomRatioBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the view that was not found, which the code after the block reports.
    missingId: {
      id = R.id.editTextHeight;
      EditText editTextHeight = ViewBindings.findChildViewById(rootView, id);
      if (editTextHeight == null) {
        break missingId;
      }

      id = R.id.editTextWidth;
      EditText editTextWidth = ViewBindings.findChildViewById(rootView, id);
      if (editTextWidth == null) {
        break missingId;
      }

      // Unlike the activity bindings, this layout exposes no field for the root; it is reachable
      // only through getRoot, and a non-LinearLayout root throws ClassCastException here.
      return new DialogAddCustomRatioBinding((LinearLayout) rootView, editTextHeight, editTextWidth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
