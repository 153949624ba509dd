/*
 * Wraps the premium subscription screen's layout so that callers reach its views through typed
 * final fields instead of repeated id lookups. A caller either passes an already-inflated root to
 * bind, or calls one of the two inflate overloads, which inflate activity_premium_wsubs and then
 * delegate to bind. bind resolves the required ids under the root in the same order as the fields
 * are declared. It then builds the instance through the private constructor, so each field is set
 * once and never changes afterwards. getRoot returns the ConstraintLayout root.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

/**
 * Instances come only from bind, because the constructor is private, so holding one means all
 * required views were found when it was built.
 */
public final class ActivityPremiumWsubsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView acBackPremium;

    @NonNull
    public final RelativeLayout acPremiumContinueBtn;

    /**
     * Typed as plain View, so callers needing a subclass API must cast it themselves; bind only
     * checks that a view with this id exists.
     */
    @NonNull
    public final View animationIv;

    @NonNull
    public final CardView getProCardBtn;

    @NonNull
    public final RelativeLayout heading;

    /**
     * Refers to the same object as rootView: bind fills it by casting the root itself rather than
     * by an id lookup.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final RecyclerView packagesRecycler;

    @NonNull
    public final TextView premiumBtnDetailText;

    @NonNull
    public final TextView premiumBtnText;

    @NonNull
    public final RelativeLayout premiumPackagesLayout;

    @NonNull
    public final RecyclerView premiumSliderRecycler;

    @NonNull
    public final TextView premiumTextHeading;

    @NonNull
    public final RelativeLayout privacyPolicyBtn;

    @NonNull
    public final TextView recurringText;

    @NonNull
    public final CardView restorePurchase;

    @NonNull
    public final RelativeLayout restorePurchaseBtn;

    @NonNull
    public final TextView sdfsdf;

    @NonNull
    public final LinearLayout sdfsdfa;

    @NonNull
    public final HorizontalScrollView sliderRecyclerParent;

    @NonNull
    public final RelativeLayout termsOfUseBtn;

    /**
     * Stores each view as given; no null checks happen here because bind has already rejected any
     * missing view before calling it.
     */
    private ActivityPremiumWsubsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView acBackPremium, @NonNull RelativeLayout acPremiumContinueBtn,
            @NonNull View animationIv, @NonNull CardView getProCardBtn,
            @NonNull RelativeLayout heading, @NonNull ConstraintLayout main,
            @NonNull RecyclerView packagesRecycler, @NonNull TextView premiumBtnDetailText,
            @NonNull TextView premiumBtnText, @NonNull RelativeLayout premiumPackagesLayout,
            @NonNull RecyclerView premiumSliderRecycler, @NonNull TextView premiumTextHeading,
            @NonNull RelativeLayout privacyPolicyBtn, @NonNull TextView recurringText,
            @NonNull CardView restorePurchase, @NonNull RelativeLayout restorePurchaseBtn,
            @NonNull TextView sdfsdf, @NonNull LinearLayout sdfsdfa,
            @NonNull HorizontalScrollView sliderRecyclerParent,
            @NonNull RelativeLayout termsOfUseBtn) {
        this.rootView = rootView;
        this.acBackPremium = acBackPremium;
        this.acPremiumContinueBtn = acPremiumContinueBtn;
        this.animationIv = animationIv;
        this.getProCardBtn = getProCardBtn;
        this.heading = heading;
        this.main = main;
        this.packagesRecycler = packagesRecycler;
        this.premiumBtnDetailText = premiumBtnDetailText;
        this.premiumBtnText = premiumBtnText;
        this.premiumPackagesLayout = premiumPackagesLayout;
        this.premiumSliderRecycler = premiumSliderRecycler;
        this.premiumTextHeading = premiumTextHeading;
        this.privacyPolicyBtn = privacyPolicyBtn;
        this.recurringText = recurringText;
        this.restorePurchase = restorePurchase;
        this.restorePurchaseBtn = restorePurchaseBtn;
        this.sdfsdf = sdfsdf;
        this.sdfsdfa = sdfsdfa;
        this.sliderRecyclerParent = sliderRecyclerParent;
        this.termsOfUseBtn = termsOfUseBtn;
    }

    /**
     * Shorthand for inflating with no parent and no attach; with a null parent the root's own
     * layout attributes have no container to resolve against.
     */
    public static ActivityPremiumWsubsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the attach is done by calling
     * parent.addView directly.
     */
    public static ActivityPremiumWsubsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach: with true it would return parent instead of the
        // new root, and bind would then search and cast the wrong view. Parent is still passed so
        // the root gets layout parameters suited to that container.
        View root = inflater.inflate(R.layout.activity_premium_wsubs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the required ids under rootView in a fixed order and returns a new binding, or
     * throws NullPointerException naming the first id that could not be found; rootView must also
     * be a ConstraintLayout or the cast fails with ClassCastException.
     */
    public static ActivityPremiumWsubsBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump to the shared error path below; id is
        // updated before each lookup so that after a break it still holds the id that failed.
        // Example: if ac_back_premium and ac_premium_continue_btn resolve but animationIv does
        // not, the break leaves id equal to R.id.animationIv and the message ends with that
        // resource's name.
        missingId: {
            id = R.id.ac_back_premium;
            TextView acBackPremium = ViewBindings.findChildViewById(rootView, id);
            if (acBackPremium == null) {
                break missingId;
            }

            id = R.id.ac_premium_continue_btn;
            RelativeLayout acPremiumContinueBtn = ViewBindings.findChildViewById(rootView, id);
            if (acPremiumContinueBtn == null) {
                break missingId;
            }

            id = R.id.animationIv;
            View animationIv = ViewBindings.findChildViewById(rootView, id);
            if (animationIv == null) {
                break missingId;
            }

            id = R.id.getProCardBtn;
            CardView getProCardBtn = ViewBindings.findChildViewById(rootView, id);
            if (getProCardBtn == null) {
                break missingId;
            }

            id = R.id.heading;
            RelativeLayout heading = ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            // No lookup and no null check here: main is the root itself, so it cannot be missing,
            // and id keeps the heading id until the next lookup overwrites it.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.packages_recycler;
            RecyclerView packagesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (packagesRecycler == null) {
                break missingId;
            }

            id = R.id.premiumBtnDetailText;
            TextView premiumBtnDetailText = ViewBindings.findChildViewById(rootView, id);
            if (premiumBtnDetailText == null) {
                break missingId;
            }

            id = R.id.premiumBtnText;
            TextView premiumBtnText = ViewBindings.findChildViewById(rootView, id);
            if (premiumBtnText == null) {
                break missingId;
            }

            id = R.id.premiumPackagesLayout;
            RelativeLayout premiumPackagesLayout = ViewBindings.findChildViewById(rootView, id);
            if (premiumPackagesLayout == null) {
                break missingId;
            }

            id = R.id.premiumSliderRecycler;
            RecyclerView premiumSliderRecycler = ViewBindings.findChildViewById(rootView, id);
            if (premiumSliderRecycler == null) {
                break missingId;
            }

            id = R.id.premiumTextHeading;
            TextView premiumTextHeading = ViewBindings.findChildViewById(rootView, id);
            if (premiumTextHeading == null) {
                break missingId;
            }

            id = R.id.privacyPolicyBtn;
            RelativeLayout privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyBtn == null) {
                break missingId;
            }

            id = R.id.recurringText;
            TextView recurringText = ViewBindings.findChildViewById(rootView, id);
            if (recurringText == null) {
                break missingId;
            }

            id = R.id.restorePurchase;
            CardView restorePurchase = ViewBindings.findChildViewById(rootView, id);
            if (restorePurchase == null) {
                break missingId;
            }

            id = R.id.restorePurchaseBtn;
            RelativeLayout restorePurchaseBtn = ViewBindings.findChildViewById(rootView, id);
            if (restorePurchaseBtn == null) {
                break missingId;
            }

            id = R.id.sdfsdf;
            TextView sdfsdf = ViewBindings.findChildViewById(rootView, id);
            if (sdfsdf == null) {
                break missingId;
            }

            id = R.id.sdfsdfa;
            LinearLayout sdfsdfa = ViewBindings.findChildViewById(rootView, id);
            if (sdfsdfa == null) {
                break missingId;
            }

            id = R.id.sliderRecyclerParent;
            HorizontalScrollView sliderRecyclerParent = ViewBindings.findChildViewById(rootView, id);
            if (sliderRecyclerParent == null) {
                break missingId;
            }

            // Last lookup; once it passes, all views are present and construction cannot reach the
            // error path.
            id = R.id.termsOfUseBtn;
            RelativeLayout termsOfUseBtn = ViewBindings.findChildViewById(rootView, id);
            if (termsOfUseBtn == null) {
                break missingId;
            }

            // rootView is cast again for the private root field, so rootView and main end up as
            // the same ConstraintLayout.
            return new ActivityPremiumWsubsBinding((ConstraintLayout) rootView, acBackPremium,
                    acPremiumContinueBtn, animationIv, getProCardBtn, heading, main,
                    packagesRecycler, premiumBtnDetailText, premiumBtnText, premiumPackagesLayout,
                    premiumSliderRecycler, premiumTextHeading, privacyPolicyBtn, recurringText,
                    restorePurchase, restorePurchaseBtn, sdfsdf, sdfsdfa, sliderRecyclerParent,
                    termsOfUseBtn);
        }
        // Reached only through a break, so id holds the failing lookup's id; getResourceName turns
        // it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking any of these ids fails here at bind time rather than later when a
        // caller touches a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root passed to bind, the same object as main.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
