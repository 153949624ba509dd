/*
 * Provides typed access to the force_update_dialog layout: a RelativeLayout root holding three
 * TextViews, two of which act as not-now and update actions. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up enhTx, notNowUpdateDialog and updateUpdateDialog
 * in that order and throws NullPointerException naming the first one it cannot find.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class ForceUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView enhTx;

  @NonNull
  public final TextView notNowUpdateDialog;

  @NonNull
  public final TextView updateUpdateDialog;

  private ForceUpdateDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView enhTx,
      @NonNull TextView notNowUpdateDialog, @NonNull TextView updateUpdateDialog) {
    this.rootView = rootView;
    this.enhTx = enhTx;
    this.notNowUpdateDialog = notNowUpdateDialog;
    this.updateUpdateDialog = updateUpdateDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added to parent when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.force_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks here with id left at the view that failed, so the
    // exception after the block reports exactly that view.
    missingId: {
      id = R.id.enhTx;
      TextView enhTx = ViewBindings.findChildViewById(rootView, id);
      if (enhTx == null) {
        break missingId;
      }

      id = R.id.notNowUpdateDialog;
      TextView notNowUpdateDialog = ViewBindings.findChildViewById(rootView, id);
      if (notNowUpdateDialog == null) {
        break missingId;
      }

      id = R.id.updateUpdateDialog;
      TextView updateUpdateDialog = ViewBindings.findChildViewById(rootView, id);
      if (updateUpdateDialog == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type throws ClassCastException even
      // when all three TextViews are present.
      return new ForceUpdateDialogBinding((RelativeLayout) rootView, enhTx, notNowUpdateDialog,
          updateUpdateDialog);
    }
    // The resource name gives the id's package, type and entry, which is easier to trace than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
