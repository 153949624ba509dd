/*
 * Binds the fragment_stickers layout, whose CoordinatorLayout root holds one required
 * RecyclerView. inflate builds the tree and hands its root to bind, which looks up
 * stickersRecycler and returns a binding holding both, or throws NullPointerException naming the
 * id when it is absent.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class FragmentStickersBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView stickersRecycler;

    private FragmentStickersBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView stickersRecycler) {
        this.rootView = rootView;
        this.stickersRecycler = stickersRecycler;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStickersBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStickersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the result is the layout root; addView then attaches it, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_stickers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStickersBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.stickersRecycler;
            RecyclerView stickersRecycler = ViewBindings.findChildViewById(rootView, id);
            if (stickersRecycler == null) {
                break missingId;
            }

            // The root passed to bind must be a CoordinatorLayout; any other root type throws
            // ClassCastException here.
            return new FragmentStickersBinding((CoordinatorLayout) rootView, stickersRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
