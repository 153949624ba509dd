/*
 * Binds the activity_video_guide layout to typed fields for its back card, header, title text,
 * circular progress indicator and WebView. Callers either inflate through the overloads, which
 * forward to bind, or call bind on a root they already have. bind checks each required child in
 * turn and aborts with a NullPointerException naming the first missing id. The root
 * ConstraintLayout is returned by getRoot and also stored as main.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import tshirt.clothing.designer.R;

public final class ActivityVideoGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backBtn;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatTextView headingTitle;

  @NonNull
  public final CircularProgressIndicator indicator;

  /**
   * Refers to the root view, not a child; no separate lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView web;

  private ActivityVideoGuideBinding(@NonNull ConstraintLayout rootView, @NonNull CardView backBtn,
      @NonNull RelativeLayout header, @NonNull AppCompatTextView headingTitle,
      @NonNull CircularProgressIndicator indicator, @NonNull ConstraintLayout main,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.header = header;
    this.headingTitle = headingTitle;
    this.indicator = indicator;
    this.main = main;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand when requested, so the root still gets parent's
    // layout params; a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_video_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoGuideBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in the order backBtn, header, headingTitle, indicator, web, and id is
    // updated before each lookup so a break leaves it pointing at the missing view.
    missingId: {
      id = R.id.backBtn;
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headingTitle;
      AppCompatTextView headingTitle = ViewBindings.findChildViewById(rootView, id);
      if (headingTitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircularProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Cast of the root itself; a root of another type throws ClassCastException before web is
      // checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as main.
      return new ActivityVideoGuideBinding((ConstraintLayout) rootView, backBtn, header, headingTitle,
          indicator, main, web);
    }
    // Converts the missing numeric id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
