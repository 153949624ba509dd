/*
 * Binds the fragment_settings layout: a RelativeLayout root holding a heading RelativeLayout, a
 * NestedScrollView, seven LinearLayouts and one TextView, all reached through public final fields.
 * Callers get an instance from inflate or bind; both inflate overloads end in bind, which resolves
 * the ten children in declaration order and either builds the binding or throws for the first one
 * absent. The fields are fixed at construction, so if a view is later replaced in the tree, the
 * field here still points to the old one.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Held privately; getRoot returns it typed as RelativeLayout, the type bind casts the passed
     * view to.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout changeLanguageNavBtn;

    @NonNull
    public final LinearLayout changeThemeNavBtn;

    @NonNull
    public final LinearLayout draftsNavBtn;

    @NonNull
    public final LinearLayout favNavBtn;

    @NonNull
    public final RelativeLayout headingLayout;

    @NonNull
    public final NestedScrollView here;

    @NonNull
    public final LinearLayout rateUsNavBtn;

    @NonNull
    public final LinearLayout supportNavBtn;

    @NonNull
    public final TextView themeTxtNavBar;

    @NonNull
    public final LinearLayout upgradeToProNavBtn;

    private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout changeLanguageNavBtn, @NonNull LinearLayout changeThemeNavBtn,
            @NonNull LinearLayout draftsNavBtn, @NonNull LinearLayout favNavBtn,
            @NonNull RelativeLayout headingLayout, @NonNull NestedScrollView here,
            @NonNull LinearLayout rateUsNavBtn, @NonNull LinearLayout supportNavBtn,
            @NonNull TextView themeTxtNavBar, @NonNull LinearLayout upgradeToProNavBtn) {
        this.rootView = rootView;
        this.changeLanguageNavBtn = changeLanguageNavBtn;
        this.changeThemeNavBtn = changeThemeNavBtn;
        this.draftsNavBtn = draftsNavBtn;
        this.favNavBtn = favNavBtn;
        this.headingLayout = headingLayout;
        this.here = here;
        this.rateUsNavBtn = rateUsNavBtn;
        this.supportNavBtn = supportNavBtn;
        this.themeTxtNavBar = themeTxtNavBar;
        this.upgradeToProNavBtn = upgradeToProNavBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached with no parent-derived layout params; the caller must add it
        // to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With true the inflater would return the parent, and bind would then search the parent's
        // children instead of the layout's; false keeps the return value the layout root.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step stores the id first and then looks it up; a null result breaks out of the
        // block with that id intact and skips the remaining lookups.
        missingId: {
            id = R.id.changeLanguageNavBtn;
            LinearLayout changeLanguageNavBtn = ViewBindings.findChildViewById(rootView, id);
            if (changeLanguageNavBtn == null) {
                break missingId;
            }

            id = R.id.changeThemeNavBtn;
            LinearLayout changeThemeNavBtn = ViewBindings.findChildViewById(rootView, id);
            if (changeThemeNavBtn == null) {
                break missingId;
            }

            id = R.id.draftsNavBtn;
            LinearLayout draftsNavBtn = ViewBindings.findChildViewById(rootView, id);
            if (draftsNavBtn == null) {
                break missingId;
            }

            id = R.id.favNavBtn;
            LinearLayout favNavBtn = ViewBindings.findChildViewById(rootView, id);
            if (favNavBtn == null) {
                break missingId;
            }

            id = R.id.headingLayout;
            RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
            if (headingLayout == null) {
                break missingId;
            }

            // A view carrying this id but of another class is not reported as missing; the
            // inferred cast to NestedScrollView throws ClassCastException instead.
            id = R.id.here;
            NestedScrollView here = ViewBindings.findChildViewById(rootView, id);
            if (here == null) {
                break missingId;
            }

            id = R.id.rateUsNavBtn;
            LinearLayout rateUsNavBtn = ViewBindings.findChildViewById(rootView, id);
            if (rateUsNavBtn == null) {
                break missingId;
            }

            id = R.id.supportNavBtn;
            LinearLayout supportNavBtn = ViewBindings.findChildViewById(rootView, id);
            if (supportNavBtn == null) {
                break missingId;
            }

            id = R.id.themeTxtNavBar;
            TextView themeTxtNavBar = ViewBindings.findChildViewById(rootView, id);
            if (themeTxtNavBar == null) {
                break missingId;
            }

            id = R.id.upgradeToProNavBtn;
            LinearLayout upgradeToProNavBtn = ViewBindings.findChildViewById(rootView, id);
            if (upgradeToProNavBtn == null) {
                break missingId;
            }

            return new FragmentSettingsBinding((RelativeLayout) rootView, changeLanguageNavBtn,
                    changeThemeNavBtn, draftsNavBtn, favNavBtn, headingLayout, here, rateUsNavBtn,
                    supportNavBtn, themeTxtNavBar, upgradeToProNavBtn);
        }
        // Runs only after a break. For example, with draftsNavBtn absent, id is R.id.draftsNavBtn
        // and the message ends with the resource name that getResourceName returns for it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
