/*
 * Binds the backgrounds layout to final typed fields: a LinearLayout loading indicator, two
 * RecyclerViews for categories and backgrounds, and a TextView for the empty result. inflate
 * creates the tree from R.layout.fragment_backgrounds and hands its root to bind. bind looks up
 * all four children by ID in a fixed order and builds the holder only when every one exists.
 * getRoot returns the ConstraintLayout root, and the four views are found under it.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class FragmentBackgroundsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backgroundLoadingIndicator;

  @NonNull
  public final RecyclerView backgroundsCategoriesRecycler;

  @NonNull
  public final RecyclerView backgroundsRecycler;

  @NonNull
  public final TextView noBackgroundFoundText;

  private FragmentBackgroundsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backgroundLoadingIndicator,
      @NonNull RecyclerView backgroundsCategoriesRecycler,
      @NonNull RecyclerView backgroundsRecycler, @NonNull TextView noBackgroundFoundText) {
    this.rootView = rootView;
    this.backgroundLoadingIndicator = backgroundLoadingIndicator;
    this.backgroundsCategoriesRecycler = backgroundsCategoriesRecycler;
    this.backgroundsRecycler = backgroundsRecycler;
    this.noBackgroundFoundText = noBackgroundFoundText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent only provides layout parameters. It is
    // added to the parent explicitly afterwards, and that step needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_backgrounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order written and stop at the first miss. For example, if
    // backgroundLoadingIndicator is found but backgroundsCategoriesRecycler is not, id still holds
    // R.id.backgroundsCategoriesRecycler. The last two lookups never run, and the exception names
    // that resource.
    missingId: {
      id = R.id.backgroundLoadingIndicator;
      LinearLayout backgroundLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.backgroundsCategoriesRecycler;
      RecyclerView backgroundsCategoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsCategoriesRecycler == null) {
        break missingId;
      }

      id = R.id.backgroundsRecycler;
      RecyclerView backgroundsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsRecycler == null) {
        break missingId;
      }

      id = R.id.noBackgroundFoundText;
      TextView noBackgroundFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noBackgroundFoundText == null) {
        break missingId;
      }

      // Reached only after all four views were found. The cast requires the layout's root to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new FragmentBackgroundsBinding((ConstraintLayout) rootView, backgroundLoadingIndicator,
          backgroundsCategoriesRecycler, backgroundsRecycler, noBackgroundFoundText);
    }
    // The resource name is resolved only on this failure path, turning the numeric ID into a
    // readable name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
