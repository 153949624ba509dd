/*
 * Wraps the views of the activity_ai_art_premium layout in one object, so callers reach each view
 * through a typed final field instead of repeated lookups. Callers either inflate the layout,
 * which then binds it, or pass an already inflated root to bind. bind looks up every required
 * child by id in a fixed order and stops at the first one that is missing, so a binding that is
 * returned never has a null field. The RelativeLayout root is held twice, as rootView for getRoot
 * and as main, and both refer to the same object.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class ActivityAiArtPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final ImageView crossBtnPremium;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView premiumSliderRecycler;

  @NonNull
  public final CardView priceParentCardBg;

  @NonNull
  public final RelativeLayout privacyPolicyBtn;

  @NonNull
  public final LinearLayout privacyTermsLayout;

  @NonNull
  public final RecyclerView promptsRecycler;

  @NonNull
  public final RelativeLayout restorePurchaseBtn;

  @NonNull
  public final HorizontalScrollView sliderRecyclerParent;

  @NonNull
  public final RelativeLayout termsOfUseBtn;

  /**
   * Private, so the only instances are the ones bind builds after every view has been found; the
   * arguments are stored as given.
   */
  private ActivityAiArtPremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView continueBtn, @NonNull ImageView crossBtnPremium,
      @NonNull RelativeLayout main, @NonNull RecyclerView premiumSliderRecycler,
      @NonNull CardView priceParentCardBg, @NonNull RelativeLayout privacyPolicyBtn,
      @NonNull LinearLayout privacyTermsLayout, @NonNull RecyclerView promptsRecycler,
      @NonNull RelativeLayout restorePurchaseBtn, @NonNull HorizontalScrollView sliderRecyclerParent,
      @NonNull RelativeLayout termsOfUseBtn) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.crossBtnPremium = crossBtnPremium;
    this.main = main;
    this.premiumSliderRecycler = premiumSliderRecycler;
    this.priceParentCardBg = priceParentCardBg;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.privacyTermsLayout = privacyTermsLayout;
    this.promptsRecycler = promptsRecycler;
    this.restorePurchaseBtn = restorePurchaseBtn;
    this.sliderRecyclerParent = sliderRecyclerParent;
    this.termsOfUseBtn = termsOfUseBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiArtPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiArtPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // and the addView below does any attaching; parent must be non-null whenever attachToParent is
    // true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_ai_art_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiArtPremiumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a null result leaves id naming exactly that
    // view; for example, if continueBtn is found but crossBtnPremium is not, id equals
    // R.id.crossBtnPremium after the break and no later lookup runs.
    missingId: {
      id = R.id.continueBtn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.crossBtnPremium;
      ImageView crossBtnPremium = ViewBindings.findChildViewById(rootView, id);
      if (crossBtnPremium == null) {
        break missingId;
      }

      // main is the root view itself, so it needs no lookup and cannot be reported missing; the
      // cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.premiumSliderRecycler;
      RecyclerView premiumSliderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (premiumSliderRecycler == null) {
        break missingId;
      }

      id = R.id.priceParentCardBg;
      CardView priceParentCardBg = ViewBindings.findChildViewById(rootView, id);
      if (priceParentCardBg == null) {
        break missingId;
      }

      id = R.id.privacyPolicyBtn;
      RelativeLayout privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBtn == null) {
        break missingId;
      }

      id = R.id.privacyTermsLayout;
      LinearLayout privacyTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyTermsLayout == null) {
        break missingId;
      }

      id = R.id.promptsRecycler;
      RecyclerView promptsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (promptsRecycler == null) {
        break missingId;
      }

      id = R.id.restorePurchaseBtn;
      RelativeLayout restorePurchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseBtn == null) {
        break missingId;
      }

      id = R.id.sliderRecyclerParent;
      HorizontalScrollView sliderRecyclerParent = ViewBindings.findChildViewById(rootView, id);
      if (sliderRecyclerParent == null) {
        break missingId;
      }

      id = R.id.termsOfUseBtn;
      RelativeLayout termsOfUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded; the root is cast again for rootView,
      // which gives the same object as main.
      return new ActivityAiArtPremiumBinding((RelativeLayout) rootView, continueBtn,
          crossBtnPremium, main, premiumSliderRecycler, priceParentCardBg, privacyPolicyBtn,
          privacyTermsLayout, promptsRecycler, restorePurchaseBtn, sliderRecyclerParent,
          termsOfUseBtn);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message names the missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
