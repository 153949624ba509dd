/*
 * Declares the binding for the text style layout: five FlexItemWidget children (bold, capital,
 * italic, lower and underline) and a bindable TextStyleViewModel. Every static inflate and bind
 * overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one
 * layout. Overloads that take no component pass DataBindingUtil.getDefaultComponent(). Storing the
 * model and rebinding the widgets is left to the concrete subclass through the abstract
 * setViewModel.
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
import tshirt.clothing.designer.ui.widgets.textAlignWidget.FlexItemWidget;
import tshirt.clothing.designer.ui.widgets.textStyleWidget.TextStyleViewModel;

public abstract class LayoutTextStyleWidgetBinding extends ViewDataBinding {
  @NonNull
  public final FlexItemWidget boldStyle;

  @NonNull
  public final FlexItemWidget capitalStyle;

  @NonNull
  public final FlexItemWidget italicStyle;

  @NonNull
  public final FlexItemWidget lowerStyle;

  @NonNull
  public final FlexItemWidget underlineStyle;

  /**
   * Read by getViewModel and written by the subclass's setViewModel; it may be null.
   */
  @Bindable
  protected TextStyleViewModel mViewModel;

  /**
   * The local field count comes from the subclass and sizes how many observable sources it can
   * register.
   */
  protected LayoutTextStyleWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexItemWidget boldStyle, FlexItemWidget capitalStyle, FlexItemWidget italicStyle,
      FlexItemWidget lowerStyle, FlexItemWidget underlineStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boldStyle = boldStyle;
    this.capitalStyle = capitalStyle;
    this.italicStyle = italicStyle;
    this.lowerStyle = lowerStyle;
    this.underlineStyle = underlineStyle;
  }

  /**
   * Subclasses store the model in mViewModel and decide how its state maps onto the five widgets.
   */
  public abstract void setViewModel(@Nullable TextStyleViewModel viewModel);

  @Nullable
  public TextStyleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutTextStyleWidgetBinding inflate(@NonNull LayoutInflater inflater,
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
  public static LayoutTextStyleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and attaches the result to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutTextStyleWidgetBinding>inflateInternal(inflater, R.layout.layout_text_style_widget, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTextStyleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LayoutTextStyleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must place the returned root view itself.
    return ViewDataBinding.<LayoutTextStyleWidgetBinding>inflateInternal(inflater, R.layout.layout_text_style_widget, null, false, component);
  }

  public static LayoutTextStyleWidgetBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutTextStyleWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view; the cast holds only when the view was inflated from this same
    // layout.
    return (LayoutTextStyleWidgetBinding)bind(component, view, R.layout.layout_text_style_widget);
  }
}
