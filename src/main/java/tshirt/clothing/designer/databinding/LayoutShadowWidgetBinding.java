/*
 * Exposes the views of the shadow widget layout (a container, an options row and four labels for
 * angle, blur, color and opacity) together with a bindable selected position, and offers static
 * factories that inflate or bind that layout through the data binding library. A concrete subclass
 * supplies setSelectedPosition, which must store the value and request a rebind;
 * getSelectedPosition only reads the stored field. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default component and forward to the overloads that take
 * one. Those in turn call ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_shadow_widget.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tshirt.clothing.designer.R;

public abstract class LayoutShadowWidgetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final AppCompatTextView tvShadowAngle;

  @NonNull
  public final AppCompatTextView tvShadowBlur;

  @NonNull
  public final AppCompatTextView tvShadowColor;

  @NonNull
  public final AppCompatTextView tvShadowOpacity;

  /**
   * Written through setSelectedPosition. The implementation highlights angle for 0, opacity for 1,
   * color for 2 and blur for 3. As an int field it starts at 0 until the setter runs.
   */
  @Bindable
  protected int mSelectedPosition;

  /**
   * The views arrive already resolved by the subclass. _localFieldCount is passed on to
   * ViewDataBinding, and the implementation passes 0 because it observes no local fields.
   */
  protected LayoutShadowWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, LinearLayout options, AppCompatTextView tvShadowAngle,
      AppCompatTextView tvShadowBlur, AppCompatTextView tvShadowColor,
      AppCompatTextView tvShadowOpacity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.options = options;
    this.tvShadowAngle = tvShadowAngle;
    this.tvShadowBlur = tvShadowBlur;
    this.tvShadowColor = tvShadowColor;
    this.tvShadowOpacity = tvShadowOpacity;
  }

  /**
   * Implementations must both store the value and schedule a rebind; otherwise the label
   * highlighting stays stale.
   */
  public abstract void setSelectedPosition(int selectedPosition);

  public int getSelectedPosition() {
    return mSelectedPosition;
  }

  @NonNull
  public static LayoutShadowWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Here the root is required. attachToRoot decides whether the inflated hierarchy is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShadowWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    return ViewDataBinding.<LayoutShadowWidgetBinding>inflateInternal(inflater, R.layout.layout_shadow_widget, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShadowWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShadowWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates without attaching. The caller must add getRoot() to
    // a parent itself.
    return ViewDataBinding.<LayoutShadowWidgetBinding>inflateInternal(inflater, R.layout.layout_shadow_widget, null, false, component);
  }

  public static LayoutShadowWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShadowWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast, so the view must come from layout_shadow_widget.
    return (LayoutShadowWidgetBinding)bind(component, view, R.layout.layout_shadow_widget);
  }
}
