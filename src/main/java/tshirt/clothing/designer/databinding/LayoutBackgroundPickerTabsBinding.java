/*
 * Declares the typed handle for one category tab: a tabImage reference plus two bindable
 * variables, data and selection. The setters for those variables are left to a subclass that
 * redraws the tab. Instances come from inflate or bind, both of which go through the data binding
 * library with its default component.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tshirt.clothing.designer.R;
import tshirt.clothing.designer.ui.background.model.BackgroundCatModel;

/**
 * Binding for layout_background_picker_tabs: one category tab. data is the category and selection
 * highlights the tab's card.
 */
public abstract class LayoutBackgroundPickerTabsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tabImage;

  /**
   * Last value given to setData; null until one is set, and returned as is by getData.
   */
  @Bindable
  protected BackgroundCatModel mData;

  /**
   * Boxed, so it can be null; getSelection returns null before any value is set.
   */
  @Bindable
  protected Boolean mSelection;

  protected LayoutBackgroundPickerTabsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView tabImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabImage = tabImage;
  }

  public abstract void setData(@Nullable BackgroundCatModel data);

  @Nullable
  public BackgroundCatModel getData() {
    return mData;
  }

  public abstract void setSelection(@Nullable Boolean selection);

  @Nullable
  public Boolean getSelection() {
    return mSelection;
  }

  @NonNull
  public static LayoutBackgroundPickerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutBackgroundPickerTabsBinding>inflateInternal(inflater, R.layout.layout_background_picker_tabs, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBackgroundPickerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for a view inflated from layout_background_picker_tabs, cast to this type.
   */
  public static LayoutBackgroundPickerTabsBinding bind(@NonNull View view) {
    return (LayoutBackgroundPickerTabsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_background_picker_tabs);
  }
}
