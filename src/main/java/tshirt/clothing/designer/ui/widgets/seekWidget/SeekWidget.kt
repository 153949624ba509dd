/*
 * Wraps a SeekBar and a label. A MutableLiveData drives the bar's progress, and user drags are
 * reported through onValueChangedListener. After inflation, initWidget does the wiring: it sets
 * the label format, sets the shadow-offset range, seeds the bar and starts observing.
 */
package tshirt.clothing.designer.ui.widgets.seekWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import tshirt.clothing.designer.data.DataSource.WidgetType
import tshirt.clothing.designer.data.DataSource.WidgetType.ANY
import tshirt.clothing.designer.data.DataSource.WidgetType.OPACITY
import tshirt.clothing.designer.data.DataSource.WidgetType.SHADOW_OFFSET
import tshirt.clothing.designer.databinding.LayoutSeekWidgetBinding
import tshirt.clothing.designer.extensions.mapBetween
import tshirt.clothing.designer.extensions.onUIThread

class SeekWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var binding: LayoutSeekWidgetBinding

    /**
     * Checked with isInitialized before each call, so leaving it unset only suppresses reports.
     */
    lateinit var onValueChangedListener: (Int) -> Unit

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutSeekWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun initWidget(
        type: WidgetType = ANY,
        observableValue: MutableLiveData<Int>
    ) {
        binding.seek.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {


                // SHADOW_OFFSET shows raw progress, which can be negative within its -10..10
                // range.
                if (type == SHADOW_OFFSET) {
                    binding.percentLabel.text = progress.toString()
                } else {
                    // Other types show progress passed through mapBetween(0, 255, 0, 100), with a
                    // percent sign only for OPACITY.
                    binding.percentLabel.text = String.format(
                        if (type == OPACITY) "%d%%" else "%d",
                        progress.mapBetween(0, 255, 0, 100)
                    )
                }

                // fromUser filters out programmatic changes from setWidgetValue, so observed
                // updates are not echoed back to the listener.
                if (this@SeekWidget::onValueChangedListener.isInitialized && fromUser) {
                    onValueChangedListener.invoke(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Shadow offset uses a symmetric range around zero
        onUIThread {
            if (type == SHADOW_OFFSET) {
                binding.seek.min = -10
                binding.seek.max = 10
            }
        }

        // Seeds the bar at once if the LiveData already holds a value; a null value leaves
        // progress untouched.
        observableValue.value.let {
            it?.let { value -> setWidgetValue(value) }
        }

        (context as LifecycleOwner).let { owner ->
            observableValue.observe(owner) { value ->
                setWidgetValue(value)
            }
        }
    }

    /**
     * Setting progress fires onProgressChanged with fromUser false, so the label refreshes but the
     * listener is not called.
     */
    private fun setWidgetValue(value: Int) {
        binding.seek.progress = value
    }
}
