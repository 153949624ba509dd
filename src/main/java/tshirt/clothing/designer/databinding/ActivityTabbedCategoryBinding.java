/*
 * Gives typed access to the views of the activity_tabbed_category layout: a back card, a name
 * label, a paging indicator, a name-and-image row and a ViewPager. The inflate overloads inflate
 * the layout and hand the root to bind, which can also be called directly on an existing root.
 * bind resolves the children in a fixed order and stops at the first one it cannot find, throwing
 * NullPointerException with that view's resource name. main is the root view itself.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import tshirt.clothing.designer.R;

public final class ActivityTabbedCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backBtn;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  /**
   * Holds the same ConstraintLayout instance as rootView; getRoot and main are interchangeable.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout nameAndImgLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTabbedCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView backBtn, @NonNull TextView categoryName,
      @NonNull ScrollingPagerIndicator indicator, @NonNull ConstraintLayout main,
      @NonNull LinearLayout nameAndImgLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.categoryName = categoryName;
    this.indicator = indicator;
    this.main = main;
    this.nameAndImgLayout = nameAndImgLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabbedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabbedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps parent's layout params on the root while leaving the
    // addView call to this method; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_tabbed_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabbedCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is backBtn, categoryName, indicator, nameAndImgLayout, viewPager; if both
    // indicator and viewPager are missing, the exception names only indicator, because the block
    // exits on the first miss.
    missingId: {
      id = R.id.backBtn;
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so a non-ConstraintLayout root raises
      // ClassCastException here even when every child exists.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nameAndImgLayout;
      LinearLayout nameAndImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameAndImgLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityTabbedCategoryBinding((ConstraintLayout) rootView, backBtn, categoryName,
          indicator, main, nameAndImgLayout, viewPager);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
