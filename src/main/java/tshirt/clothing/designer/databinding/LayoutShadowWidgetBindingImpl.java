/*
 * Resolves the shadow widget's views from the inflated hierarchy by slot index and records pending
 * work in the mDirtyFlags bit mask. On each executeBindings it highlights the label whose position
 * matches mSelectedPosition. setSelectedPosition, and setVariable with id 2, set bit 0x1 and
 * schedule a rebind; invalidateAll sets 0x2 to force a full refresh. executeBindings takes and
 * clears the flags under the object lock, then calls BindingAdapters.setViewState on all four
 * labels with the blue and main text colors.
 */
package tshirt.clothing.designer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tshirt.clothing.designer.R;
import tshirt.clothing.designer.ui.widgets.BindingAdapters;

public class LayoutShadowWidgetBindingImpl extends LayoutShadowWidgetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are listed here with fixed slots, 5 for container and
        // 6 for options. That keeps them apart from the root and label slots used in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.options, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutShadowWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are requested. Slot 0 is the root ConstraintLayout, 1 to 4 are the labels,
        // and 5 and 6 hold container and options.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutShadowWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from display order. Slot 1 is angle, 4 is blur, 3 is color and 2
        // is opacity, so any change to the slot map must keep these casts in step.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared. Each label is then tagged with the position that highlights
        // it in executeBindings: angle "0", opacity "1", color "2", blur "3".
        this.mboundView0.setTag(null);
        this.tvShadowAngle.setTag("0");
        this.tvShadowBlur.setTag("3");
        this.tvShadowColor.setTag("2");
        this.tvShadowOpacity.setTag("1");
        // Links the root view to this binding instance so later lookups from the view reach it.
        setRootTag(root);
        // Schedules the first pass. With mSelectedPosition still 0, that pass highlights
        // tvShadowAngle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This plain assignment replaces any pending bits. No update is lost, because
                // executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending. That includes the all-ones starting value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the selectedPosition property, the same id sent to
        // notifyPropertyChanged; any other id returns false. The cast unboxes the argument, so a
        // null variable throws NullPointerException.
        if (2 == variableId) {
            setSelectedPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectedPosition(int SelectedPosition) {
        // The field is written before the dirty bit is set. A rebind that sees the bit therefore
        // also sees the new value.
        this.mSelectedPosition = SelectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 2 are told of the change before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (local field count 0), so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A setter that runs during
            // the pass sets fresh bits for the next pass rather than having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedPosition = mSelectedPosition;
        boolean selectedPositionEq0 = false;
        boolean selectedPositionEq2 = false;
        boolean selectedPositionEq1 = false;
        boolean selectedPositionEq3 = false;

        // Either bit recomputes all four flags. For example, position 3 makes only
        // selectedPositionEq3 true, and position 7 leaves all four false.
        if ((dirtyFlags & 0x3L) != 0) {



                // read selectedPosition == 0
                selectedPositionEq0 = (selectedPosition) == (0);
                // read selectedPosition == 2
                selectedPositionEq2 = (selectedPosition) == (2);
                // read selectedPosition == 1
                selectedPositionEq1 = (selectedPosition) == (1);
                // read selectedPosition == 3
                selectedPositionEq3 = (selectedPosition) == (3);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four labels are updated on every pass, so a label highlighted before is passed
            // false again. For position 2 only tvShadowColor gets true. Both colors are resolved
            // each time, and BindingAdapters.setViewState chooses between them.
            BindingAdapters.setViewState(this.tvShadowAngle, selectedPositionEq0, getColorFromResource(tvShadowAngle, R.color.blueAppColor), getColorFromResource(tvShadowAngle, R.color.textColorMain));
            BindingAdapters.setViewState(this.tvShadowBlur, selectedPositionEq3, getColorFromResource(tvShadowBlur, R.color.blueAppColor), getColorFromResource(tvShadowBlur, R.color.textColorMain));
            BindingAdapters.setViewState(this.tvShadowColor, selectedPositionEq2, getColorFromResource(tvShadowColor, R.color.blueAppColor), getColorFromResource(tvShadowColor, R.color.textColorMain));
            BindingAdapters.setViewState(this.tvShadowOpacity, selectedPositionEq1, getColorFromResource(tvShadowOpacity, R.color.blueAppColor), getColorFromResource(tvShadowOpacity, R.color.textColorMain));
        }
    }
    // 0x1L: selectedPosition changed, 0x2L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
