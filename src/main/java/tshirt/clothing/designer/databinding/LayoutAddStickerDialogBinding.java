/*
 * Binds layout_add_sticker_dialog: inflate builds the tree from that resource, and bind collects
 * five required children into public final fields beside the ConstraintLayout root. The children
 * are a loading indicator, an import text view, a card, a tab layout and a view pager. bind checks
 * them in a fixed order and throws on the first one missing, so a returned binding always has
 * every field set.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tshirt.clothing.designer.R;

public final class LayoutAddStickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backgroundLoadingIndicator;

  @NonNull
  public final AppCompatTextView importBtnStickers;

  @NonNull
  public final CardView lineOnTop;

  @NonNull
  public final TabLayout stickersTabLayout;

  @NonNull
  public final ViewPager stickersViewPager;

  private LayoutAddStickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backgroundLoadingIndicator,
      @NonNull AppCompatTextView importBtnStickers, @NonNull CardView lineOnTop,
      @NonNull TabLayout stickersTabLayout, @NonNull ViewPager stickersViewPager) {
    this.rootView = rootView;
    this.backgroundLoadingIndicator = backgroundLoadingIndicator;
    this.importBtnStickers = importBtnStickers;
    this.lineOnTop = lineOnTop;
    this.stickersTabLayout = stickersTabLayout;
    this.stickersViewPager = stickersViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddStickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddStickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; the view is added separately below so that bind
    // receives the inflated root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_add_sticker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddStickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so breaking out leaves it holding the first missing
    // child's id. For example, if lineOnTop is absent, the two earlier children are found and the
    // message names lineOnTop, while the tab layout and pager are never searched.
    missingId: {
      id = R.id.backgroundLoadingIndicator;
      LinearLayout backgroundLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.importBtnStickers;
      AppCompatTextView importBtnStickers = ViewBindings.findChildViewById(rootView, id);
      if (importBtnStickers == null) {
        break missingId;
      }

      id = R.id.lineOnTop;
      CardView lineOnTop = ViewBindings.findChildViewById(rootView, id);
      if (lineOnTop == null) {
        break missingId;
      }

      id = R.id.stickersTabLayout;
      TabLayout stickersTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickersTabLayout == null) {
        break missingId;
      }

      id = R.id.stickersViewPager;
      ViewPager stickersViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stickersViewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new LayoutAddStickerDialogBinding((ConstraintLayout) rootView,
          backgroundLoadingIndicator, importBtnStickers, lineOnTop, stickersTabLayout,
          stickersViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
