package tshirt.clothing.designer.ui.widgets.shadowWidget

import android.graphics.Color

/**
 * A text shadow as the shadow widget edits it: offset x and y (-10..10), opacity (0..255),
 * colour and blur radius (0..25).
 */
data class ShadowDataModel(
    var x: Int = 0,
    var y: Int = 0,
    var opacity: Int = 255,
    var color: Int = Color.BLACK,
    var blur: Int = 0
)
