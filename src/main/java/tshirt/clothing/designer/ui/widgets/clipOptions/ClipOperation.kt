package tshirt.clothing.designer.ui.widgets.clipOptions

import tshirt.clothing.designer.data.DataSource.WidgetType

/**
 * One change made in the options widget, for StickerView.updateStickerValues. value by type:
 * NEONS Int style number (from 1); FONTS data.Font (on the device); RESIZE Float scale (1 = the
 * sticker's size); ROTATION Float degrees; COLOR Int colour; TEXT_GRADIENT IntArray colours, or
 * null for none; OPACITY Int 0..255; TEXT_ALIGNMENT Int 0 left, 1 centre, 2 right; TEXT_STYLE
 * TextStyleViewModel; SHADOW ShadowDataModel; BORDER_STYLE BorderDataModel; NUDGE NudgeDirection
 * (one step); OVERLAY String overlay path ("Overlays/<n>/<n>.jpg" under <external files>/Thumbnail).
 */
data class ClipOperation(val type: WidgetType, val value: Any?)
