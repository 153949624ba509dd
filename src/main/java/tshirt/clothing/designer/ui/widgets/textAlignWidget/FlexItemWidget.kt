/*
 * A reusable option cell whose whole look comes from data binding: initWidget supplies the
 * OptionDataModel and setSelection supplies the selected flag.
 */
package tshirt.clothing.designer.ui.widgets.textAlignWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import tshirt.clothing.designer.data.OptionDataModel
import tshirt.clothing.designer.databinding.LayoutFlexItemBinding

/**
 * An icon over a label (layout_flex_item), drawn in the app blue while selected.
 */
class FlexItemWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = LayoutFlexItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun initWidget(data: OptionDataModel) {
        // Applies the bound values at once, so the cell is correct before it is next drawn.
        binding.data = data
        binding.executePendingBindings()
    }

    fun setSelection(selected: Boolean) {
        binding.selection = selected
        binding.executePendingBindings()
    }
}
