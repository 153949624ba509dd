/*
 * Implements DragItemLayoutBinding by pushing the bound Sticker's drawable and hidden state into
 * the row's views. Dirty bits track pending work: setData sets 0x1, invalidateAll sets 0x2, and
 * executeBindings reads and clears them under the object's lock, redrawing only if either bit is
 * set. The views are located once by mapBindings into a six-slot array whose indices match the
 * constructor casts. The base class's requestRebind schedules executeBindings for the next frame
 * instead of running it inline.
 */
package tshirt.clothing.designer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tshirt.clothing.designer.R;

@SuppressWarnings("unchecked")
public class DragItemLayoutBindingImpl extends DragItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views located by id to their slots in the bindings array: deleteBtn at 4,
     * dragBtn at 5; slots 0 to 3 are the views that bind data.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deleteBtn, 4);
        sViewsWithIds.put(R.id.dragBtn, 5);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public DragItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns six entries, which the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DragItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        // Tags that marked views for mapBindings are cleared once the views are stored in fields.
        this.layerImage.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.visibilityHiddenLayer.setTag(null);
        this.visibleBtn.setTag(null);
        // Tags the root with this binding so a later bind call on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills the views even if setData is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 covers a full rebind; executeBindings tests against 0x3, so either this bit
                // or the data bit triggers work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because setData and invalidateAll modify mDirtyFlags from
            // synchronized blocks.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "data" variable
        if (1 == variableId) {
            setData((tshirt.clothing.designer.ui.stickerView.Sticker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable tshirt.clothing.designer.ui.stickerView.Sticker Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the data property that it changed, then schedules the view update.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields tracked (local field count 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset in one locked step, so a setData arriving during the update sets a
        // fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable dataView = null;
        boolean dataIsHidden = false;
        android.graphics.drawable.Drawable androidxAppCompatResourcesGetDrawableVisibleBtnContextDataIsHiddenIcBaselineVisibilityOff240IcBaselineVisibility24 = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataIsHiddenViewVISIBLEViewGONE = 0;

        tshirt.clothing.designer.ui.stickerView.Sticker data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the defaults remain: no image, isHidden false, so the overlay
                // goes GONE and the visible icon is shown.
                if (data != null) {
                    // read data.view
                    dataView = data.getView();
                    // read data.isHidden
                    dataIsHidden = data.isHidden();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(dataIsHidden) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(data.isHidden)
                    androidxDatabindingViewDataBindingSafeUnboxDataIsHiddenViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(dataIsHidden)? android.view.View.VISIBLE : android.view.View.GONE;
                    // read androidx.appcompat.content.res.AppCompatResources.getDrawable(visibleBtn.getContext(), data.isHidden ? R.drawable.ic_baseline_visibility_off_24 : R.drawable.ic_baseline_visibility_24)
                    androidxAppCompatResourcesGetDrawableVisibleBtnContextDataIsHiddenIcBaselineVisibilityOff240IcBaselineVisibility24 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.visibleBtn.getContext(), dataIsHidden ? R.drawable.ic_baseline_visibility_off_24 : R.drawable.ic_baseline_visibility_24);
        }
        // For example, a Sticker with isHidden true makes the overlay VISIBLE and gives visibleBtn
        // the visibility-off icon; false hides the overlay and shows the visibility icon.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.layerImage, dataView);
            this.visibilityHiddenLayer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataIsHiddenViewVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.visibleBtn, androidxAppCompatResourcesGetDrawableVisibleBtnContextDataIsHiddenIcBaselineVisibilityOff240IcBaselineVisibility24);
        }
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces that with 0x2 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
