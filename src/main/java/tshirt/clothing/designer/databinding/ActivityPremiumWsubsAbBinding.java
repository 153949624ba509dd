/*
 * Gives typed access to the views of the premium layout variant whose root is a ConstraintLayout.
 * The inflate overloads build the view tree and pass its root to bind. bind looks up eighteen
 * children by id, uses the root itself as main, and either builds an instance with every field set
 * or throws naming the first id it could not find. The object only holds these references, so any
 * field may be read in any order once bind has returned.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class ActivityPremiumWsubsAbBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and also stored as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView acBackPremium;

  @NonNull
  public final RelativeLayout acPremiumContinueBtn;

  /**
   * Typed as plain View, so any view class with this id passes bind, and use of subclass methods
   * needs a cast.
   */
  @NonNull
  public final View animationIv;

  /**
   * A ConstraintLayout found by id below the root, distinct from main, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout freeTrialPriceParentLayout;

  @NonNull
  public final TextView freeTrialText;

  @NonNull
  public final RelativeLayout heading;

  /**
   * Set from the root by a cast rather than by a lookup, so it never triggers a missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView premiumBtnText;

  /**
   * bind only finds this view; nothing shown here gives it an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView premiumFeaturesRecycler;

  @NonNull
  public final AppCompatTextView privacyPolicyTxt;

  @NonNull
  public final RelativeLayout privacyTermsLayout;

  @NonNull
  public final TextView proText;

  @NonNull
  public final RelativeLayout proTextLayout;

  @NonNull
  public final CardView restorePurchase;

  @NonNull
  public final LinearLayout sdfsdf;

  @NonNull
  public final AppCompatTextView termsConditionsTxt;

  @NonNull
  public final CardView viewMorePackages;

  /**
   * Called only from bind after every argument passed its null check, so each field of an instance
   * is non-null.
   */
  private ActivityPremiumWsubsAbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView acBackPremium, @NonNull RelativeLayout acPremiumContinueBtn,
      @NonNull View animationIv, @NonNull ConstraintLayout bottomLayout,
      @NonNull LinearLayout freeTrialPriceParentLayout, @NonNull TextView freeTrialText,
      @NonNull RelativeLayout heading, @NonNull ConstraintLayout main,
      @NonNull TextView premiumBtnText, @NonNull RecyclerView premiumFeaturesRecycler,
      @NonNull AppCompatTextView privacyPolicyTxt, @NonNull RelativeLayout privacyTermsLayout,
      @NonNull TextView proText, @NonNull RelativeLayout proTextLayout,
      @NonNull CardView restorePurchase, @NonNull LinearLayout sdfsdf,
      @NonNull AppCompatTextView termsConditionsTxt, @NonNull CardView viewMorePackages) {
    this.rootView = rootView;
    this.acBackPremium = acBackPremium;
    this.acPremiumContinueBtn = acPremiumContinueBtn;
    this.animationIv = animationIv;
    this.bottomLayout = bottomLayout;
    this.freeTrialPriceParentLayout = freeTrialPriceParentLayout;
    this.freeTrialText = freeTrialText;
    this.heading = heading;
    this.main = main;
    this.premiumBtnText = premiumBtnText;
    this.premiumFeaturesRecycler = premiumFeaturesRecycler;
    this.privacyPolicyTxt = privacyPolicyTxt;
    this.privacyTermsLayout = privacyTermsLayout;
    this.proText = proText;
    this.proTextLayout = proTextLayout;
    this.restorePurchase = restorePurchase;
    this.sdfsdf = sdfsdf;
    this.termsConditionsTxt = termsConditionsTxt;
    this.viewMorePackages = viewMorePackages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumWsubsAbBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumWsubsAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params; attaching is left to the next step
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_premium_wsubs_ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumWsubsAbBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the absent view. The
    // lookup order decides which id is reported when several are missing.
    missingId: {
      // Resource ids ac_back_premium, ac_premium_continue_btn and view_more_packages are spelled
      // differently from their fields, so renaming an id in the layout means editing its reference
      // here.
      id = R.id.ac_back_premium;
      // findChildViewById searches beneath rootView, not rootView itself, and gives null when
      // rootView is not a ViewGroup. A found view of the wrong class throws ClassCastException on
      // this assignment rather than taking the break.
      ImageView acBackPremium = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.freeTrialPriceParentLayout;
      LinearLayout freeTrialPriceParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialPriceParentLayout == null) {
        break missingId;
      }

      id = R.id.freeTrialText;
      TextView freeTrialText = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialText == null) {
        break missingId;
      }

      id = R.id.heading;
      RelativeLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the lookups
      // before it succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.premiumBtnText;
      TextView premiumBtnText = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtnText == null) {
        break missingId;
      }

      id = R.id.premiumFeaturesRecycler;
      RecyclerView premiumFeaturesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (premiumFeaturesRecycler == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTxt;
      AppCompatTextView privacyPolicyTxt = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTxt == null) {
        break missingId;
      }

      id = R.id.privacyTermsLayout;
      RelativeLayout privacyTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyTermsLayout == null) {
        break missingId;
      }

      id = R.id.proText;
      TextView proText = ViewBindings.findChildViewById(rootView, id);
      if (proText == null) {
        break missingId;
      }

      id = R.id.proTextLayout;
      RelativeLayout proTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (proTextLayout == null) {
        break missingId;
      }

      id = R.id.restorePurchase;
      CardView restorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchase == null) {
        break missingId;
      }

      id = R.id.sdfsdf;
      LinearLayout sdfsdf = ViewBindings.findChildViewById(rootView, id);
      if (sdfsdf == null) {
        break missingId;
      }

      id = R.id.termsConditionsTxt;
      AppCompatTextView termsConditionsTxt = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTxt == null) {
        break missingId;
      }

      id = R.id.view_more_packages;
      CardView viewMorePackages = ViewBindings.findChildViewById(rootView, id);
      if (viewMorePackages == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView goes in twice, as the private root and
      // as main.
      return new ActivityPremiumWsubsAbBinding((ConstraintLayout) rootView, acBackPremium,
          acPremiumContinueBtn, animationIv, bottomLayout, freeTrialPriceParentLayout, freeTrialText,
          heading, main, premiumBtnText, premiumFeaturesRecycler, privacyPolicyTxt,
          privacyTermsLayout, proText, proTextLayout, restorePurchase, sdfsdf, termsConditionsTxt,
          viewMorePackages);
    }
    // Runs only after a break. getResourceName turns the int id into its package:type/entry name
    // so the message is readable, and no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
