package tshirt.clothing.designer.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The selected entry of a row of options, observed by data-bound layouts.
 */
class SelectedPositionViewModel : ViewModel() {
    val selectedPosition = MutableLiveData(0)
}
