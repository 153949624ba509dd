package tshirt.clothing.designer.ui.widgets.textGradientWidget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import tshirt.clothing.designer.databinding.LayoutTextGradientWidgetBinding

/**
 * Turns the text gradient on or off and changes its colours. Reports the colours while on and
 * null when turned off; colors is changed in place.
 */
class TextGradientWidget(context: Context, colors: IntArray, enabled: Boolean, listener: (IntArray?) -> Unit) :
    FrameLayout(context) {

    init {
        val binding = LayoutTextGradientWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        var on = enabled
        binding.selection = on
        binding.seekBar.colors = colors
        binding.enableBtn.setOnClickListener {
            on = !on
            binding.selection = on
            binding.executePendingBindings()
            listener(if (on) colors else null)
        }
        binding.seekBar.onColorsChanged = { if (on) listener(it) }
        binding.executePendingBindings()
    }
}
