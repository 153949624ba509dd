/*
 * Binds layout_background_picker_dialog: a RelativeLayout root with eight required children,
 * namely two linear layouts, two cards, an image view, two recycler views and a nested
 * RelativeLayout. inflate builds the tree from the resource and hands its root to bind, which
 * looks up each child in a fixed order. bind builds the binding only when all eight exist, so
 * every public field is non-null on a returned binding, and getRoot gives the whole dialog tree.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class LayoutBackgroundPickerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backgroundLoadingIndicator;

  @NonNull
  public final LinearLayout btLayout;

  @NonNull
  public final CardView cameraIconBgPickerDialog;

  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final CardView lineCardView;

  @NonNull
  public final RecyclerView tabsRecycler;

  /**
   * topLayout is a RelativeLayout found below the root, separate from rootView even though both
   * have the same type.
   */
  @NonNull
  public final RelativeLayout topLayout;

  private LayoutBackgroundPickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backgroundLoadingIndicator, @NonNull LinearLayout btLayout,
      @NonNull CardView cameraIconBgPickerDialog, @NonNull ImageView crossBtn,
      @NonNull RecyclerView itemsRecycler, @NonNull CardView lineCardView,
      @NonNull RecyclerView tabsRecycler, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.backgroundLoadingIndicator = backgroundLoadingIndicator;
    this.btLayout = btLayout;
    this.cameraIconBgPickerDialog = cameraIconBgPickerDialog;
    this.crossBtn = crossBtn;
    this.itemsRecycler = itemsRecycler;
    this.lineCardView = lineCardView;
    this.tabsRecycler = tabsRecycler;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the XML are not resolved against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackgroundPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below so that bind receives the
    // inflated RelativeLayout. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_background_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundPickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is set before every lookup, so the break keeps the first missing child's id. For
    // instance, if the first six children are found but tabsRecycler is absent, the seventh check
    // breaks, topLayout is never searched, and the message names tabsRecycler.
    missingId: {
      id = R.id.backgroundLoadingIndicator;
      LinearLayout backgroundLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.btLayout;
      LinearLayout btLayout = ViewBindings.findChildViewById(rootView, id);
      if (btLayout == null) {
        break missingId;
      }

      id = R.id.cameraIconBgPickerDialog;
      CardView cameraIconBgPickerDialog = ViewBindings.findChildViewById(rootView, id);
      if (cameraIconBgPickerDialog == null) {
        break missingId;
      }

      id = R.id.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.itemsRecycler;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      id = R.id.lineCardView;
      CardView lineCardView = ViewBindings.findChildViewById(rootView, id);
      if (lineCardView == null) {
        break missingId;
      }

      id = R.id.tabsRecycler;
      RecyclerView tabsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tabsRecycler == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new LayoutBackgroundPickerDialogBinding((RelativeLayout) rootView,
          backgroundLoadingIndicator, btLayout, cameraIconBgPickerDialog, crossBtn, itemsRecycler,
          lineCardView, tabsRecycler, topLayout);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
