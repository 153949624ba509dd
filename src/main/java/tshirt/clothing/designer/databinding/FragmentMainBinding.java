/*
 * Wraps the fragment_main layout so callers reach its fourteen named child views through typed
 * final fields instead of repeated lookups. A caller either inflates the layout through an inflate
 * overload, which ends in bind, or passes an already inflated root to bind directly. bind resolves
 * every child in a fixed order and builds the instance only when all are found; otherwise it
 * throws naming the first absent id. The instance keeps the references it was built with and never
 * queries the view tree again.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import tshirt.clothing.designer.R;

public final class FragmentMainBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the passed view to RelativeLayout,
     * so a root of any other type fails with ClassCastException before an instance exists.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout adLayoutMainFragment;

    @NonNull
    public final AdView adView;

    @NonNull
    public final ImageView arrowUpDownIc;

    @NonNull
    public final TextView cancelTxt;

    @NonNull
    public final RecyclerView categoriesRecycler;

    @NonNull
    public final ImageView crossIcHomeAd;

    @NonNull
    public final AppCompatImageView crossIcSearch;

    @NonNull
    public final TextView personalizedRecentText;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final AppCompatAutoCompleteTextView searchEdit;

    @NonNull
    public final ImageView searchIconIc;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final LinearLayout sortByParentLayout;

    @NonNull
    public final RecyclerView tabsRecycler;

    /**
     * Private so that every instance comes from bind, which has already confirmed each argument is
     * non-null; the constructor only stores references and checks nothing itself.
     */
    private FragmentMainBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout adLayoutMainFragment, @NonNull AdView adView,
            @NonNull ImageView arrowUpDownIc, @NonNull TextView cancelTxt,
            @NonNull RecyclerView categoriesRecycler, @NonNull ImageView crossIcHomeAd,
            @NonNull AppCompatImageView crossIcSearch, @NonNull TextView personalizedRecentText,
            @NonNull RecyclerView recycler, @NonNull AppCompatAutoCompleteTextView searchEdit,
            @NonNull ImageView searchIconIc, @NonNull RelativeLayout searchLayout,
            @NonNull LinearLayout sortByParentLayout, @NonNull RecyclerView tabsRecycler) {
        this.rootView = rootView;
        this.adLayoutMainFragment = adLayoutMainFragment;
        this.adView = adView;
        this.arrowUpDownIc = arrowUpDownIc;
        this.cancelTxt = cancelTxt;
        this.categoriesRecycler = categoriesRecycler;
        this.crossIcHomeAd = crossIcHomeAd;
        this.crossIcSearch = crossIcSearch;
        this.personalizedRecentText = personalizedRecentText;
        this.recycler = recycler;
        this.searchEdit = searchEdit;
        this.searchIconIc = searchIconIc;
        this.searchLayout = searchLayout;
        this.sortByParentLayout = sortByParentLayout;
        this.tabsRecycler = tabsRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because with true LayoutInflater returns the parent
        // instead of the inflated view, and bind needs the layout's own root; the parent is still
        // passed so the root's layout params are built for it.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each local's type is inferred from the declaration, so a view that has the right id but a
     * different class throws ClassCastException at that assignment rather than being reported as
     * missing.
     */
    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is reassigned before each lookup, so when a lookup returns null and breaks out, id
        // still holds that child's id. Order matters for reporting: if searchEdit and tabsRecycler
        // are both absent, the message names searchEdit because it is checked first.
        missingId: {
            id = R.id.adLayoutMainFragment;
            // findChildViewById searches the children of rootView, not rootView itself, so the
            // root's own id never satisfies a lookup.
            RelativeLayout adLayoutMainFragment = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutMainFragment == null) {
                break missingId;
            }

            id = R.id.adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.arrowUpDownIc;
            ImageView arrowUpDownIc = ViewBindings.findChildViewById(rootView, id);
            if (arrowUpDownIc == null) {
                break missingId;
            }

            id = R.id.cancelTxt;
            TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
            if (cancelTxt == null) {
                break missingId;
            }

            id = R.id.categoriesRecycler;
            RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (categoriesRecycler == null) {
                break missingId;
            }

            id = R.id.crossIcHomeAd;
            ImageView crossIcHomeAd = ViewBindings.findChildViewById(rootView, id);
            if (crossIcHomeAd == null) {
                break missingId;
            }

            id = R.id.crossIcSearch;
            AppCompatImageView crossIcSearch = ViewBindings.findChildViewById(rootView, id);
            if (crossIcSearch == null) {
                break missingId;
            }

            id = R.id.personalizedRecentText;
            TextView personalizedRecentText = ViewBindings.findChildViewById(rootView, id);
            if (personalizedRecentText == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.searchEdit;
            AppCompatAutoCompleteTextView searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.searchIconIc;
            ImageView searchIconIc = ViewBindings.findChildViewById(rootView, id);
            if (searchIconIc == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.sortByParentLayout;
            LinearLayout sortByParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (sortByParentLayout == null) {
                break missingId;
            }

            id = R.id.tabsRecycler;
            RecyclerView tabsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (tabsRecycler == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned views.
            return new FragmentMainBinding((RelativeLayout) rootView, adLayoutMainFragment, adView,
                    arrowUpDownIc, cancelTxt, categoriesRecycler, crossIcHomeAd, crossIcSearch,
                    personalizedRecentText, recycler, searchEdit, searchIconIc, searchLayout,
                    sortByParentLayout, tabsRecycler);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name so the exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
