/*
 * Binds the onboarding screen: a ViewPager of pages with a TabLayout, heading and detail text, and
 * a next/finish button made of a CardView with its own label and arrow. inflate loads
 * R.layout.activity_onboarding and passes the tree to bind. bind looks up seven views by id and
 * uses the root ConstraintLayout as main. Only after every lookup succeeds does bind build the
 * binding through the private constructor.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tshirt.clothing.designer.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * The same instance as main; getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView headingText;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatImageView nextFinishArrow;

  /**
   * The clickable card; nextFinishText and nextFinishArrow are bound as separate fields, so their
   * content can change without finding them again.
   */
  @NonNull
  public final CardView nextFinishBtn;

  @NonNull
  public final AppCompatTextView nextFinishText;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The pager is bound separately from tabLayout; any link between the two is made outside this
   * class.
   */
  @NonNull
  public final ViewPager viewPagerOnBoarding;

  /**
   * The four AppCompatTextView and the two ConstraintLayout parameters share types, so the order
   * here must match the positional call in bind.
   */
  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView headingText,
      @NonNull ConstraintLayout main, @NonNull AppCompatImageView nextFinishArrow,
      @NonNull CardView nextFinishBtn, @NonNull AppCompatTextView nextFinishText,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPagerOnBoarding) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.headingText = headingText;
    this.main = main;
    this.nextFinishArrow = nextFinishArrow;
    this.nextFinishBtn = nextFinishBtn;
    this.nextFinishText = nextFinishText;
    this.tabLayout = tabLayout;
    this.viewPagerOnBoarding = viewPagerOnBoarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, the form suited to a screen's root layout.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. When attachToParent is true, the root is added by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // absent.
    missingId: {
      id = R.id.detailText;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.headingText;
      AppCompatTextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root of another type throws
      // ClassCastException, not the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nextFinishArrow;
      AppCompatImageView nextFinishArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextFinishArrow == null) {
        break missingId;
      }

      id = R.id.nextFinishBtn;
      CardView nextFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextFinishBtn == null) {
        break missingId;
      }

      id = R.id.nextFinishText;
      AppCompatTextView nextFinishText = ViewBindings.findChildViewById(rootView, id);
      if (nextFinishText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerOnBoarding;
      ViewPager viewPagerOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnBoarding == null) {
        break missingId;
      }

      // rootView and main receive the same object.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, detailText, headingText,
          main, nextFinishArrow, nextFinishBtn, nextFinishText, tabLayout, viewPagerOnBoarding);
    }
    // Example: if tabLayout is missing while all earlier views exist, the message ends in
    // "id/tabLayout". viewPagerOnBoarding is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
