/*
 * Binds a container screen with a RelativeLayout root, a heading bar with back button, title and
 * premium icon, and a FrameLayout that hosts content below it. inflate loads
 * R.layout.activity_main_container and calls bind. bind resolves five descendants by id and uses
 * the root itself as main. The private constructor runs only after every lookup succeeds.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tshirt.clothing.designer.R;

public final class ActivityMainContainerBinding implements ViewBinding {
  /**
   * Same RelativeLayout as main; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  /**
   * Resolved from R.id.fragment_container_view, the id also used by ActivityMainBinding for its
   * own container.
   */
  @NonNull
  public final FrameLayout fragmentContainerView;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final AppCompatTextView headingTitle;

  @NonNull
  public final AppCompatImageView icPremiumBtn;

  @NonNull
  public final RelativeLayout main;

  /**
   * Called only from bind, where each argument has already been checked for null.
   */
  private ActivityMainContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull FrameLayout fragmentContainerView,
      @NonNull RelativeLayout headingLayout, @NonNull AppCompatTextView headingTitle,
      @NonNull AppCompatImageView icPremiumBtn, @NonNull RelativeLayout main) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.fragmentContainerView = fragmentContainerView;
    this.headingLayout = headingLayout;
    this.headingTitle = headingTitle;
    this.icPremiumBtn = icPremiumBtn;
    this.main = main;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a true attachToParent relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_main_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null result leaves this block with id holding the missing view's id.
    missingId: {
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.headingTitle;
      AppCompatTextView headingTitle = ViewBindings.findChildViewById(rootView, id);
      if (headingTitle == null) {
        break missingId;
      }

      id = R.id.icPremiumBtn;
      AppCompatImageView icPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // after all five lookups have passed.
      RelativeLayout main = (RelativeLayout) rootView;

      return new ActivityMainContainerBinding((RelativeLayout) rootView, backBtn, fragmentContainerView,
          headingLayout, headingTitle, icPremiumBtn, main);
    }
    // Example: if backBtn is found but fragment_container_view is not, id is
    // R.id.fragment_container_view. The message then ends in "id/fragment_container_view", and the
    // heading views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
