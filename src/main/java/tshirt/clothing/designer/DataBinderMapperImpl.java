/*
 * Resolves a data-bound layout, given by resource id or by root tag, to its binding class.
 * getDataBinder scans the ten layout ids for a match, checks that the root view carries that
 * layout's processed tag, then picks the *BindingImpl by the same index. getLayoutId does the
 * reverse lookup from a tag. NAMES, layoutIds() and the switch cases share one index order, so an
 * entry added or moved in one must be added or moved in all three.
 */
package tshirt.clothing.designer;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import tshirt.clothing.designer.databinding.DragItemLayoutBindingImpl;
import tshirt.clothing.designer.databinding.LayoutBackgroundPickerTabsBindingImpl;
import tshirt.clothing.designer.databinding.LayoutDraftItemBindingImpl;
import tshirt.clothing.designer.databinding.LayoutFlexItemBindingImpl;
import tshirt.clothing.designer.databinding.LayoutFontItemBindingImpl;
import tshirt.clothing.designer.databinding.LayoutShadowWidgetBindingImpl;
import tshirt.clothing.designer.databinding.LayoutTextAlignmentWidgetBindingImpl;
import tshirt.clothing.designer.databinding.LayoutTextGradientWidgetBindingImpl;
import tshirt.clothing.designer.databinding.LayoutTextStyleWidgetBindingImpl;
import tshirt.clothing.designer.databinding.LayoutThumbEditingItemBindingImpl;

/**
 * Maps each data-bound layout to its *BindingImpl, as the data-binding compiler would. The
 * layouts carry the processed root tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout names in index order, and each one forms the expected root tag: index 2 gives
   * "layout/layout_font_item_0".
   */
  private static final String[] NAMES = {
      "drag_item_layout", "layout_flex_item", "layout_font_item", "layout_shadow_widget",
      "layout_text_alignment_widget", "layout_text_gradient_widget", "layout_text_style_widget",
      "layout_background_picker_tabs", "layout_draft_item", "layout_thumb_editing_item"};

  /**
   * Indexed by the BR constants, so BR_NAMES[3] is "selection" because BR.selection is 3.
   */
  private static final String[] BR_NAMES = {"_all", "data", "selectedPosition", "selection", "viewModel"};

  /**
   * Builds a new array on every call, in the same order as NAMES.
   */
  private static int[] layoutIds() {
    return new int[] {
        R.layout.drag_item_layout, R.layout.layout_flex_item, R.layout.layout_font_item,
        R.layout.layout_shadow_widget, R.layout.layout_text_alignment_widget,
        R.layout.layout_text_gradient_widget, R.layout.layout_text_style_widget,
        R.layout.layout_background_picker_tabs, R.layout.layout_draft_item,
        R.layout.layout_thumb_editing_item};
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int[] ids = layoutIds();
    for (int i = 0; i < ids.length; i++) {
      if (ids[i] != layoutId) {
        continue;
      }
      // Checked before any binding is built. A root with no tag or with another layout's tag
      // throws, and the message shows the tag it received, e.g. "Received: null".
      Object tag = view.getTag();
      if (!("layout/" + NAMES[i] + "_0").equals(tag)) {
        throw new IllegalArgumentException("The tag for " + NAMES[i] + " is invalid. Received: " + tag);
      }
      switch (i) {
        case 0: return new DragItemLayoutBindingImpl(component, view);
        case 1: return new LayoutFlexItemBindingImpl(component, view);
        case 2: return new LayoutFontItemBindingImpl(component, view);
        case 3: return new LayoutShadowWidgetBindingImpl(component, view);
        case 4: return new LayoutTextAlignmentWidgetBindingImpl(component, view);
        case 5: return new LayoutTextGradientWidgetBindingImpl(component, view);
        case 6: return new LayoutTextStyleWidgetBindingImpl(component, view);
        case 7: return new LayoutBackgroundPickerTabsBindingImpl(component, view);
        case 8: return new LayoutDraftItemBindingImpl(component, view);
        // With ten ids and ten names, index 9 is the only one left here, so default stands for
        // layout_thumb_editing_item.
        default: return new LayoutThumbEditingItemBindingImpl(component, view);
      }
    }
    // Reached when layoutId matches none of the ten ids; the view's tag is not read in that case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every request with an array of root views gets null, whatever the layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    int[] ids = layoutIds();
    // Exact string match, so a null or unknown tag falls through to 0.
    for (int i = 0; i < NAMES.length; i++) {
      if (("layout/" + NAMES[i] + "_0").equals(tag)) {
        return ids[i];
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids out of range, negative or 5 and above, give null instead of throwing.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh empty list on each call, so this mapper pulls in no other mapper.
    return new ArrayList<>();
  }
}
