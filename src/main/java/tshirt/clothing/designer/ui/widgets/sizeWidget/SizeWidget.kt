package tshirt.clothing.designer.ui.widgets.sizeWidget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import tshirt.clothing.designer.databinding.LayoutSizeWidgetBinding

/**
 * A ruler with minus and plus buttons for a whole value between min and max (resize percent,
 * rotation degrees). Reports each value the user sets.
 */
class SizeWidget(context: Context, private val min: Int, private val max: Int, value: Int, listener: (Int) -> Unit) :
    FrameLayout(context) {

    private val binding = LayoutSizeWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.recycler.setRange(min, max)
        binding.recycler.onValueChanged = { binding.valueText.text = "$it"; listener(it) }
        binding.ivMinus.setOnClickListener { step(-1, listener) }
        binding.ivPlus.setOnClickListener { step(1, listener) }
        setValue(value)
    }

    fun setValue(value: Int) {
        binding.recycler.value = value
        binding.valueText.text = "${value.coerceIn(min, max)}"
    }

    private fun step(by: Int, listener: (Int) -> Unit) {
        val value = (binding.valueText.text.toString().toInt() + by).coerceIn(min, max)
        setValue(value)
        listener(value)
    }
}
