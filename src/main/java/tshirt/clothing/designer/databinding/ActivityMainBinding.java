/*
 * Binds the main screen, whose root is an Advance3DDrawerLayout holding a heading bar, a
 * navigation drawer, a fragment container and a bottom bar with template, draft and custom
 * entries. inflate loads R.layout.activity_main and calls bind. bind resolves fourteen views by id
 * and casts the root to serve as drawerLayout. Only after every lookup succeeds does it call the
 * constructor, so a returned binding always has every field filled.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import tshirt.clothing.designer.R;
import tshirt.clothing.designer.helpers.advanceNavView.Advance3DDrawerLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as drawerLayout, exposed through getRoot.
   */
  @NonNull
  private final Advance3DDrawerLayout rootView;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final RelativeLayout bottomMenu;

  @NonNull
  public final LinearLayout customBottomBtn;

  @NonNull
  public final LinearLayout draftsBottomBtn;

  @NonNull
  public final ImageView draftsImg;

  @NonNull
  public final TextView draftsText;

  /**
   * Not found by id but taken from the root itself, so drawer calls made through this field act on
   * the root view.
   */
  @NonNull
  public final Advance3DDrawerLayout drawerLayout;

  /**
   * Typed as FrameLayout and resolved from R.id.fragment_container_view; the id uses underscores
   * while the field is camel case.
   */
  @NonNull
  public final FrameLayout fragmentContainerView;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final AppCompatImageView icPremiumBtn;

  @NonNull
  public final AppCompatImageView menuIcon;

  /**
   * Resolved from R.id.nav_view, the drawer's navigation menu.
   */
  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView templateImg;

  @NonNull
  public final TextView templateText;

  @NonNull
  public final LinearLayout templatesBottomBtn;

  /**
   * The argument order must match the positional call in bind. Several parameters share a type,
   * such as ImageView, TextView and LinearLayout, so a swap would go unnoticed by the compiler.
   */
  private ActivityMainBinding(@NonNull Advance3DDrawerLayout rootView,
      @NonNull AppCompatTextView appName, @NonNull RelativeLayout bottomMenu,
      @NonNull LinearLayout customBottomBtn, @NonNull LinearLayout draftsBottomBtn,
      @NonNull ImageView draftsImg, @NonNull TextView draftsText,
      @NonNull Advance3DDrawerLayout drawerLayout, @NonNull FrameLayout fragmentContainerView,
      @NonNull RelativeLayout headingLayout, @NonNull AppCompatImageView icPremiumBtn,
      @NonNull AppCompatImageView menuIcon, @NonNull NavigationView navView,
      @NonNull ImageView templateImg, @NonNull TextView templateText,
      @NonNull LinearLayout templatesBottomBtn) {
    this.rootView = rootView;
    this.appName = appName;
    this.bottomMenu = bottomMenu;
    this.customBottomBtn = customBottomBtn;
    this.draftsBottomBtn = draftsBottomBtn;
    this.draftsImg = draftsImg;
    this.draftsText = draftsText;
    this.drawerLayout = drawerLayout;
    this.fragmentContainerView = fragmentContainerView;
    this.headingLayout = headingLayout;
    this.icPremiumBtn = icPremiumBtn;
    this.menuIcon = menuIcon;
    this.navView = navView;
    this.templateImg = templateImg;
    this.templateText = templateText;
    this.templatesBottomBtn = templatesBottomBtn;
  }

  /**
   * The return type is narrowed from View to Advance3DDrawerLayout, so callers can use drawer
   * methods without a cast.
   */
  @Override
  @NonNull
  public Advance3DDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation. Attaching is done afterwards by
   * addView, which needs a non-null parent when the flag is true.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a null lookup the block exits with id naming the missing view, and the code after the
    // block turns it into the error.
    missingId: {
      id = R.id.appName;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      RelativeLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.customBottomBtn;
      LinearLayout customBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (customBottomBtn == null) {
        break missingId;
      }

      id = R.id.draftsBottomBtn;
      LinearLayout draftsBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (draftsBottomBtn == null) {
        break missingId;
      }

      id = R.id.draftsImg;
      ImageView draftsImg = ViewBindings.findChildViewById(rootView, id);
      if (draftsImg == null) {
        break missingId;
      }

      id = R.id.draftsText;
      TextView draftsText = ViewBindings.findChildViewById(rootView, id);
      if (draftsText == null) {
        break missingId;
      }

      // A root that is not an Advance3DDrawerLayout throws ClassCastException here instead of a
      // missing-view error.
      Advance3DDrawerLayout drawerLayout = (Advance3DDrawerLayout) rootView;

      // This same id is also resolved by ActivityMainContainerBinding. Each binding searches only
      // its own tree, so the two lookups do not interfere.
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

      id = R.id.icPremiumBtn;
      AppCompatImageView icPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumBtn == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      // The layout names this id nav_view, and the result is stored as navView.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.templateImg;
      ImageView templateImg = ViewBindings.findChildViewById(rootView, id);
      if (templateImg == null) {
        break missingId;
      }

      id = R.id.templateText;
      TextView templateText = ViewBindings.findChildViewById(rootView, id);
      if (templateText == null) {
        break missingId;
      }

      id = R.id.templatesBottomBtn;
      LinearLayout templatesBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (templatesBottomBtn == null) {
        break missingId;
      }

      // The same root cast appears twice, as rootView and drawerLayout, so those fields always
      // refer to one view.
      return new ActivityMainBinding((Advance3DDrawerLayout) rootView, appName, bottomMenu,
          customBottomBtn, draftsBottomBtn, draftsImg, draftsText, drawerLayout,
          fragmentContainerView, headingLayout, icPremiumBtn, menuIcon, navView, templateImg,
          templateText, templatesBottomBtn);
    }
    // Example: if every view through draftsImg exists but draftsText is absent, the message ends
    // in "id/draftsText". fragment_container_view and all later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
