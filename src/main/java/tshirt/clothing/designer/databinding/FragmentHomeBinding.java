/*
 * Resolves the home screen's layout into one object with a typed, non-null reference for each
 * view, so callers reach each view without repeating lookups. Both inflate methods create the view
 * tree and pass its root to bind, and bind can also be used on a tree created elsewhere. bind
 * looks up each id in a fixed order. It either returns a fully filled instance or throws, naming
 * the first view it could not find. Instances hold no state beyond these view references, which
 * are final and set once by the private constructor.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;

import tshirt.clothing.designer.R;
import tshirt.clothing.designer.helpers.TagView.TagContainerLayout;

/**
 * View binding for fragment_home: heading (menu, logo, premium), search, tag cloud, the buttons to
 * the other screens, the native ad and the banner area. bind fills every field or throws.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as
   * mainLayoutHomeFragment.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayoutHomeFragment;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View animationIv;

  @NonNull
  public final LinearLayout backgroundEraserLayBtn;

  @NonNull
  public final AppCompatImageView bgTopIv;

  @NonNull
  public final AppCompatTextView cancelTxt;

  @NonNull
  public final LinearLayout coverMakerLayBtn;

  @NonNull
  public final AppCompatImageView crossIcHomeAd;

  @NonNull
  public final AppCompatImageView crossIcSearch;

  @NonNull
  public final LinearLayout customLayoutBtn;

  @NonNull
  public final LinearLayout draftsLayoutBtn;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final AppCompatImageView icPremiumBtn;

  @NonNull
  public final NestedScrollView mainLayoutHome;

  /**
   * Not found by id: bind casts the root to fill it, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout mainLayoutHomeFragment;

  @NonNull
  public final LinearLayout mainScreenBtns;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final TemplateView nativeAdView;

  @NonNull
  public final RecyclerView popularCategoryRecycler;

  @NonNull
  public final LinearLayout popularHeadingLayout;

  @NonNull
  public final LinearLayout readyMadeThumbnailsBtn;

  @NonNull
  public final AppCompatAutoCompleteTextView searchEdit;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final TagContainerLayout tagContainer;

  @NonNull
  public final LinearLayout thumbnailBtn;

  @NonNull
  public final LinearLayout youtubePostLayBtn;

  @NonNull
  public final LinearLayout youtubeStoriesLayBtn;

  /**
   * Private, so instances come only from bind, which checks every view first; the arguments are
   * stored as given, with no null checks of their own.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayoutHomeFragment, @NonNull View animationIv,
      @NonNull LinearLayout backgroundEraserLayBtn, @NonNull AppCompatImageView bgTopIv,
      @NonNull AppCompatTextView cancelTxt, @NonNull LinearLayout coverMakerLayBtn,
      @NonNull AppCompatImageView crossIcHomeAd, @NonNull AppCompatImageView crossIcSearch,
      @NonNull LinearLayout customLayoutBtn, @NonNull LinearLayout draftsLayoutBtn,
      @NonNull RelativeLayout headingLayout, @NonNull AppCompatImageView icPremiumBtn,
      @NonNull NestedScrollView mainLayoutHome, @NonNull RelativeLayout mainLayoutHomeFragment,
      @NonNull LinearLayout mainScreenBtns, @NonNull AppCompatImageView menuIcon,
      @NonNull TemplateView nativeAdView, @NonNull RecyclerView popularCategoryRecycler,
      @NonNull LinearLayout popularHeadingLayout, @NonNull LinearLayout readyMadeThumbnailsBtn,
      @NonNull AppCompatAutoCompleteTextView searchEdit, @NonNull RelativeLayout searchLayout,
      @NonNull RecyclerView searchRecycler, @NonNull TagContainerLayout tagContainer,
      @NonNull LinearLayout thumbnailBtn, @NonNull LinearLayout youtubePostLayBtn,
      @NonNull LinearLayout youtubeStoriesLayBtn) {
    // Each field is a straight copy of its argument; nothing is looked up or checked at this
    // point.
    this.rootView = rootView;
    this.adLayoutHomeFragment = adLayoutHomeFragment;
    this.animationIv = animationIv;
    this.backgroundEraserLayBtn = backgroundEraserLayBtn;
    this.bgTopIv = bgTopIv;
    this.cancelTxt = cancelTxt;
    this.coverMakerLayBtn = coverMakerLayBtn;
    this.crossIcHomeAd = crossIcHomeAd;
    this.crossIcSearch = crossIcSearch;
    this.customLayoutBtn = customLayoutBtn;
    this.draftsLayoutBtn = draftsLayoutBtn;
    this.headingLayout = headingLayout;
    this.icPremiumBtn = icPremiumBtn;
    this.mainLayoutHome = mainLayoutHome;
    this.mainLayoutHomeFragment = mainLayoutHomeFragment;
    this.mainScreenBtns = mainScreenBtns;
    this.menuIcon = menuIcon;
    this.nativeAdView = nativeAdView;
    this.popularCategoryRecycler = popularCategoryRecycler;
    this.popularHeadingLayout = popularHeadingLayout;
    this.readyMadeThumbnailsBtn = readyMadeThumbnailsBtn;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
    this.searchRecycler = searchRecycler;
    this.tagContainer = tagContainer;
    this.thumbnailBtn = thumbnailBtn;
    this.youtubePostLayBtn = youtubePostLayBtn;
    this.youtubeStoriesLayBtn = youtubeStoriesLayBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root's layout_
    // attributes from the XML are dropped; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attaching is left to
    // addView below, so inflate hands the layout root to bind rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs its checks here, so inflating a layout that lacks a view throws before any binding
    // is returned.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after an early break, it names the view that was not found.
    int id;
    // Each step leaves this labeled block at the first missing view, and only reaching the end
    // returns a binding. Lookups run in field order: if bgTopIv and menuIcon were both absent, the
    // exception would name bgTopIv.
    missingId: {
      id = R.id.adLayoutHomeFragment;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id. The result is assigned to the declared type without a check, so a view of another
      // class under this id fails here with ClassCastException.
      RelativeLayout adLayoutHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutHomeFragment == null) {
        break missingId;
      }

      id = R.id.animationIv;
      // Held as a plain View, so a view of any class under this id is accepted.
      View animationIv = ViewBindings.findChildViewById(rootView, id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.backgroundEraserLayBtn;
      LinearLayout backgroundEraserLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (backgroundEraserLayBtn == null) {
        break missingId;
      }

      id = R.id.bgTopIv;
      AppCompatImageView bgTopIv = ViewBindings.findChildViewById(rootView, id);
      if (bgTopIv == null) {
        break missingId;
      }

      id = R.id.cancelTxt;
      AppCompatTextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.coverMakerLayBtn;
      LinearLayout coverMakerLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (coverMakerLayBtn == null) {
        break missingId;
      }

      id = R.id.crossIcHomeAd;
      AppCompatImageView crossIcHomeAd = ViewBindings.findChildViewById(rootView, id);
      if (crossIcHomeAd == null) {
        break missingId;
      }

      id = R.id.crossIcSearch;
      AppCompatImageView crossIcSearch = ViewBindings.findChildViewById(rootView, id);
      if (crossIcSearch == null) {
        break missingId;
      }

      id = R.id.customLayoutBtn;
      LinearLayout customLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (customLayoutBtn == null) {
        break missingId;
      }

      id = R.id.draftsLayoutBtn;
      LinearLayout draftsLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (draftsLayoutBtn == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.icPremiumBtn;
      AppCompatImageView icPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumBtn == null) {
        break missingId;
      }

      id = R.id.mainLayoutHome;
      NestedScrollView mainLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutHome == null) {
        break missingId;
      }

      // The root is used directly here, with no lookup and no null check; a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout mainLayoutHomeFragment = (RelativeLayout) rootView;

      // Lookups resume after the root cast. A view missing from here on still reports its own id,
      // because id is updated before each search.
      id = R.id.mainScreenBtns;
      LinearLayout mainScreenBtns = ViewBindings.findChildViewById(rootView, id);
      if (mainScreenBtns == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      TemplateView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.popularCategoryRecycler;
      RecyclerView popularCategoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (popularCategoryRecycler == null) {
        break missingId;
      }

      id = R.id.popularHeadingLayout;
      LinearLayout popularHeadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularHeadingLayout == null) {
        break missingId;
      }

      id = R.id.readyMadeThumbnailsBtn;
      LinearLayout readyMadeThumbnailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (readyMadeThumbnailsBtn == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      AppCompatAutoCompleteTextView searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      TagContainerLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.thumbnailBtn;
      LinearLayout thumbnailBtn = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailBtn == null) {
        break missingId;
      }

      id = R.id.youtubePostLayBtn;
      LinearLayout youtubePostLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (youtubePostLayBtn == null) {
        break missingId;
      }

      id = R.id.youtubeStoriesLayBtn;
      LinearLayout youtubeStoriesLayBtn = ViewBindings.findChildViewById(rootView, id);
      if (youtubeStoriesLayBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null; the root is cast a
      // second time for the rootView field.
      return new FragmentHomeBinding((RelativeLayout) rootView, adLayoutHomeFragment, animationIv,
          backgroundEraserLayBtn, bgTopIv, cancelTxt, coverMakerLayBtn, crossIcHomeAd,
          crossIcSearch, customLayoutBtn, draftsLayoutBtn, headingLayout, icPremiumBtn,
          mainLayoutHome, mainLayoutHomeFragment, mainScreenBtns, menuIcon, nativeAdView,
          popularCategoryRecycler, popularHeadingLayout, readyMadeThumbnailsBtn, searchEdit,
          searchLayout, searchRecycler, tagContainer, thumbnailBtn, youtubePostLayBtn,
          youtubeStoriesLayBtn);
    }
    // getResourceName turns the saved id into its full resource name for a readable message; this
    // line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name, so callers see which view the layout
    // lacks instead of hitting a later null access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
