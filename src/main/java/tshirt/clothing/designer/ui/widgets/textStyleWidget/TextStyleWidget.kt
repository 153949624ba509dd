/*
 * Connects five FlexItemWidgets, in the order of the TEXT_STYLE data source, to toggles on the
 * TextStyleViewModel that is passed in. Each tap flips one field and then passes that same model
 * instance to listener. The capital and lower toggles both write capitalStyle, so they cancel each
 * other: from 1, tapping lower gives -1, and tapping capital from -1 gives 1 again.
 */
package tshirt.clothing.designer.ui.widgets.textStyleWidget

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import tshirt.clothing.designer.data.DataSource
import tshirt.clothing.designer.databinding.LayoutTextStyleWidgetBinding
import tshirt.clothing.designer.ui.widgets.textAlignWidget.FlexItemWidget

/**
 * Bold, underline, italic, capital and lowercase toggles. Each tap updates the model and reports
 * it whole.
 */
class TextStyleWidget(context: Context, model: TextStyleViewModel, listener: (TextStyleViewModel) -> Unit) :
    FrameLayout(context) {

    init {
        val binding = LayoutTextStyleWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        // Without a LifecycleOwner the binding has no owner and does not follow the LiveData
        // fields.
        binding.lifecycleOwner = context as? LifecycleOwner
        binding.viewModel = model
        val data = DataSource.buildDataSource(DataSource.WidgetType.TEXT_STYLE, context)
        // Items and data entries are matched by position, so the data source needs at least five
        // entries in this order.
        model.apply {
            listOf<Pair<FlexItemWidget, () -> Unit>>(
                binding.boldStyle to { boldStyle.value = if (boldStyle.value == Typeface.BOLD) 0 else Typeface.BOLD },
                binding.underlineStyle to { underlineStyle.value = underlineStyle.value != true },
                binding.italicStyle to { italicStyle.value = if (italicStyle.value == Typeface.ITALIC) 0 else Typeface.ITALIC },
                binding.capitalStyle to { capitalStyle.value = if (capitalStyle.value == 1) 0 else 1 },
                binding.lowerStyle to { capitalStyle.value = if (capitalStyle.value == -1) 0 else -1 }
            ).forEachIndexed { i, (item, toggle) ->
                item.initWidget(data[i])
                // The toggle runs first, so the listener sees the model's new state.
                item.setOnClickListener { toggle(); listener(model) }
            }
        }
        binding.executePendingBindings()
    }
}
