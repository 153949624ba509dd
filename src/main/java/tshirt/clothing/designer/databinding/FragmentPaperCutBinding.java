/*
 * Binds the fragment_paper_cut layout, exposing its two RecyclerView children alongside the
 * RelativeLayout root. The inflate overloads build the view tree and pass its root to bind, which
 * looks up recycler and then tabsRecycler and constructs the instance only if both exist.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class FragmentPaperCutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final RecyclerView tabsRecycler;

    private FragmentPaperCutBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recycler, @NonNull RecyclerView tabsRecycler) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.tabsRecycler = tabsRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaperCutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaperCutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view as the layout root rather than the parent;
        // when attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_paper_cut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaperCutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // If recycler is missing, the message names recycler even when tabsRecycler is missing
        // too, since id holds the value set just before the failed lookup.
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tabsRecycler;
            RecyclerView tabsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (tabsRecycler == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException.
            return new FragmentPaperCutBinding((RelativeLayout) rootView, recycler, tabsRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
