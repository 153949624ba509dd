/*
 * Fills three FlexItemWidgets, in order, with the entries from the TEXT_ALIGNMENT data source and
 * binds a SelectedPositionViewModel that each widget creates for itself. A tap writes the tapped
 * index into the model and then reports that index.
 */
package tshirt.clothing.designer.ui.widgets.textAlignWidget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import tshirt.clothing.designer.data.DataSource
import tshirt.clothing.designer.data.SelectedPositionViewModel
import tshirt.clothing.designer.databinding.LayoutTextAlignmentWidgetBinding

/**
 * Left, center and right; reports 0, 1 or 2 as the sticker alignment.
 */
class TextAlignmentWidget(context: Context, alignment: Int, listener: (Int) -> Unit) : FrameLayout(context) {

    init {
        val model = SelectedPositionViewModel().apply { selectedPosition.value = alignment }
        val binding = LayoutTextAlignmentWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        // If the context is not a LifecycleOwner, the cast gives null and the binding does not
        // observe the model's LiveData.
        binding.lifecycleOwner = context as? LifecycleOwner
        binding.viewModel = model
        val data = DataSource.buildDataSource(DataSource.WidgetType.TEXT_ALIGNMENT, context)
        listOf(binding.leftAlign, binding.normalAlign, binding.rightAlign).forEachIndexed { i, item ->
            item.initWidget(data[i])
            item.setOnClickListener {
                model.selectedPosition.value = i
                listener(i)
            }
        }
        binding.executePendingBindings()
    }
}
