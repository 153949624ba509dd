/*
 * Binds the favourites layout, a ConstraintLayout with a RecyclerView and an empty-state TextView,
 * to typed final fields. inflate builds the tree from R.layout.fragment_favourites, attaches it to
 * the parent only when asked, and passes the root to bind. bind looks up favouritesRecycler and
 * then noFavFoundText by ID. It returns a holder only if both exist, and otherwise throws a
 * NullPointerException naming the first missing resource.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class FragmentFavouritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favouritesRecycler;

  @NonNull
  public final TextView noFavFoundText;

  private FragmentFavouritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favouritesRecycler, @NonNull TextView noFavFoundText) {
    this.rootView = rootView;
    this.favouritesRecycler = favouritesRecycler;
    this.noFavFoundText = noFavFoundText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only supplies layout parameters. Attaching
    // happens in addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in order, and id is reassigned before each one. For example, if
    // favouritesRecycler is found but noFavFoundText is not, id holds R.id.noFavFoundText when the
    // break runs, and that name appears in the exception.
    missingId: {
      id = R.id.favouritesRecycler;
      RecyclerView favouritesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (favouritesRecycler == null) {
        break missingId;
      }

      id = R.id.noFavFoundText;
      TextView noFavFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noFavFoundText == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new FragmentFavouritesBinding((ConstraintLayout) rootView, favouritesRecycler,
          noFavFoundText);
    }
    // The resource name is looked up only here, after a lookup has failed, so the error message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
