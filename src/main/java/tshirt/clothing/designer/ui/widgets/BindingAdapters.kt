package tshirt.clothing.designer.ui.widgets

import android.widget.TextView
import tshirt.clothing.designer.ui.widgets.textAlignWidget.FlexItemWidget

/**
 * The view-state setters the data-bound widget layouts call.
 */
object BindingAdapters {
    @JvmStatic
    fun setViewState(view: FlexItemWidget, selected: Boolean) = view.setSelection(selected)

    /** A style flag: any value but 0 (for example Typeface.BOLD) shows the item selected. */
    @JvmStatic
    fun setViewState(view: FlexItemWidget, state: Int) = view.setSelection(state != 0)

    @JvmStatic
    fun setViewState(view: TextView, selected: Boolean, selectedColor: Int, color: Int) =
        view.setTextColor(if (selected) selectedColor else color)
}
