/*
 * Binds the activity_custom_thumbnail_editing layout, whose root is a ConstraintLayout, to eight
 * typed fields. Two of them, a PathClipView container and a LinePageIndicator, are app view
 * classes rather than platform widgets. The flow is inflate, then bind, then the private
 * constructor. bind checks the seven children in field-name order and throws on the first one it
 * cannot find, so a returned binding always has all views present.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tshirt.clothing.designer.R;
import tshirt.clothing.designer.ui.customThumb.view.PathClipView;
import tshirt.clothing.designer.ui.utils.LinePageIndicator;

public final class ActivityCustomThumbnailEditingBinding implements ViewBinding {
  /**
   * Exposed through getRoot and identical to main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  /**
   * Found under R.id.container. If the view with that id is not a PathClipView, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final PathClipView container;

  @NonNull
  public final ConstraintLayout containerParent;

  @NonNull
  public final ConstraintLayout headingLayout;

  @NonNull
  public final LinePageIndicator indicator;

  /**
   * The root itself, so bind takes it by casting rootView instead of searching children.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView nextBtn;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private ActivityCustomThumbnailEditingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull PathClipView container,
      @NonNull ConstraintLayout containerParent, @NonNull ConstraintLayout headingLayout,
      @NonNull LinePageIndicator indicator, @NonNull ConstraintLayout main,
      @NonNull AppCompatTextView nextBtn, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.container = container;
    this.containerParent = containerParent;
    this.headingLayout = headingLayout;
    this.indicator = indicator;
    this.main = main;
    this.nextBtn = nextBtn;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The caller owns adding the returned root to the
   * window or a container.
   */
  @NonNull
  public static ActivityCustomThumbnailEditingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters (attach false); the explicit
   * addView then does the attaching. A null parent with attachToParent true throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityCustomThumbnailEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_thumbnail_editing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomThumbnailEditingBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before the search, so after a break id holds the first id not found.
    // For example, with indicator and recycler both absent the message names indicator, because it
    // is checked first.
    missingId: {
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.container;
      PathClipView container = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.indicator;
      LinePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout; the five earlier
      // children have been found by then.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nextBtn;
      AppCompatTextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityCustomThumbnailEditingBinding((ConstraintLayout) rootView, backBtn,
          container, containerParent, headingLayout, indicator, main, nextBtn, recycler);
    }
    // Only a break reaches here. The id is turned into its package:id/name form for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
