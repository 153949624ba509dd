/*
 * Declares the binding for the text alignment layout: three FlexItemWidget children and a bindable
 * SelectedPositionViewModel. Every static inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). The LayoutTextAlignmentWidgetBindingImpl
 * subclass in this package implements setViewModel and the rebinding that reflects the model's
 * selected position on the three widgets.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tshirt.clothing.designer.R;
import tshirt.clothing.designer.data.SelectedPositionViewModel;
import tshirt.clothing.designer.ui.widgets.textAlignWidget.FlexItemWidget;

public abstract class LayoutTextAlignmentWidgetBinding extends ViewDataBinding {
  @NonNull
  public final FlexItemWidget leftAlign;

  @NonNull
  public final FlexItemWidget normalAlign;

  @NonNull
  public final FlexItemWidget rightAlign;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it may be null, and the
   * subclass then binds as if position 0 were selected.
   */
  @Bindable
  protected SelectedPositionViewModel mViewModel;

  protected LayoutTextAlignmentWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlexItemWidget leftAlign, FlexItemWidget normalAlign,
      FlexItemWidget rightAlign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftAlign = leftAlign;
    this.normalAlign = normalAlign;
    this.rightAlign = rightAlign;
  }

  /**
   * Implementations store the model in mViewModel, mark it dirty and schedule a rebind rather than
   * updating views at once.
   */
  public abstract void setViewModel(@Nullable SelectedPositionViewModel viewModel);

  @Nullable
  public SelectedPositionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutTextAlignmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default binding component, which stays null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LayoutTextAlignmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and attaches the result to root only when attachToRoot is true; the
    // binding returned is tied to the inflated view.
    return ViewDataBinding.<LayoutTextAlignmentWidgetBinding>inflateInternal(inflater, R.layout.layout_text_alignment_widget, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTextAlignmentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LayoutTextAlignmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view stands alone until the caller adds it
    // to a container.
    return ViewDataBinding.<LayoutTextAlignmentWidgetBinding>inflateInternal(inflater, R.layout.layout_text_alignment_widget, null, false, component);
  }

  public static LayoutTextAlignmentWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutTextAlignmentWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already-inflated view; the cast holds only when the view came from this same
    // layout.
    return (LayoutTextAlignmentWidgetBinding)bind(component, view, R.layout.layout_text_alignment_widget);
  }
}
