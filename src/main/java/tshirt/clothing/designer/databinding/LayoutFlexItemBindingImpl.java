/*
 * Concrete binding for the flex option cell: each setter stores its variable, sets a dirty bit and
 * requests a rebind, and executeBindings later pushes the values into the views. Bit 0x1 tracks
 * selection, 0x2 tracks data and 0x4 means rebind everything. So mask 0x5 gates the colour work
 * and mask 0x6 gates the image and caption. Every method here that reads or writes mDirtyFlags
 * does so while holding the lock on this.
 */
package tshirt.clothing.designer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tshirt.clothing.designer.R;
import tshirt.clothing.designer.data.OptionDataModel;

public class LayoutFlexItemBindingImpl extends LayoutFlexItemBinding {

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

    public LayoutFlexItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of three views: index 0 is the LinearLayout root, 1 the image
        // and 2 the text, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutFlexItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        // Clearing the tags removes the markers the library used to locate these views during
        // mapping.
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass fills all views even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x4 alone stands for every variable, since both masks
                // 0x5 and 0x6 include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-dirty bit, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 maps to selection and id 1 to data; any other id returns false, so the caller
        // learns this layout has no such variable.
        if (3 == variableId) {
            setSelection((Boolean) variable);
        }
        else if (1 == variableId) {
            setData((OptionDataModel) variable);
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
        // Observers of property 3 are told at once, but the views change only when executeBindings
        // runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable OptionDataModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (local field count 0), so a field change
        // never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selection = mSelection;
        OptionDataModel data = mData;
        String dataName = null;
        int dataImage = 0;
        int imageTextColorJavaLangObjectNull = 0;
        int textViewTextColorTextColorMainTextViewTextColorBlueAppColor = 0;
        boolean selectionBoolean = false;

        // Runs when selection changed or everything is dirty (0x1 or 0x4); safeUnbox reads a null
        // selection as false.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read selection
                    selectionBoolean = ViewDataBinding.safeUnbox(selection);
            if((dirtyFlags & 0x5L) != 0) {
                if(selectionBoolean) {
                        // These bits change only the local copy, so they never reach mDirtyFlags.
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // Example: selection true gives blueAppColor for both the image tint and the text
                // colour, while false or null gives textColorMain for both.
                imageTextColorJavaLangObjectNull = getColorFromResource(image, selectionBoolean ? R.color.blueAppColor : R.color.textColorMain);
                // read selection ? @color/blueAppColor : @color/textColorMain
                textViewTextColorTextColorMainTextViewTextColorBlueAppColor = ((selectionBoolean) ? (getColorFromResource(text, R.color.blueAppColor)) : (getColorFromResource(text, R.color.textColorMain)));
            }

        if ((dirtyFlags & 0x6L) != 0) {



                // With data null, dataImage stays 0 and dataName stays null, so the image receives
                // resource id 0 and the text is set to null.
                if (data != null) {
                    // read data.image
                    dataImage = data.getImage();
                    // read data.name
                    dataName = data.getName();
                }
        }
        // The 0x6 test repeats so that reading the model and writing the views stay separate; both
        // run for a data change or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {

            this.image.setImageResource(dataImage);
            TextViewBindingAdapter.setText(this.text, dataName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // setImageTintList exists only from API 21, so on older builds only the text colour
            // follows the selection.
            if (getBuildSdkInt() >= 21) {
                image.setImageTintList(Converters.convertColorToColorStateList(imageTextColorJavaLangObjectNull));
            }
            this.text.setTextColor(textViewTextColorTextColorMainTextViewTextColorBlueAppColor);
        }
    }
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces this with 0x4
     * before any binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
