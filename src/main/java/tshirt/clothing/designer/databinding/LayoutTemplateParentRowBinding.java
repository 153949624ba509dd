/*
 * Wraps one inflated row layout whose root is a LinearLayout and holds its five required child
 * views as public final fields, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind. bind resolves each child by id in a fixed order and builds the binding
 * only when all five exist; otherwise it throws a NullPointerException naming the first id that
 * was not found.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class LayoutTemplateParentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCatIc;

  @NonNull
  public final AppCompatTextView ivGifPlayer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView viewAllBtn;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private LayoutTemplateParentRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCatIc, @NonNull AppCompatTextView ivGifPlayer,
      @NonNull RecyclerView recycler, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView viewAllBtn) {
    this.rootView = rootView;
    this.ivCatIc = ivCatIc;
    this.ivGifPlayer = ivGifPlayer;
    this.recycler = recycler;
    this.tvTitle = tvTitle;
    this.viewAllBtn = viewAllBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateParentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached and its root layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateParentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens by hand below so that bind
    // still receives the row's own root rather than the parent. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_template_parent_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateParentRowBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the missing view, which
    // the error message needs.
    int id;
    missingId: {
      id = R.id.iv_cat_ic;
      AppCompatImageView ivCatIc = ViewBindings.findChildViewById(rootView, id);
      if (ivCatIc == null) {
        break missingId;
      }

      id = R.id.iv_gifPlayer;
      AppCompatTextView ivGifPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivGifPlayer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewAllBtn;
      AppCompatTextView viewAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewAllBtn == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new LayoutTemplateParentRowBinding((LinearLayout) rootView, ivCatIc, ivGifPlayer,
          recycler, tvTitle, viewAllBtn);
    }
    // Turns the numeric id into its resource name so the exception text says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
