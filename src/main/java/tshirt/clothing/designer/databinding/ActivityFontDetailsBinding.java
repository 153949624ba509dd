/*
 * Binds the activity_font_details layout to thirteen typed fields. Unlike the
 * ConstraintLayout-rooted bindings, its root and main are a RelativeLayout. inflate builds the
 * tree and passes it to bind, which resolves the twelve children by id in alphabetical field
 * order. Those children include two SegmentedButtonGroup controls, a ColorWidget, a
 * StrokedTextView preview and a size seek bar. bind gives them to a private constructor only when
 * all were found, and otherwise throws a NullPointerException naming the first absent id. Every
 * public field is therefore non-null and fixed for the life of the binding.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import tshirt.clothing.designer.R;
import tshirt.clothing.designer.helpers.StrokedTextView;
import tshirt.clothing.designer.ui.widgets.colorWidget.ColorWidget;

public final class ActivityFontDetailsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns RelativeLayout rather than plain View; main holds
   * the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView backBtn;

  @NonNull
  public final ColorWidget colorPickerWidget;

  /**
   * One of two SegmentedButtonGroup fields, each resolved by its own id; swapping the ids in the
   * layout would swap what these fields point to without any error.
   */
  @NonNull
  public final SegmentedButtonGroup cutOrDrawOptionParentGroup;

  @NonNull
  public final TextView fontNameDetail;

  @NonNull
  public final SegmentedButtonGroup fontStyleParentGroup;

  @NonNull
  public final RelativeLayout fontsMonogramsFontsHeadingParentLayout;

  @NonNull
  public final RelativeLayout headingLayout;

  /**
   * Filled in bind by casting the root, not by searching children.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final CardView saveFontCardBtn;

  /**
   * Declared as StrokedTextView, so if the view with id selectedFont is some other TextView, bind
   * fails with ClassCastException on assignment.
   */
  @NonNull
  public final StrokedTextView selectedFont;

  @NonNull
  public final RelativeLayout selectedFontParent;

  @NonNull
  public final CardView shareFontCardBtn;

  @NonNull
  public final AppCompatSeekBar sizeSeekbar;

  /**
   * Private, so bind is the only way in; it passes the already-cast root, then the twelve found
   * children, with main placed between headingLayout and saveFontCardBtn.
   */
  private ActivityFontDetailsBinding(@NonNull RelativeLayout rootView, @NonNull CardView backBtn,
      @NonNull ColorWidget colorPickerWidget,
      @NonNull SegmentedButtonGroup cutOrDrawOptionParentGroup, @NonNull TextView fontNameDetail,
      @NonNull SegmentedButtonGroup fontStyleParentGroup,
      @NonNull RelativeLayout fontsMonogramsFontsHeadingParentLayout,
      @NonNull RelativeLayout headingLayout, @NonNull RelativeLayout main,
      @NonNull CardView saveFontCardBtn, @NonNull StrokedTextView selectedFont,
      @NonNull RelativeLayout selectedFontParent, @NonNull CardView shareFontCardBtn,
      @NonNull AppCompatSeekBar sizeSeekbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.colorPickerWidget = colorPickerWidget;
    this.cutOrDrawOptionParentGroup = cutOrDrawOptionParentGroup;
    this.fontNameDetail = fontNameDetail;
    this.fontStyleParentGroup = fontStyleParentGroup;
    this.fontsMonogramsFontsHeadingParentLayout = fontsMonogramsFontsHeadingParentLayout;
    this.headingLayout = headingLayout;
    this.main = main;
    this.saveFontCardBtn = saveFontCardBtn;
    this.selectedFont = selectedFont;
    this.selectedFontParent = selectedFontParent;
    this.shareFontCardBtn = shareFontCardBtn;
    this.sizeSeekbar = sizeSeekbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a parent-less, unattached inflate; the caller decides where the root goes.
   */
  @NonNull
  public static ActivityFontDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is not forwarded to the inflater, which only uses parent for layout parameters.
   * The root is then added explicitly. A null parent with attachToParent true throws
   * NullPointerException in addView.
   */
  @NonNull
  public static ActivityFontDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_font_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id happens before the search it names, so a break leaves the failing id
    // in place. For example, if fontNameDetail and sizeSeekbar were both missing, the error would
    // cite fontNameDetail, which comes first.
    missingId: {
      id = R.id.backBtn;
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.colorPickerWidget;
      ColorWidget colorPickerWidget = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerWidget == null) {
        break missingId;
      }

      id = R.id.cutOrDrawOptionParentGroup;
      SegmentedButtonGroup cutOrDrawOptionParentGroup = ViewBindings.findChildViewById(rootView, id);
      if (cutOrDrawOptionParentGroup == null) {
        break missingId;
      }

      id = R.id.fontNameDetail;
      TextView fontNameDetail = ViewBindings.findChildViewById(rootView, id);
      if (fontNameDetail == null) {
        break missingId;
      }

      id = R.id.fontStyleParentGroup;
      SegmentedButtonGroup fontStyleParentGroup = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleParentGroup == null) {
        break missingId;
      }

      id = R.id.fontsMonogramsFontsHeadingParentLayout;
      RelativeLayout fontsMonogramsFontsHeadingParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontsMonogramsFontsHeadingParentLayout == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here. By then the seven
      // lookups from backBtn to headingLayout have succeeded.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.saveFontCardBtn;
      CardView saveFontCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveFontCardBtn == null) {
        break missingId;
      }

      id = R.id.selectedFont;
      StrokedTextView selectedFont = ViewBindings.findChildViewById(rootView, id);
      if (selectedFont == null) {
        break missingId;
      }

      id = R.id.selectedFontParent;
      RelativeLayout selectedFontParent = ViewBindings.findChildViewById(rootView, id);
      if (selectedFontParent == null) {
        break missingId;
      }

      id = R.id.shareFontCardBtn;
      CardView shareFontCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareFontCardBtn == null) {
        break missingId;
      }

      // Last lookup; once it passes, all twelve children are known to be present and construction
      // cannot fail.
      id = R.id.sizeSeekbar;
      AppCompatSeekBar sizeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekbar == null) {
        break missingId;
      }

      // Casting rootView again cannot fail after the cast for main succeeded, and both give the
      // same RelativeLayout.
      return new ActivityFontDetailsBinding((RelativeLayout) rootView, backBtn, colorPickerWidget,
          cutOrDrawOptionParentGroup, fontNameDetail, fontStyleParentGroup,
          fontsMonogramsFontsHeadingParentLayout, headingLayout, main, saveFontCardBtn, selectedFont,
          selectedFontParent, shareFontCardBtn, sizeSeekbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:id/name
    // string, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
