/*
 * Binds the draft-item layout and exposes its thumbnail image view, with the concrete subclass
 * built by the data binding library when a static factory runs. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or the inherited bind, keyed by
 * R.layout.layout_draft_item. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import tshirt.clothing.designer.R;

public abstract class LayoutDraftItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView thumbImage;

  protected LayoutDraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView thumbImage) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once during construction and final, so callers can read it right after inflate or bind.
    this.thumbImage = thumbImage;
  }

  @NonNull
  public static LayoutDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding the library builds, so it has to stay in step with this
    // class for the returned type to be right.
    return ViewDataBinding.<LayoutDraftItemBinding>inflateInternal(inflater, R.layout.layout_draft_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no container layout params are applied and the view stays detached; the
    // caller adds getRoot() to a parent itself.
    return ViewDataBinding.<LayoutDraftItemBinding>inflateInternal(inflater, R.layout.layout_draft_item, null, false, component);
  }

  public static LayoutDraftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDraftItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding by this layout id, so view must be the root of a
    // layout_draft_item inflation.
    return (LayoutDraftItemBinding)bind(component, view, R.layout.layout_draft_item);
  }
}
