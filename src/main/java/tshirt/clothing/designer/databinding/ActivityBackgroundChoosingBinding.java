/*
 * Binds the views of the activity_background_choosing layout to typed fields over a
 * ConstraintLayout root, which getRoot returns and which is also stored as main. inflate creates
 * the view tree and passes it to bind. bind resolves the seven required children in a fixed order
 * and throws NullPointerException naming the first absent id, so any binding it returns has every
 * field set.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import tshirt.clothing.designer.R;

public final class ActivityBackgroundChoosingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final LinearLayout backgroundLoadingIndicator;

  @NonNull
  public final ViewPager backgroundsViewPager;

  /**
   * A nested ConstraintLayout found by id. It is a separate view from the root held in main and
   * rootView.
   */
  @NonNull
  public final ConstraintLayout headingLayout;

  @NonNull
  public final AppCompatTextView headingTitle;

  @NonNull
  public final AppCompatTextView importBtnStickers;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TabLayout stickersTabLayout;

  /**
   * Private, so instances come only from bind, after each child has been found.
   */
  private ActivityBackgroundChoosingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull LinearLayout backgroundLoadingIndicator,
      @NonNull ViewPager backgroundsViewPager, @NonNull ConstraintLayout headingLayout,
      @NonNull AppCompatTextView headingTitle, @NonNull AppCompatTextView importBtnStickers,
      @NonNull ConstraintLayout main, @NonNull TabLayout stickersTabLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backgroundLoadingIndicator = backgroundLoadingIndicator;
    this.backgroundsViewPager = backgroundsViewPager;
    this.headingLayout = headingLayout;
    this.headingTitle = headingTitle;
    this.importBtnStickers = importBtnStickers;
    this.main = main;
    this.stickersTabLayout = stickersTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundChoosingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundChoosingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so parent only supplies layout
    // params and the addView below attaches the root. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_background_choosing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundChoosingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If backBtn and backgroundLoadingIndicator are found but backgroundsViewPager is not, the
    // break leaves id equal to R.id.backgroundsViewPager, and the remaining lookups never run.
    missingId: {
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backgroundLoadingIndicator;
      LinearLayout backgroundLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.backgroundsViewPager;
      ViewPager backgroundsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsViewPager == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      ConstraintLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.headingTitle;
      AppCompatTextView headingTitle = ViewBindings.findChildViewById(rootView, id);
      if (headingTitle == null) {
        break missingId;
      }

      id = R.id.importBtnStickers;
      AppCompatTextView importBtnStickers = ViewBindings.findChildViewById(rootView, id);
      if (importBtnStickers == null) {
        break missingId;
      }

      // main is the root cast to ConstraintLayout rather than a looked-up child. A root of another
      // type throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.stickersTabLayout;
      TabLayout stickersTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickersTabLayout == null) {
        break missingId;
      }

      // The root is cast again for rootView, which gives the same object as main.
      return new ActivityBackgroundChoosingBinding((ConstraintLayout) rootView, backBtn,
          backgroundLoadingIndicator, backgroundsViewPager, headingLayout, headingTitle,
          importBtnStickers, main, stickersTabLayout);
    }
    // getResourceName gives the package:type/entry name of the id that was not found, and that
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
