package tshirt.clothing.designer.ui.widgets.nudge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import tshirt.clothing.designer.databinding.LayoutNudgeWidgetBinding

/**
 * Four-way nudge pad: each arrow button reports its direction to the listener.
 */
class NudgeWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutNudgeWidgetBinding
    /**
     * Assigned by the host; taps made before it is set are dropped instead of throwing.
     */
    lateinit var onNudgeDirectionListener: (NudgeDirection) -> Unit

    init {
        initViews()
    }

    private fun initViews() {
        // Inflated with attachToParent true, so the layout's views become children of this widget.
        binding = LayoutNudgeWidgetBinding.inflate(LayoutInflater.from(context), this, true)

        binding.top.setOnClickListener { onValueChanged(NudgeDirection.TOP) }
        binding.right.setOnClickListener { onValueChanged(NudgeDirection.RIGHT) }
        binding.bottom.setOnClickListener { onValueChanged(NudgeDirection.BOTTOM) }
        binding.left.setOnClickListener { onValueChanged(NudgeDirection.LEFT) }
    }

    private fun onValueChanged(direction: NudgeDirection) {
        if (! this::onNudgeDirectionListener.isInitialized) return
        onNudgeDirectionListener.invoke(direction)
    }
}
