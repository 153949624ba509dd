/*
 * Gives typed access to the views of the activity_custom_shirt_templates layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by id
 * and hands the results to the private constructor, so an instance exists only when every view was
 * found. The root must be a ConstraintLayout, and a missing child makes bind throw rather than
 * return a partial object.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class ActivityCustomShirtTemplatesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as the public main field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addCustomSizeButton;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final AppCompatImageView icPremiumBtn;

  /**
   * Holds the root itself, filled by a cast in bind rather than by a child search.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCustomShirtTemplatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addCustomSizeButton, @NonNull AppCompatTextView appName,
      @NonNull AppCompatImageView backIcon, @NonNull RelativeLayout headingLayout,
      @NonNull AppCompatImageView icPremiumBtn, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.addCustomSizeButton = addCustomSizeButton;
    this.appName = appName;
    this.backIcon = backIcon;
    this.headingLayout = headingLayout;
    this.icPremiumBtn = icPremiumBtn;
    this.main = main;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomShirtTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false, so the parent only supplies layout
   * parameters, and the root is then added by hand. When attachToParent is true, parent must be
   * non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityCustomShirtTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_shirt_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomShirtTemplatesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. Lookups run in field-name order: if both appName and recycler are absent, the error
    // names appName.
    missingId: {
      id = R.id.addCustomSizeButton;
      AppCompatButton addCustomSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (addCustomSizeButton == null) {
        break missingId;
      }

      id = R.id.appName;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.backIcon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first five
      // children were found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityCustomShirtTemplatesBinding((ConstraintLayout) rootView, addCustomSizeButton,
          appName, backIcon, headingLayout, icPremiumBtn, main, recycler);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:id/name, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
