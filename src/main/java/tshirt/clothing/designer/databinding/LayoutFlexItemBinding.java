/*
 * Abstract binding for a selectable option cell with an image and a caption. It carries two
 * bindable variables: an OptionDataModel for content and a Boolean selection flag. The concrete
 * subclass implements both setters so that a change marks the matching views dirty and they are
 * refreshed on the next binding pass. The factories resolve through R.layout.layout_flex_item,
 * using the default binding component unless one is given.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tshirt.clothing.designer.R;
import tshirt.clothing.designer.data.OptionDataModel;

public abstract class LayoutFlexItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Written only through setData; getData returns the last value set, which is null before any
   * call.
   */
  @Bindable
  protected OptionDataModel mData;

  /**
   * A boxed Boolean, so null is accepted; the subclass unboxes null as false, leaving the cell
   * unselected.
   */
  @Bindable
  protected Boolean mSelection;

  protected LayoutFlexItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
  }

  /**
   * Abstract so the concrete class can flag dirty state and request a rebind; assigning mData
   * directly would not refresh the views.
   */
  public abstract void setData(@Nullable OptionDataModel Data);

  @Nullable
  public OptionDataModel getData() {
    return mData;
  }

  /**
   * Null is accepted and renders the same as false.
   */
  public abstract void setSelection(@Nullable Boolean Selection);

  @Nullable
  public Boolean getSelection() {
    return mSelection;
  }

  @NonNull
  public static LayoutFlexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFlexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<LayoutFlexItemBinding>inflateInternal(inflater, R.layout.layout_flex_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFlexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFlexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFlexItemBinding>inflateInternal(inflater, R.layout.layout_flex_item, null, false, component);
  }

  public static LayoutFlexItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFlexItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, so view must be the root inflated
    // from layout_flex_item.
    return (LayoutFlexItemBinding)bind(component, view, R.layout.layout_flex_item);
  }
}
