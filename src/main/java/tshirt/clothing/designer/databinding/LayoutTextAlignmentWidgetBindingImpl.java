/*
 * Keeps the three alignment widgets in step with the view model's selectedPosition LiveData: value
 * 0 marks leftAlign, 1 normalAlign and 2 rightAlign, each through BindingAdapters.setViewState.
 * Changes are recorded as bits in mDirtyFlags: 0x1 when the LiveData value changes, 0x2 when a new
 * view model is set, and 0x4 for a full invalidation. Setters and observers only set bits and
 * request a rebind. executeBindings then takes and clears the bits under the lock, re-registers
 * the LiveData observer and pushes the three booleans to the widgets.
 */
package tshirt.clothing.designer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutTextAlignmentWidgetBindingImpl extends LayoutTextAlignmentWidgetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all four views (indexes 0 to 3) are located through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout mboundView0;

    public LayoutTextAlignmentWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of bound views: index 0 is the root FlexboxLayout and indexes 1 to 3 are
        // leftAlign, normalAlign and rightAlign in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutTextAlignmentWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for observing the selectedPosition LiveData, registered
        // as slot 0 in executeBindings.
        super(bindingComponent, root, 1
            , (tshirt.clothing.designer.ui.widgets.textAlignWidget.FlexItemWidget) bindings[1]
            , (tshirt.clothing.designer.ui.widgets.textAlignWidget.FlexItemWidget) bindings[2]
            , (tshirt.clothing.designer.ui.widgets.textAlignWidget.FlexItemWidget) bindings[3]
            );
        // Tags are cleared once mapBindings has used them to find the views.
        this.leftAlign.setTag(null);
        this.mboundView0 = (com.google.android.flexbox.FlexboxLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.normalAlign.setTag(null);
        this.rightAlign.setTag(null);
        // Links the root view to this binding, so a later lookup on the same view can return this
        // instance.
        setRootTag(root);
        // Forces the first executeBindings to run, so the widgets get a state even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4 alone; it lies within the 0x7 mask, so every widget
                // is refreshed.
                mDirtyFlags = 0x4L;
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
        // 4 is the variable id of viewModel, the same id passed to notifyPropertyChanged below.
        // Any other id returns false so the caller can tell the variable is not part of this
        // layout.
        if (4 == variableId) {
            setViewModel((tshirt.clothing.designer.data.SelectedPositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable tshirt.clothing.designer.data.SelectedPositionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        // Setting flag 0x2 before requesting a rebind makes executeBindings re-read
        // getSelectedPosition from the new model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one filled by updateLiveDataRegistration(0, ...); no other slot exists
        // because the local field count is 1.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelectedPosition, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false and triggers no
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the same lock the setters use, so a change arriving
        // during binding sets fresh bits instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSelectedPositionGetValue = 0;
        tshirt.clothing.designer.data.SelectedPositionViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelectedPosition = null;

        boolean getViewStateRight = false;
        boolean getViewStateLeft = false;
        boolean getViewStateNormal = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedPosition
                    viewModelSelectedPosition = viewModel.getSelectedPosition();
                }
                // Re-registers on whatever LiveData the current model returns; a null model passes
                // null and stops observing the previous one.
                updateLiveDataRegistration(0, viewModelSelectedPosition);


                // safeUnbox maps a null value to 0. For example, with no view model the value
                // stays 0, so only leftAlign is marked; a value of 5 marks none of the three.
                if (viewModelSelectedPosition != null) {
                    // read viewModel.selectedPosition.getValue()
                    viewModelSelectedPositionGetValue = ViewDataBinding.safeUnbox(viewModelSelectedPosition.getValue());
                }


                // read 2 == viewModel.selectedPosition.getValue()
                getViewStateRight = (viewModelSelectedPositionGetValue) == (2);
                // read 0 == viewModel.selectedPosition.getValue()
                getViewStateLeft = (viewModelSelectedPositionGetValue) == (0);
                // read 1 == viewModel.selectedPosition.getValue()
                getViewStateNormal = (viewModelSelectedPositionGetValue) == (1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            tshirt.clothing.designer.ui.widgets.BindingAdapters.setViewState(this.leftAlign, getViewStateLeft);
            tshirt.clothing.designer.ui.widgets.BindingAdapters.setViewState(this.normalAlign, getViewStateNormal);
            tshirt.clothing.designer.ui.widgets.BindingAdapters.setViewState(this.rightAlign, getViewStateRight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedPosition
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
