/*
 * Declares the data-binding class for drag_item_layout, a layer row with delete, drag,
 * visibility-toggle and preview image views plus a hidden-state overlay. It keeps the bound
 * Sticker in mData; subclasses implement setData and write the Sticker's values into the views.
 * Inflation goes through ViewDataBinding.inflateInternal and binding an existing view through
 * ViewDataBinding.bind, with the overloads lacking a component using DataBindingUtil's default
 * component.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tshirt.clothing.designer.R;
import tshirt.clothing.designer.ui.stickerView.Sticker;

public abstract class DragItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView deleteBtn;

  @NonNull
  public final AppCompatImageView dragBtn;

  @NonNull
  public final AppCompatImageView layerImage;

  @NonNull
  public final RelativeLayout visibilityHiddenLayer;

  @NonNull
  public final AppCompatImageView visibleBtn;

  /**
   * The Sticker currently bound; null until setData is called, and read back by getData.
   */
  @Bindable
  protected Sticker mData;

  protected DragItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView deleteBtn, AppCompatImageView dragBtn, AppCompatImageView layerImage,
      RelativeLayout visibilityHiddenLayer, AppCompatImageView visibleBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBtn = deleteBtn;
    this.dragBtn = dragBtn;
    this.layerImage = layerImage;
    this.visibilityHiddenLayer = visibilityHiddenLayer;
    this.visibleBtn = visibleBtn;
  }

  /**
   * The implementing subclass stores the value, marks the binding dirty and schedules a rebind.
   */
  public abstract void setData(@Nullable Sticker data);

  @Nullable
  public Sticker getData() {
    return mData;
  }

  @NonNull
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the app-wide default binding component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching concrete binding, so the
    // returned object is the subclass that implements setData.
    return ViewDataBinding.<DragItemLayoutBinding>inflateInternal(inflater, R.layout.drag_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DragItemLayoutBinding>inflateInternal(inflater, R.layout.drag_item_layout, null, false, component);
  }

  public static DragItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DragItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result; the view must carry the drag_item_layout binding tag for this to
    // produce the right subclass.
    return (DragItemLayoutBinding)bind(component, view, R.layout.drag_item_layout);
  }
}
