/*
 * Binds the fragment_tabbed_templates layout, a ConstraintLayout root with a single required
 * RecyclerView, templatesRecycler. Both inflate overloads end in bind, which finds that child and
 * wraps it with the root, or throws naming its id when it is absent.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class FragmentTabbedTemplatesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView templatesRecycler;

    private FragmentTabbedTemplatesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView templatesRecycler) {
        this.rootView = rootView;
        this.templatesRecycler = templatesRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabbedTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabbedTemplatesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value even when attaching; parent
        // still supplies layout params, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tabbed_templates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabbedTemplatesBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // With only one lookup, a break can only mean templatesRecycler is missing, so the message
        // always names it.
        missingId: {
            id = R.id.templatesRecycler;
            RecyclerView templatesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (templatesRecycler == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a ConstraintLayout.
            return new FragmentTabbedTemplatesBinding((ConstraintLayout) rootView, templatesRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
