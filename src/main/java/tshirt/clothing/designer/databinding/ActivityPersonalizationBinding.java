/*
 * Gives typed access to the views of the personalization layout. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up each required child by id and calls the
 * private constructor only when all of them were found, so every field of a returned object is
 * non-null. The main field and getRoot both hold the root RelativeLayout itself; the other fields
 * hold views found below it.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;
import tshirt.clothing.designer.helpers.TagView.TagContainerLayout;

public final class ActivityPersonalizationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final LinearLayout headingLayout;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final TagContainerLayout tagView;

  private ActivityPersonalizationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton continueBtn, @NonNull LinearLayout headingLayout,
      @NonNull RelativeLayout main, @NonNull TextView skipText,
      @NonNull TagContainerLayout tagView) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.headingLayout = headingLayout;
    this.main = main;
    this.skipText = skipText;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but never attaching lets it build layout params for that
    // parent. Attaching happens next only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_personalization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view. If both
    // skipText and tagView are missing, skipText is reported because it is checked first.
    missingId: {
      id = R.id.continueBtn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      LinearLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      // The root is the main view, so it is never looked up and cannot be missing; a root of
      // another class throws ClassCastException here.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.skipText;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagContainerLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      return new ActivityPersonalizationBinding((RelativeLayout) rootView, continueBtn,
          headingLayout, main, skipText, tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
