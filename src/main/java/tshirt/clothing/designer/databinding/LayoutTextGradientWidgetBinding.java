/*
 * Declares the binding for the text gradient layout: a RelativeLayout container, an enable button
 * and a GradientSeekWidget, plus a bindable Boolean selection. Every static inflate and bind
 * overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * LayoutTextGradientWidgetBindingImpl in this package implements setSelection and turns the flag
 * into the button's text and state.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tshirt.clothing.designer.R;
import tshirt.clothing.designer.ui.widgets.textGradientWidget.GradientSeekWidget;

public abstract class LayoutTextGradientWidgetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView enableBtn;

  @NonNull
  public final GradientSeekWidget seekBar;

  /**
   * Boxed so it can be null; the subclass treats null the same as false when binding.
   */
  @Bindable
  protected Boolean mSelection;

  protected LayoutTextGradientWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout container, AppCompatTextView enableBtn,
      GradientSeekWidget seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.enableBtn = enableBtn;
    this.seekBar = seekBar;
  }

  @Nullable
  public Boolean getSelection() {
    return mSelection;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind rather than touching the
   * button at once.
   */
  public abstract void setSelection(@Nullable Boolean selection);

  @NonNull
  public static LayoutTextGradientWidgetBinding inflate(@NonNull LayoutInflater inflater,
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
  public static LayoutTextGradientWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and attaches the result to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutTextGradientWidgetBinding>inflateInternal(inflater, R.layout.layout_text_gradient_widget, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTextGradientWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LayoutTextGradientWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<LayoutTextGradientWidgetBinding>inflateInternal(inflater, R.layout.layout_text_gradient_widget, null, false, component);
  }

  public static LayoutTextGradientWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutTextGradientWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view; the cast holds only when the view was inflated from this same
    // layout.
    return (LayoutTextGradientWidgetBinding)bind(component, view, R.layout.layout_text_gradient_widget);
  }
}
