/*
 * Binds the activity_ai_no_credits layout. Its RelativeLayout root is exposed both through getRoot
 * and as main, and crossBtnNoCreditScreen is the only child it looks up.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class ActivityAiNoCreditsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView crossBtnNoCreditScreen;

  @NonNull
  public final RelativeLayout main;

  private ActivityAiNoCreditsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView crossBtnNoCreditScreen, @NonNull RelativeLayout main) {
    this.rootView = rootView;
    this.crossBtnNoCreditScreen = crossBtnNoCreditScreen;
    this.main = main;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiNoCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiNoCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, the root is added to parent here, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_ai_no_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiNoCreditsBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block. A missing view throws right here,
    // with its resource name in the message.
    int id = R.id.crossBtnNoCreditScreen;
    ImageView crossBtnNoCreditScreen = ViewBindings.findChildViewById(rootView, id);
    if (crossBtnNoCreditScreen == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root itself serves as main, so no lookup is needed. Only a root that is not a
    // RelativeLayout can fail here, with ClassCastException.
    RelativeLayout main = (RelativeLayout) rootView;

    return new ActivityAiNoCreditsBinding((RelativeLayout) rootView, crossBtnNoCreditScreen, main);
  }
}
