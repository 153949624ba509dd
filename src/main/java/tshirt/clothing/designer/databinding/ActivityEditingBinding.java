/*
 * Binds the activity_editing layout, with a ConstraintLayout root, to twelve typed fields. They
 * span a StickerView, a FlexboxLayout bottom menu, three FlexItemWidget entries, a
 * ClipOptionsWidget and several card buttons. inflate creates the tree and passes the root to
 * bind. bind finds the eleven children and builds the instance through a private constructor, so
 * no binding exists with a missing view. A lookup that fails ends bind with a NullPointerException
 * naming the view's resource id. Callers then read the final fields directly.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import tshirt.clothing.designer.R;
import tshirt.clothing.designer.ui.stickerView.StickerView;
import tshirt.clothing.designer.ui.widgets.clipOptions.ClipOptionsWidget;
import tshirt.clothing.designer.ui.widgets.textAlignWidget.FlexItemWidget;

public final class ActivityEditingBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; main points at the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Three fields share the FlexItemWidget type (backgroundFlex, stickersFlex, textFlex) and are
   * told apart only by the id each is looked up under.
   */
  @NonNull
  public final FlexItemWidget backgroundFlex;

  @NonNull
  public final FlexboxLayout bottomMenu;

  @NonNull
  public final CardView importBtn;

  @NonNull
  public final CardView layersBtn;

  /**
   * Set from the root by a cast in bind, not by a child search.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout nextBtn;

  @NonNull
  public final ClipOptionsWidget optionsWidget;

  @NonNull
  public final CardView resetBtn;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final FlexItemWidget stickersFlex;

  @NonNull
  public final FlexItemWidget textFlex;

  /**
   * Private: bind is the only caller and has already checked each argument.
   */
  private ActivityEditingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull FlexItemWidget backgroundFlex, @NonNull FlexboxLayout bottomMenu,
      @NonNull CardView importBtn, @NonNull CardView layersBtn, @NonNull ConstraintLayout main,
      @NonNull RelativeLayout nextBtn, @NonNull ClipOptionsWidget optionsWidget,
      @NonNull CardView resetBtn, @NonNull StickerView stickerView,
      @NonNull FlexItemWidget stickersFlex, @NonNull FlexItemWidget textFlex) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backgroundFlex = backgroundFlex;
    this.bottomMenu = bottomMenu;
    this.importBtn = importBtn;
    this.layersBtn = layersBtn;
    this.main = main;
    this.nextBtn = nextBtn;
    this.optionsWidget = optionsWidget;
    this.resetBtn = resetBtn;
    this.stickerView = stickerView;
    this.stickersFlex = stickersFlex;
    this.textFlex = textFlex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment; the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static ActivityEditingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the parent only shapes layout parameters, and addView
   * attaches afterwards when asked. attachToParent true needs a non-null parent, or addView
   * throws.
   */
  @NonNull
  public static ActivityEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_editing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that, on a break, it still holds the id that failed.
    // The search order is alphabetical by field; if importBtn and textFlex are both missing,
    // importBtn is reported.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // Resource ids here mix styles: background_flex, options_widget, sticker_view, stickers_flex
      // and text_flex use underscores while their fields are camelCase. An error message shows the
      // underscore form, for example ending in id/background_flex.
      id = R.id.background_flex;
      FlexItemWidget backgroundFlex = ViewBindings.findChildViewById(rootView, id);
      if (backgroundFlex == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      FlexboxLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.importBtn;
      CardView importBtn = ViewBindings.findChildViewById(rootView, id);
      if (importBtn == null) {
        break missingId;
      }

      id = R.id.layersBtn;
      CardView layersBtn = ViewBindings.findChildViewById(rootView, id);
      if (layersBtn == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after backBtn through layersBtn
      // were found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nextBtn;
      RelativeLayout nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.options_widget;
      ClipOptionsWidget optionsWidget = ViewBindings.findChildViewById(rootView, id);
      if (optionsWidget == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      CardView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      // findChildViewById is generic, so a view found under sticker_view that is not a StickerView
      // fails on this assignment with ClassCastException, not with the missing-view error.
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.stickers_flex;
      FlexItemWidget stickersFlex = ViewBindings.findChildViewById(rootView, id);
      if (stickersFlex == null) {
        break missingId;
      }

      id = R.id.text_flex;
      FlexItemWidget textFlex = ViewBindings.findChildViewById(rootView, id);
      if (textFlex == null) {
        break missingId;
      }

      // Casting rootView again is safe once the cast for main succeeded; both yield the same
      // ConstraintLayout.
      return new ActivityEditingBinding((ConstraintLayout) rootView, backBtn, backgroundFlex,
          bottomMenu, importBtn, layersBtn, main, nextBtn, optionsWidget, resetBtn, stickerView,
          stickersFlex, textFlex);
    }
    // Reached only from a break. getResourceName maps the int id to a package:id/name string for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
