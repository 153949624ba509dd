/*
 * Drives the gradient widget's enable button from the bindable selection flag. A true selection
 * shows the disable string, and false or null shows the enable string. The unboxed flag, together
 * with the red and white colours, goes to BindingAdapters.setViewState. The binding observes no
 * LiveData or observable fields, so only setSelection and invalidateAll mark it dirty, using flags
 * 0x1 and 0x2. executeBindings snapshots and clears those flags under the lock before updating the
 * button.
 */
package tshirt.clothing.designer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tshirt.clothing.designer.R;

public class LayoutTextGradientWidgetBindingImpl extends LayoutTextGradientWidgetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // container and seekBar are found by id at indexes 2 and 3; the root (0) and enableBtn (1)
        // are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.seekBar, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutTextGradientWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutTextGradientWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed. Note the index order: container comes
        // from slot 2, enableBtn from slot 1 and seekBar from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (tshirt.clothing.designer.ui.widgets.textGradientWidget.GradientSeekWidget) bindings[3]
            );
        // Only tag-located views get their tags cleared; container and seekBar were matched by id.
        this.enableBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the first binding sets both the text and the
                // state.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the selection variable id, matching notifyPropertyChanged(3); other ids return
        // false.
        if (3 == variableId) {
            setSelection((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelection(@Nullable java.lang.Boolean Selection) {
        this.mSelection = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable sources are registered, so field changes never request a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selection = mSelection;
        java.lang.String selectionBooleanString = null;
        java.lang.Integer enableBtnAndroidColorWhite = null;
        boolean selectionUnboxed = false;
        java.lang.Integer enableBtnAndroidColorRed = null;

        // Both flags fall in the 0x3 mask, so either a new selection or a full invalidation
        // recomputes text and colours.
        if ((dirtyFlags & 0x3L) != 0) {



                // read selection ? @string/disable : @string/enable
                selectionBooleanString = ((ViewDataBinding.safeUnbox(selection)) ? (enableBtn.getResources().getString(R.string.disable)) : (enableBtn.getResources().getString(R.string.enable)));
                // read selection, null as false
                selectionUnboxed = ViewDataBinding.safeUnbox(selection);
            if((dirtyFlags & 0x3L) != 0) {
                if(selectionUnboxed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read @color/white
                enableBtnAndroidColorWhite = getColorFromResource(enableBtn, R.color.white);
                // read @color/red
                enableBtnAndroidColorRed = getColorFromResource(enableBtn, R.color.red);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.enableBtn, selectionBooleanString);
            // setViewState receives the same unboxed flag that chose the text, so a null selection
            // gives the enable text and the false state together.
            tshirt.clothing.designer.ui.widgets.BindingAdapters.setViewState(this.enableBtn, selectionUnboxed, enableBtnAndroidColorRed, enableBtnAndroidColorWhite);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selection
        flag 1 (0x2L): null
    flag mapping end*/
}
