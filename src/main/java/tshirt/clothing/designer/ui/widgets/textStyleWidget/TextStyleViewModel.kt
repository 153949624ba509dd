package tshirt.clothing.designer.ui.widgets.textStyleWidget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The text style of the selected text sticker. boldStyle holds Typeface.BOLD or 0, italicStyle
 * Typeface.ITALIC or 0, capitalStyle 1 for upper case, -1 for lower case and 0 for as typed.
 */
class TextStyleViewModel : ViewModel() {
    val boldStyle = MutableLiveData(0)
    val italicStyle = MutableLiveData(0)
    val capitalStyle = MutableLiveData(0)
    val underlineStyle = MutableLiveData(false)
}
