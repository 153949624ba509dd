/*
 * Gives typed access to every view in the premium layout through public final fields, built only
 * by bind. The inflate overloads build the tree and pass its root to bind. bind searches for
 * twenty-three children by id in a fixed order, takes the root itself as main, and either returns
 * a complete instance or throws naming the first id it could not find. Instances hold references
 * only and keep no other state, so reading the fields after binding has no required call order.
 */
package tshirt.clothing.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tshirt.clothing.designer.R;

public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; it is the same object stored in main.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as plain View, so a view of any class with this id satisfies bind, and callers must
   * cast to reach subclass methods.
   */
  @NonNull
  public final View animationIv;

  @NonNull
  public final RelativeLayout buyPremiumBtn;

  @NonNull
  public final AppCompatButton buyPremiumBtnReal;

  @NonNull
  public final AppCompatImageView check1;

  @NonNull
  public final AppCompatImageView check2;

  @NonNull
  public final AppCompatImageView check3;

  @NonNull
  public final AppCompatImageView check4;

  @NonNull
  public final AppCompatImageView check5;

  @NonNull
  public final AppCompatTextView continueLimitedTxt;

  @NonNull
  public final AppCompatImageView ic1;

  @NonNull
  public final AppCompatImageView ic2;

  @NonNull
  public final AppCompatImageView ic3;

  @NonNull
  public final AppCompatImageView ic4;

  @NonNull
  public final AppCompatImageView ic5;

  @NonNull
  public final AppCompatImageView icCloseBtn;

  @NonNull
  public final AppCompatTextView lifeTimePackageDetailText;

  @NonNull
  public final AppCompatTextView lifeTimePackageText;

  /**
   * Filled by casting the root rather than by a lookup, so it always equals getRoot() and can
   * never be the cause of a missing-view error.
   */
  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final AppCompatTextView orText;

  @NonNull
  public final LinearLayout premiumContentLayout;

  @NonNull
  public final LinearLayout premiumDataLayout;

  @NonNull
  public final AppCompatTextView privacyPolicyTxt;

  @NonNull
  public final ImageView sliderView;

  @NonNull
  public final AppCompatTextView termsConditionsTxt;

  /**
   * Only bind calls this, and only after every argument passed its null check, so the NonNull
   * marks hold for each instance.
   */
  private ActivityPremiumBinding(@NonNull NestedScrollView rootView, @NonNull View animationIv,
      @NonNull RelativeLayout buyPremiumBtn, @NonNull AppCompatButton buyPremiumBtnReal,
      @NonNull AppCompatImageView check1, @NonNull AppCompatImageView check2,
      @NonNull AppCompatImageView check3, @NonNull AppCompatImageView check4,
      @NonNull AppCompatImageView check5, @NonNull AppCompatTextView continueLimitedTxt,
      @NonNull AppCompatImageView ic1, @NonNull AppCompatImageView ic2,
      @NonNull AppCompatImageView ic3, @NonNull AppCompatImageView ic4,
      @NonNull AppCompatImageView ic5, @NonNull AppCompatImageView icCloseBtn,
      @NonNull AppCompatTextView lifeTimePackageDetailText,
      @NonNull AppCompatTextView lifeTimePackageText, @NonNull NestedScrollView main,
      @NonNull AppCompatTextView orText, @NonNull LinearLayout premiumContentLayout,
      @NonNull LinearLayout premiumDataLayout, @NonNull AppCompatTextView privacyPolicyTxt,
      @NonNull ImageView sliderView, @NonNull AppCompatTextView termsConditionsTxt) {
    this.rootView = rootView;
    this.animationIv = animationIv;
    this.buyPremiumBtn = buyPremiumBtn;
    this.buyPremiumBtnReal = buyPremiumBtnReal;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.check5 = check5;
    this.continueLimitedTxt = continueLimitedTxt;
    this.ic1 = ic1;
    this.ic2 = ic2;
    this.ic3 = ic3;
    this.ic4 = ic4;
    this.ic5 = ic5;
    this.icCloseBtn = icCloseBtn;
    this.lifeTimePackageDetailText = lifeTimePackageDetailText;
    this.lifeTimePackageText = lifeTimePackageText;
    this.main = main;
    this.orText = orText;
    this.premiumContentLayout = premiumContentLayout;
    this.premiumDataLayout = premiumDataLayout;
    this.privacyPolicyTxt = privacyPolicyTxt;
    this.sliderView = sliderView;
    this.termsConditionsTxt = termsConditionsTxt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent is used only for layout params
    // here, and adding happens below. A true flag with a null parent is not supported.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every lookup assigns id first, so breaking out of this block leaves id set to the view that
    // failed. Code after the block runs only on that path.
    missingId: {
      id = R.id.animationIv;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and gives null when rootView is not a ViewGroup. Its result is cast to the
      // declared type, so a view of another class with this id throws ClassCastException instead
      // of breaking.
      View animationIv = ViewBindings.findChildViewById(rootView, id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.buyPremiumBtn;
      RelativeLayout buyPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumBtn == null) {
        break missingId;
      }

      id = R.id.buyPremiumBtnReal;
      AppCompatButton buyPremiumBtnReal = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumBtnReal == null) {
        break missingId;
      }

      // The check and ic views are searched in numeric order, check1 to check5 and then ic1 to
      // ic5. A layout lacking both check3 and ic2 reports check3.
      id = R.id.check1;
      AppCompatImageView check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      AppCompatImageView check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check3;
      AppCompatImageView check3 = ViewBindings.findChildViewById(rootView, id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.check4;
      AppCompatImageView check4 = ViewBindings.findChildViewById(rootView, id);
      if (check4 == null) {
        break missingId;
      }

      id = R.id.check5;
      AppCompatImageView check5 = ViewBindings.findChildViewById(rootView, id);
      if (check5 == null) {
        break missingId;
      }

      id = R.id.continueLimitedTxt;
      AppCompatTextView continueLimitedTxt = ViewBindings.findChildViewById(rootView, id);
      if (continueLimitedTxt == null) {
        break missingId;
      }

      id = R.id.ic1;
      AppCompatImageView ic1 = ViewBindings.findChildViewById(rootView, id);
      if (ic1 == null) {
        break missingId;
      }

      id = R.id.ic2;
      AppCompatImageView ic2 = ViewBindings.findChildViewById(rootView, id);
      if (ic2 == null) {
        break missingId;
      }

      id = R.id.ic3;
      AppCompatImageView ic3 = ViewBindings.findChildViewById(rootView, id);
      if (ic3 == null) {
        break missingId;
      }

      id = R.id.ic4;
      AppCompatImageView ic4 = ViewBindings.findChildViewById(rootView, id);
      if (ic4 == null) {
        break missingId;
      }

      id = R.id.ic5;
      AppCompatImageView ic5 = ViewBindings.findChildViewById(rootView, id);
      if (ic5 == null) {
        break missingId;
      }

      // The resource id ic_close_btn is spelled differently from the field icCloseBtn, so renaming
      // the id in the layout means changing this reference, not the field.
      id = R.id.ic_close_btn;
      AppCompatImageView icCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (icCloseBtn == null) {
        break missingId;
      }

      id = R.id.lifeTimePackageDetailText;
      AppCompatTextView lifeTimePackageDetailText = ViewBindings.findChildViewById(rootView, id);
      if (lifeTimePackageDetailText == null) {
        break missingId;
      }

      id = R.id.lifeTimePackageText;
      AppCompatTextView lifeTimePackageText = ViewBindings.findChildViewById(rootView, id);
      if (lifeTimePackageText == null) {
        break missingId;
      }

      // The root serves as main, so a layout whose root is not a NestedScrollView throws
      // ClassCastException here, after the earlier lookups have already succeeded.
      NestedScrollView main = (NestedScrollView) rootView;

      id = R.id.orText;
      AppCompatTextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.premiumContentLayout;
      LinearLayout premiumContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumContentLayout == null) {
        break missingId;
      }

      id = R.id.premiumDataLayout;
      LinearLayout premiumDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumDataLayout == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTxt;
      AppCompatTextView privacyPolicyTxt = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTxt == null) {
        break missingId;
      }

      // The field is ImageView, so the view with this id must be an ImageView or a subclass of it.
      id = R.id.sliderView;
      ImageView sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      id = R.id.termsConditionsTxt;
      AppCompatTextView termsConditionsTxt = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTxt == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is passed twice, once cast as the
      // private root and once as main.
      return new ActivityPremiumBinding((NestedScrollView) rootView, animationIv, buyPremiumBtn,
          buyPremiumBtnReal, check1, check2, check3, check4, check5, continueLimitedTxt, ic1, ic2,
          ic3, ic4, ic5, icCloseBtn, lifeTimePackageDetailText, lifeTimePackageText, main, orText,
          premiumContentLayout, premiumDataLayout, privacyPolicyTxt, sliderView,
          termsConditionsTxt);
    }
    // Runs only after a break. getResourceName turns the stored int into its full
    // package:type/entry name, so the message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; callers either get every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
