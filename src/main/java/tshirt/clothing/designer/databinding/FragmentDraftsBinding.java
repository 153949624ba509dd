/*
 * Binds the drafts layout, a ConstraintLayout with an empty-state TextView and a RecyclerView, to
 * typed final fields. inflate creates the tree from R.layout.fragment_drafts and passes its root
 * to bind. bind resolves both children by ID and constructs the holder only if both are present.
 * Otherwise it throws a NullPointerException naming the first ID it could not find.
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

public final class FragmentDraftsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noDraftsFoundText;

  @NonNull
  public final RecyclerView recycler;

  private FragmentDraftsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noDraftsFoundText, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.noDraftsFoundText = noDraftsFoundText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes only layout parameters. The root is added
    // to the parent only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // noDraftsFoundText is checked before recycler. If both are missing, id still holds
    // R.id.noDraftsFoundText when the break happens, so only that ID is reported.
    missingId: {
      id = R.id.noDraftsFoundText;
      TextView noDraftsFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noDraftsFoundText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Both views were found by this point. The cast needs the root to be a ConstraintLayout.
      return new FragmentDraftsBinding((ConstraintLayout) rootView, noDraftsFoundText, recycler);
    }
    // The ID is resolved to its resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
