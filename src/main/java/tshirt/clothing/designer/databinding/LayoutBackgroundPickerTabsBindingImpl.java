/*
 * Draws a tab's selected state in two stages. setSelection and setData store the value, set a
 * dirty bit and ask for a rebind. executeBindings later reads and clears the bits and recolours
 * the root card. The constructor maps the two views, stores this binding on the root and marks
 * everything dirty, so the first pass paints the card even if no variable was ever set.
 */
package tshirt.clothing.designer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tshirt.clothing.designer.R;
import tshirt.clothing.designer.ui.background.model.BackgroundCatModel;

/**
 * Dirty bits are 0x1 for selection, 0x2 for data and 0x4 for everything. Only selection is drawn:
 * the selected tab's card takes the app blue, the others a clear background.
 */
public class LayoutBackgroundPickerTabsBindingImpl extends LayoutBackgroundPickerTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tabImage has no expression, so it is found by id at slot 1; slot 0 is the root card.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabImage, 1);
    }
    @NonNull
    private final CardView mboundView0;

    public LayoutBackgroundPickerTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Casts the mapped slots, so the layout root must be a CardView and slot 1 an ImageView.
     */
    private LayoutBackgroundPickerTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 3 and 1 match the numbers these setters pass to notifyPropertyChanged; any other id
        // returns false, so the caller knows this layout has no such variable.
        if (3 == variableId) {
            setSelection((Boolean) variable);
        }
        else if (1 == variableId) {
            setData((BackgroundCatModel) variable);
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
        // Only schedules executeBindings; the card changes colour when that pass runs, not during
        // this call.
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable BackgroundCatModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter racing with this pass sets
            // new bits that the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null selection unboxes to false.
        if ((dirtyFlags & 0x5L) != 0) {
            // Entered only for bits 0x1 or 0x4. After just setData the flags are 0x2, and 0x2 &
            // 0x5 is 0, so the card keeps its colour. After setSelection(true) they are 0x1 and
            // the card turns blue.
            boolean selection = ViewDataBinding.safeUnbox(mSelection);
            this.mboundView0.setCardBackgroundColor(selection ? getColorFromResource(mboundView0, R.color.blueAppColor) : android.graphics.Color.TRANSPARENT);
        }
    }
    /**
     * The all-ones start value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
