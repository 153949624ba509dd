/*
 * Keeps the five FlexItemWidget buttons of a horizontally scrolling text-style bar in step with a
 * TextStyleViewModel's four LiveData values. setViewModel and the LiveData change callbacks only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock, re-reads only the values whose bits are set, re-registers their observers and
 * pushes the results to the buttons through BindingAdapters.setViewState. Bits 0 to 3 each stand
 * for one LiveData, bit 4 for the view model and bit 5 for a full refresh, so a new view model or
 * invalidateAll refreshes every button.
 */
package tshirt.clothing.designer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tshirt.clothing.designer.ui.widgets.BindingAdapters;
import tshirt.clothing.designer.ui.widgets.textStyleWidget.TextStyleViewModel;

public class LayoutTextStyleWidgetBindingImpl extends LayoutTextStyleWidgetBinding {

    /**
     * Both stay null because the layout has no included layouts and no views looked up only by id,
     * so mapBindings collects only tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.HorizontalScrollView mboundView0;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public LayoutTextStyleWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 6 views into an array indexed by their binding tag; the private
        // constructor reads slot 0 as the scroll root and slots 1 to 5 as the style buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutTextStyleWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching LiveData slots 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (tshirt.clothing.designer.ui.widgets.textAlignWidget.FlexItemWidget) bindings[1]
            , (tshirt.clothing.designer.ui.widgets.textAlignWidget.FlexItemWidget) bindings[4]
            , (tshirt.clothing.designer.ui.widgets.textAlignWidget.FlexItemWidget) bindings[3]
            , (tshirt.clothing.designer.ui.widgets.textAlignWidget.FlexItemWidget) bindings[5]
            , (tshirt.clothing.designer.ui.widgets.textAlignWidget.FlexItemWidget) bindings[2]
            );
        // Tags are cleared once the views have been mapped, so the binding markers do not stay on
        // the views.
        this.boldStyle.setTag(null);
        this.capitalStyle.setTag(null);
        this.italicStyle.setTag(null);
        this.lowerStyle.setTag(null);
        this.mboundView0 = (android.widget.HorizontalScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.underlineStyle.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit before any view model exists, so the first executeBindings
        // still writes every button, using 0 or false for each value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: bit 5 (0x20) is inside every mask in executeBindings
                // (0x31, 0x32, 0x34, 0x38), so all four reads and all five button updates run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a LiveData callback, setViewModel or invalidateAll, means
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            // Any other variable id leaves variableSet false, telling the caller this binding has
            // no such variable.
            setViewModel((TextStyleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TextStyleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 (0x10) is inside every read mask, so a new view model makes all four LiveData
            // be re-read and their observers moved to the new instances.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 italic, 1 bold, 2
        // capital, 3 underline; an unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItalicStyle((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelBoldStyle((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCapitalStyle((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelUnderlineStyle((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItalicStyle(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelItalicStyle, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, marks bit 0 dirty and returns true so
        // a rebind follows; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoldStyle(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBoldStyle, int fieldId) {
        // Same rule for bold, marking bit 1 (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCapitalStyle(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCapitalStyle, int fieldId) {
        // Same rule for capital, marking bit 2 (0x4), which refreshes both the capital and lower
        // buttons.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnderlineStyle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUnderlineStyle, int fieldId) {
        // Same rule for underline, marking bit 3 (0x8).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving while binding runs sets
            // fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextStyleViewModel viewModel = mViewModel;
        // Defaults used when the view model, a LiveData or its value is null, since safeUnbox
        // turns a null into 0 or false.
        int viewModelItalicStyleGetValue = 0;
        int viewModelBoldStyleGetValue = 0;
        boolean viewModelCapitalStyleGetValueUpper = false;
        boolean viewModelCapitalStyleGetValueLower = false;
        boolean viewModelUnderlineStyleGetValue = false;

        // 0x3f covers all six bits; with none set nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is bits 0, 4 and 5, so italic is re-read when its LiveData, the view model or
            // everything changed; 0x32, 0x34 and 0x38 follow the same pattern for bold, capital
            // and underline.
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelItalicStyle = null;
                if (viewModel != null) {
                    viewModelItalicStyle = viewModel.getItalicStyle();
                }
                // Re-registering slot 0 moves the observer to the current LiveData, or drops it
                // when null, so later changes reach onChangeViewModelItalicStyle.
                updateLiveDataRegistration(0, viewModelItalicStyle);
                viewModelItalicStyleGetValue = ViewDataBinding.safeUnbox(viewModelItalicStyle != null ? viewModelItalicStyle.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBoldStyle = null;
                if (viewModel != null) {
                    viewModelBoldStyle = viewModel.getBoldStyle();
                }
                updateLiveDataRegistration(1, viewModelBoldStyle);
                viewModelBoldStyleGetValue = ViewDataBinding.safeUnbox(viewModelBoldStyle != null ? viewModelBoldStyle.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCapitalStyle = null;
                if (viewModel != null) {
                    viewModelCapitalStyle = viewModel.getCapitalStyle();
                }
                updateLiveDataRegistration(2, viewModelCapitalStyle);
                // One integer drives two buttons: -1 turns on lowerStyle, 1 turns on capitalStyle,
                // any other value, including 0 from a null, leaves both off. Example: a value of 1
                // gives upper true and lower false.
                int viewModelCapitalStyleGetValue = ViewDataBinding.safeUnbox(viewModelCapitalStyle != null ? viewModelCapitalStyle.getValue() : null);
                viewModelCapitalStyleGetValueLower = viewModelCapitalStyleGetValue == -1;
                viewModelCapitalStyleGetValueUpper = viewModelCapitalStyleGetValue == 1;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUnderlineStyle = null;
                if (viewModel != null) {
                    viewModelUnderlineStyle = viewModel.getUnderlineStyle();
                }
                updateLiveDataRegistration(3, viewModelUnderlineStyle);
                viewModelUnderlineStyleGetValue = ViewDataBinding.safeUnbox(viewModelUnderlineStyle != null ? viewModelUnderlineStyle.getValue() : null);
            }
        }
        // Buttons are written only after every read, each under the same mask as its read, so a
        // button is never overwritten with a default it was not due to refresh.
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setViewState(this.boldStyle, viewModelBoldStyleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.setViewState(this.capitalStyle, viewModelCapitalStyleGetValueUpper);
            BindingAdapters.setViewState(this.lowerStyle, viewModelCapitalStyleGetValueLower);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setViewState(this.italicStyle, viewModelItalicStyleGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdapters.setViewState(this.underlineStyle, viewModelUnderlineStyleGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.italicStyle
        flag 1 (0x2L): viewModel.boldStyle
        flag 2 (0x4L): viewModel.capitalStyle
        flag 3 (0x8L): viewModel.underlineStyle
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
