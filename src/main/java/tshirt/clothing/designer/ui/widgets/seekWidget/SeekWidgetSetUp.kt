package tshirt.clothing.designer.ui.widgets.seekWidget

import androidx.lifecycle.MutableLiveData
import tshirt.clothing.designer.data.DataSource.WidgetType

/**
 * Sets the range (shadow offsets keep their own -10..10), the start value and the listener.
 */
internal fun SeekWidget.setUp(type: WidgetType, max: Int, value: Int, onChange: (Int) -> Unit) = apply {
    if (type != WidgetType.SHADOW_OFFSET) binding.seek.max = max
    initWidget(type, MutableLiveData(value))
    onValueChangedListener = onChange
}
