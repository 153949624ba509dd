package tshirt.clothing.designer.ui.widgets.borderWidget

import android.graphics.Color
import kotlinx.serialization.Serializable

/**
 * The outline of a text sticker: stroke width in pixels and its colour. Width 0 draws none.
 */
@Serializable
data class BorderDataModel(var width: Float = 0f, var color: Int = Color.BLACK)
