/*
 * Abstract data-binding base for layout_thumb_editing_item that exposes its two image views,
 * icPremiumTemp and image. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads taking one, which
 * hand the layout id to the ViewDataBinding helpers that inflate or bind and return the typed
 * binding.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tshirt.clothing.designer.R;

public abstract class LayoutThumbEditingItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icPremiumTemp;

  @NonNull
  public final AppCompatImageView image;

  protected LayoutThumbEditingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icPremiumTemp, AppCompatImageView image) {
    // _localFieldCount is the number of observable slots this binding will track and goes straight
    // to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.icPremiumTemp = icPremiumTemp;
    this.image = image;
  }

  @NonNull
  public static LayoutThumbEditingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutThumbEditingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it; attachToRoot decides
    // whether the view is added to root.
    return ViewDataBinding.<LayoutThumbEditingItemBinding>inflateInternal(inflater, R.layout.layout_thumb_editing_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutThumbEditingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutThumbEditingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root itself.
    return ViewDataBinding.<LayoutThumbEditingItemBinding>inflateInternal(inflater, R.layout.layout_thumb_editing_item, null, false, component);
  }

  @NonNull
  public static LayoutThumbEditingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutThumbEditingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from layout_thumb_editing_item; the layout id lets the
    // library create the matching binding for that view.
    return (LayoutThumbEditingItemBinding)bind(component, view, R.layout.layout_thumb_editing_item);
  }
}
