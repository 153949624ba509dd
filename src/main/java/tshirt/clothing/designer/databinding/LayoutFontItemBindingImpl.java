/*
 * Concrete font-row binding in which setSelection stores the flag, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2 to force a full pass. executeBindings copies and clears
 * the flags under the lock on this. If either bit is set (mask 0x3), it picks red for a selected
 * row and textColorMain otherwise, and applies that colour to the text. Only the text colour is
 * bound here.
 */
package tshirt.clothing.designer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tshirt.clothing.designer.R;

public class LayoutFontItemBindingImpl extends LayoutFontItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutFontItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the LinearLayout root and index 1 the text, matching
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutFontItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Forces the first pass, so the text gets its colour even if setSelection is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone means rebind everything, so it replaces any earlier bits rather than
                // being ORed with them.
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
        // Only variable id 3, selection, exists here; other ids return false and change nothing.
        if (3 == variableId) {
            setSelection((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelection(@Nullable Boolean Selection) {
        this.mSelection = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are cleared inside the lock, a setSelection during this pass sets
            // 0x1 again and requests another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selection = mSelection;
        int textViewTextColorTextColorMainTextViewTextColorRed = 0;
        boolean selectionBoolean = false;

        // safeUnbox turns a null selection into false, so an unset flag renders as unselected.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read selection
                    selectionBoolean = ViewDataBinding.safeUnbox(selection);
            if((dirtyFlags & 0x3L) != 0) {
                if(selectionBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read selection ? @color/red : @color/textColorMain
                textViewTextColorTextColorMainTextViewTextColorRed = ((selectionBoolean) ? (getColorFromResource(text, R.color.red)) : (getColorFromResource(text, R.color.textColorMain)));
        }
        // Example: after setSelection(true), the flags are 0x1, the mask matches and the text
        // turns red; setSelection(null) gives textColorMain.
        if ((dirtyFlags & 0x3L) != 0) {

            this.text.setTextColor(textViewTextColorTextColorMainTextViewTextColorRed);
        }
    }
    /**
     * The all-ones start value is replaced by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
