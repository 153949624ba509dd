/*
 * Binds the activity_custom_template layout to nine typed fields, one of which is the
 * ConstraintLayout root. inflate builds the tree and defers to bind. bind finds the eight
 * children, from the add-size button to the recycler, below the root and passes them with the root
 * to the private constructor. A missing view stops the lookup at once and surfaces as a
 * NullPointerException whose message carries that view's resource name, so callers never see a
 * half-filled binding.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tshirt.clothing.designer.R;

public final class ActivityCustomTemplateBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same reference is also stored in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addCustomSizeButton;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerParent;

  @NonNull
  public final ConstraintLayout headingLayout;

  /**
   * Not a separate child but the root view, cast in bind.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView nextBtn;

  @NonNull
  public final TextView ratioText;

  @NonNull
  public final RecyclerView recycler;

  private ActivityCustomTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addCustomSizeButton, @NonNull MaterialCardView backBtn,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout containerParent,
      @NonNull ConstraintLayout headingLayout, @NonNull ConstraintLayout main,
      @NonNull AppCompatTextView nextBtn, @NonNull TextView ratioText,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.addCustomSizeButton = addCustomSizeButton;
    this.backBtn = backBtn;
    this.container = container;
    this.containerParent = containerParent;
    this.headingLayout = headingLayout;
    this.main = main;
    this.nextBtn = nextBtn;
    this.ratioText = ratioText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes have nothing to build layout parameters
   * from, and the view is left unattached for the caller to place, typically with setContentView.
   */
  @NonNull
  public static ActivityCustomTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and calling addView afterwards attaches the root exactly once.
   * attachToParent true with a null parent fails in addView.
   */
  @NonNull
  public static ActivityCustomTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTemplateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. Because id is
    // updated before each search, the failing id is still in it when the break lands.
    // findChildViewById is generic, so a view found under the right id but of the wrong class
    // fails with ClassCastException on assignment, not with the missing-view error.
    missingId: {
      id = R.id.addCustomSizeButton;
      AppCompatButton addCustomSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (addCustomSizeButton == null) {
        break missingId;
      }

      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerParent;
      ConstraintLayout containerParent = ViewBindings.findChildViewById(rootView, id);
      if (containerParent == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      ConstraintLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      // Cast rather than looked up, because main is the root; a different root class throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nextBtn;
      AppCompatTextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.ratioText;
      TextView ratioText = ViewBindings.findChildViewById(rootView, id);
      if (ratioText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail once the one above succeeded, and it yields the
      // same object as main.
      return new ActivityCustomTemplateBinding((ConstraintLayout) rootView, addCustomSizeButton,
          backBtn, container, containerParent, headingLayout, main, nextBtn, ratioText, recycler);
    }
    // Resolves the int id to a package:id/name string so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
